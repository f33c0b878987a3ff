/*
 * Runs CiscoSwitchNodeMgmt against the simulated switches and checks each result or error as it
 * reaches the handler through call and result. The community string or v3 user decides which
 * simulated device answers. Failures are reported through the handler, so most tests look at the
 * error slot instead of expecting a throw. Only a null handler and empty Properties throw
 * directly. Capabilities and health data here run without snmp.engine.dir, which SnmpEngineTest
 * sets.
 */
package alraTix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.dcm.api.helpers.SnmpVariable;
import com.intel.dcm.intf.plugin.helpers.InstantaneousPowerData;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilities;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilityType;
import com.intel.dcm.intf.plugin.helpers.NodeSysInfo;
import com.intel.dcm.intf.plugin.helpers.ThermalMeasurementData;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginCommunicationException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginUnsupportedOperationException;

import java.util.List;
import java.util.Set;

import ni.snmplib.SnmpPayloadRespBase;
import ni.snmplib.SnmpTransmitCtx;

import org.junit.jupiter.api.Test;
import org.snmp4j.PDU;

class CiscoSwitchNodeMgmtTest extends SwitchTestSupport {

	@Test
	void connectDetectsCatalystAndNexus() throws Exception {
		// A v1 node on the Catalyst simulator has EnergyWise enabled and is not marked Nexus.
		CiscoSwitchNodeMgmt catalyst = connected(node("SNMP_PROTOCOL=V1", "SNMP_COMMUNITY_STRING=catalyst"));
		assertTrue(catalyst.energywiseEnable);
		assertFalse(catalyst.isNexus);

		// The v3 path with SHA authentication and AES privacy must reach the Nexus simulator; 22
		// is the leaf the test expects for it.
		CiscoSwitchNodeMgmt nexus = connected(v3Nexus());
		assertTrue(nexus.isNexus);
		assertEquals(22, nexus.nexusLeaf);
	}

	@Test
	void connectRefusesNonCiscoAsaAndHp() throws Exception {
		for (String device : new String[] { "noncisco", "asa", "hp" }) {
			// Each refusal comes back through the handler with this exact message, not as a thrown
			// exception.
			Object[] got = call(v2c(device)::connect);
			assertInstanceOf(PluginOperationFailedException.class, got[1], device);
			assertEquals("This device is not Cisco Device", ((Throwable) got[1]).getMessage());
		}
	}

	@Test
	void connectWithWrongCommunityIsACommunicationError() throws Exception {
		// A community the simulator does not serve fails connect with a communication error,
		// unlike the refused devices above.
		assertInstanceOf(PluginCommunicationException.class, call(v2c("wrong")::connect)[1]);
	}

	@Test
	void disconnectAndBottomHalfAnswerAtOnce() throws Exception {
		CiscoSwitchNodeMgmt node = v2c("catalyst");
		// Neither call needs a connect first; the bottom half answers with both slots null.
		assertEquals(true, result(node::disconnect));
		Object[] got = call(node::getNodeSysInfoBottomHalf);
		assertNull(got[0]);
		assertNull(got[1]);
	}

	@Test
	void otherCallsAreUnsupported() throws Exception {
		CiscoSwitchNodeMgmt node = v2c("catalyst");
		// Without snmp.engine.dir, getHealthData is unsupported; SnmpEngineTest sets it and
		// expects data.
		assertInstanceOf(PluginUnsupportedOperationException.class, call(node::getNodeSelState)[1]);
		assertInstanceOf(PluginUnsupportedOperationException.class, call(node::getHealthData)[1]);
		// With a null handler, this call throws instead of answering through a callback.
		assertThrows(PluginIllegalArgumentException.class, () -> node.getNodePowerMeasurement(null));
	}

	@Test
	void nodeWithoutAddressIsRefused() {
		assertThrows(PluginIllegalArgumentException.class,
				() -> new CiscoSwitchPlugin().createNode(new java.util.Properties()));
	}

	@Test
	void sysInfoOnCatalyst() throws Exception {
		CiscoSwitchNodeMgmt node = connected(v2c("catalyst"));
		NodeSysInfo info = (NodeSysInfo) result(node::getNodeSysInfo);
		assertEquals("CISCO WS-C3750E-24TD SWITCH", info.deviceModel);
		assertEquals("FOC1234X0AB", info.assetTag);
		assertEquals("12.2(55)SE", info.nodeFirmwareVer);
		assertEquals("00:19:e7:aa:01:01", info.nodeMacAddress);
		// On Catalyst the platform id is expected to equal the MAC address.
		assertEquals("00:19:e7:aa:01:01", info.nodePlatformId);
	}

	@Test
	void sysInfoOnNexus() throws Exception {
		CiscoSwitchNodeMgmt node = connected(v2c("nexus"));
		NodeSysInfo info = (NodeSysInfo) result(node::getNodeSysInfo);
		assertEquals("CISCO N5K-C5548UP SWITCH", info.deviceModel);
		assertEquals("JAF1505BBRK", info.assetTag);
		assertEquals("5.2(1)N1(7)", info.nodeFirmwareVer);
		// The Nexus MAC is expected without colons, unlike the Catalyst form above.
		assertEquals("002a6a3b4c00", info.nodeMacAddress);
	}

	@Test
	void powerFromEnergywiseAndFromDrawnCurrent() throws Exception {
		CiscoSwitchNodeMgmt catalyst = connected(v2c("catalyst"));
		// Catalyst power is expected as 85 from EnergyWise.
		assertEquals(85, ((InstantaneousPowerData) result(catalyst::getNodeInstantaneousPowerData)).data);
		// (1000 + 250) centiamps at 12 V
		CiscoSwitchNodeMgmt nexus = connected(v2c("nexus"));
		// 1250 centiamps is 12.5 A, and 12.5 A at 12 V gives 150.
		assertEquals(150, ((InstantaneousPowerData) result(nexus::getNodeInstantaneousPowerData)).data);
	}

	@Test
	void thermalReadsTheInletSensorOnNexusOnly() throws Exception {
		CiscoSwitchNodeMgmt node = connected(v2c("nexus"));
		ThermalMeasurementData data = (ThermalMeasurementData) result(node::getNodeThermalMeasurement);
		assertEquals(27, data.currentValue);
		// Current and max are both expected to be the single sensor reading, 27.
		assertEquals(27, data.maxValue);
		CiscoSwitchNodeMgmt catalyst = connected(v2c("catalyst"));
		assertInstanceOf(PluginUnsupportedOperationException.class, call(catalyst::getNodeThermalMeasurement)[1]);
	}

	@Test
	void errorReplyWithoutErrorIndexIsAnError() throws Exception {
		CiscoSwitchNodeMgmt node = v2c("catalyst");
		// An error status with error index 0. SnmpSession would leave ctx.error unset for such a
		// reply, so GetSysInfoCallback must find the error in the PDU itself.
		PDU tooBig = new PDU();
		tooBig.setErrorStatus(PDU.tooBig);
		Object[] got = call(nceh -> new GetSysInfoCallback(nceh, node)
				.onResponse(new SnmpPayloadRespBase(tooBig), new SnmpTransmitCtx()));
		assertNull(got[0]);
		assertInstanceOf(PluginOperationFailedException.class, got[1]);
	}

	@Test
	void capabilitiesOfCatalystAndNexus() throws Exception {
		CiscoSwitchNodeMgmt catalyst = connected(v2c("catalyst"));
		// The sets must match exactly, so without snmp.engine.dir there is no HEALTH_MONITORING or
		// PORT_STATUS here.
		assertEquals(Set.of(NodeCapabilityType.INSTANT_POWER),
				((NodeCapabilities) result(catalyst::getNodeCapabilities)).getCapabilities());
		CiscoSwitchNodeMgmt nexus = connected(v2c("nexus"));
		assertEquals(Set.of(NodeCapabilityType.INSTANT_POWER, NodeCapabilityType.THERMAL),
				((NodeCapabilities) result(nexus::getNodeCapabilities)).getCapabilities());
	}

	@Test
	void walkListsTheSubtreeAndFailsWithWrongCommunity() throws Exception {
		CiscoSwitchNodeMgmt node = connected(v2c("catalyst"));
		// The Catalyst simulator holds two rows under this subtree, returned in walk order.
		List<?> rows = (List<?>) result(nceh -> node.snmpWalk(nceh, "1.3.6.1.2.1.2.2.1.8"));
		assertEquals(2, rows.size());
		assertEquals("1.3.6.1.2.1.2.2.1.8.2", ((SnmpVariable) rows.get(1)).getOid());
		assertEquals("2", ((SnmpVariable) rows.get(1)).getValue());

		CiscoSwitchNodeMgmt wrong = v2c("wrong");
		// The connect result is ignored on purpose, so the walk runs on a node whose connect
		// failed.
		call(wrong::connect);
		Object[] got = call(nceh -> wrong.snmpWalk(nceh, "1.3.6.1.2.1.2.2.1.8"));
		assertNull(got[0]);
		// Any exception type is accepted, since the walk's error class depends on how the device
		// fails to answer.
		assertInstanceOf(Exception.class, got[1]);
	}

	@Test
	void inletSensorIsTheLastMatchingDescription() {
		java.util.LinkedList<SnmpVariable> descs = new java.util.LinkedList<>(List.of(
				new SnmpVariable("1.3.6.1.2.1.47.1.1.1.1.2.5", "Front Sensor"),
				new SnmpVariable("1.3.6.1.2.1.47.1.1.1.1.2.7", "ambient temp"),
				new SnmpVariable("1.3.6.1.2.1.47.1.1.1.1.2.9", "CPU")));
		// "ambient temp" is matched after upper-casing, "CPU" after it is not, so its id 7 stays
		// and "Front Sensor" at 5 does not count.
		assertEquals(7, NexusCommonWalkCallBack.findInletSensorId(descs));
		// List.of() is not a LinkedList, so -1 comes from the type check, not from an empty loop.
		assertEquals(-1, NexusCommonWalkCallBack.findInletSensorId(List.of()));
	}
}
