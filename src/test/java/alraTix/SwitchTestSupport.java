/*
 * Builds nodes through CiscoSwitchPlugin.createNode, pointed at the local simulator, and turns the
 * plug-in's callback style into blocking calls. call passes in a handler that completes a future
 * with {result, error} and waits up to 10 seconds for it. result and connected build on call and
 * fail the test on any error or on a connect that does not answer true.
 */
package alraTix;

import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;

import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Nodes on the simulated switches of stubs/devices (served by stubs/devices/serve.sh), made by
 * the start class as the host makes them.
 */
abstract class SwitchTestSupport {

	interface Call {
		void run(NodeCommEventHandler nceh) throws Exception;
	}

	static CiscoSwitchNodeMgmt node(String... keyValues) throws Exception {
		Properties props = new Properties();
		props.setProperty("SNMP_ADDRESS", "127.0.0.1");
		props.setProperty("REQUESTED_TIMEOUT", "1");
		for (String kv : keyValues) {
			// Splits at the first '=', so "SNMP_COMMUNITY_STRING=a=b" gives value "a=b"; an
			// argument without '=' makes substring throw.
			props.setProperty(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
		}
		return new CiscoSwitchPlugin().createNode(props);
	}

	static CiscoSwitchNodeMgmt v2c(String community) throws Exception {
		return node("SNMP_PROTOCOL=V2C", "SNMP_COMMUNITY_STRING=" + community);
	}

	static CiscoSwitchNodeMgmt v3Nexus() throws Exception {
		return node("SNMP_PROTOCOL=V3", "SNMP_USER=simulator", "SNMP_AUTHENTICATION_PROTOCOL=SHA",
				"SNMP_AUTHENTICATION_PASSWORD=authpass123", "SNMP_ENCRYPTION_PROTOCOL=AES",
				"SNMP_ENCRYPTION_PASSWORD=privpass123");
	}

	/** Runs one call and gives {result, error} from the handler. */
	static Object[] call(Call call) throws Exception {
		CompletableFuture<Object[]> answer = new CompletableFuture<>();
		// Only the first completion counts; a second handler call is ignored by the future.
		call.run((result, error) -> {
			answer.complete(new Object[] { result, error });
			return 0;
		});
		// If the handler is never called this throws TimeoutException after 10 seconds; if run
		// itself throws, that exception propagates before any wait.
		return answer.get(10, TimeUnit.SECONDS);
	}

	/** Runs one call that must succeed and gives its result. */
	static Object result(Call call) throws Exception {
		Object[] got = call(call);
		if (got[1] != null) {
			// The handler's error becomes the cause, so its stack trace shows in the failure.
			throw new AssertionError("error: " + got[1], (Throwable) got[1]);
		}
		return got[0];
	}

	static CiscoSwitchNodeMgmt connected(CiscoSwitchNodeMgmt node) throws Exception {
		// A null or Boolean.FALSE result from connect both fail here.
		if (!Boolean.TRUE.equals(result(node::connect))) {
			throw new AssertionError("connect failed");
		}
		return node;
	}
}
