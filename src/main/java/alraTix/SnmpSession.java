/*
 * Wraps one snmp4j Snmp instance and one switch target, and converts replies into the plug-in's
 * listener and handler types. A set*Param call must come first: it opens the session on first use
 * and installs the target. Until then getNext and asyncWalk throw PluginInitializationException.
 * Calling a set*Param method again replaces the target for later requests but keeps the same
 * session and USM. getNext passes each reply to an SnmpGetResponseListener with any error in
 * SnmpTransmitCtx, while asyncWalk collects every row of a subtree and calls the
 * NodeCommEventHandler once at the end.
 */
package alraTix;

import com.intel.dcm.api.helpers.SnmpVariable;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginCommunicationException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginInitializationException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;

import java.io.IOException;
import java.util.LinkedList;

import ni.snmplib.SnmpCommunicationException;
import ni.snmplib.SnmpGetResponseListener;
import ni.snmplib.SnmpPayloadRespBase;
import ni.snmplib.SnmpTransmitCtx;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.RetrievalEvent;
import org.snmp4j.util.TreeEvent;
import org.snmp4j.util.TreeListener;
import org.snmp4j.util.TreeUtils;

/**
 * The SNMP session of one switch. Requests are sent without waiting; answers come in on the
 * listener thread of snmp4j.
 */
public class SnmpSession {

	/**
	 * Null until the first open; after that the same instance serves every request of this
	 * session.
	 */
	private Snmp snmp;
	/**
	 * Holds the v3 users; setParam replaces the entry for its user name on each call.
	 */
	private USM usm;
	/**
	 * The last target configured; getNext and asyncWalk read it at send time, so a new set*Param
	 * call affects only later requests.
	 */
	private Target<UdpAddress> target;

	/**
	 * Returns at once when already open, so every set*Param call can call it first.
	 */
	private void open() throws IOException {
		if (snmp != null) {
			return;
		}
		// snmp4j 3.x leaves SHA-1, MD5 and DES out of its defaults.
		SecurityProtocols protocols = SecurityProtocols.getInstance().addDefaultProtocols();
		protocols.addAuthenticationProtocol(new AuthMD5());
		protocols.addAuthenticationProtocol(new AuthSHA());
		protocols.addPrivacyProtocol(new PrivDES());
		// The local engine id is created here once per session, with engine boots 0.
		usm = new USM(protocols, new OctetString(MPv3.createLocalEngineID()), 0);
		MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
		dispatcher.addMessageProcessingModel(new MPv1());
		dispatcher.addMessageProcessingModel(new MPv2c());
		dispatcher.addMessageProcessingModel(new MPv3(usm));
		snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping());
		// Starts the UDP transport's listening, without which the asynchronous replies would never
		// reach the listeners below.
		snmp.listen();
	}

	private void setTarget(Target<UdpAddress> t, String address, int version, int timeout) {
		t.setAddress((UdpAddress) GenericAddress.parse("udp:" + address + "/161"));
		t.setVersion(version);
		// timeout is in seconds here and snmp4j takes milliseconds: 3 becomes 3000.
		t.setTimeout(timeout * 1000L);
		// With no retries, one lost packet ends the request after a single timeout.
		t.setRetries(0);
		target = t;
	}

	public void setV1Param(String address, String community, int timeout) throws IOException {
		open();
		// The null address is filled in by setTarget.
		setTarget(new CommunityTarget<>(null, new OctetString(community)), address,
				SnmpConstants.version1, timeout);
	}

	public void setV2CParam(String address, String community, int timeout) throws IOException {
		open();
		setTarget(new CommunityTarget<>(null, new OctetString(community)), address,
				SnmpConstants.version2c, timeout);
	}

	public void setParam(String address, String user, String authAlg, String authPass,
			String privAlg, String privPass, int timeout) throws IOException {
		open();
		// Names match case-insensitively, and any other name, null included, gives no
		// authentication protocol.
		OID auth = "MD5".equalsIgnoreCase(authAlg) ? AuthMD5.ID
				: "SHA".equalsIgnoreCase(authAlg) ? AuthSHA.ID : null;
		OID priv = "DES".equalsIgnoreCase(privAlg) ? PrivDES.ID
				: "AES".equalsIgnoreCase(privAlg) ? PrivAES128.ID : null;
		OctetString name = new OctetString(user);
		// Removing first means a repeated setParam for the same user replaces the keys instead of
		// adding a second entry.
		usm.removeAllUsers(name);
		usm.addUser(new UsmUser(name, auth, auth == null ? null : new OctetString(authPass),
				priv, priv == null ? null : new OctetString(privPass)));
		UserTarget<UdpAddress> t = new UserTarget<>();
		t.setSecurityName(name);
		// The level comes from which protocols were recognised: "sha" with "aes" gives AUTH_PRIV,
		// "SHA" with "none" gives AUTH_NOPRIV, and an unknown auth name gives NOAUTH_NOPRIV
		// whatever privAlg is.
		t.setSecurityLevel(auth == null ? SecurityLevel.NOAUTH_NOPRIV
				: priv == null ? SecurityLevel.AUTH_NOPRIV : SecurityLevel.AUTH_PRIV);
		setTarget(t, address, SnmpConstants.version3, timeout);
	}

	public void getNext(int[] oid, SnmpGetResponseListener listener, CallbackContext context)
			throws PluginInitializationException, IOException {
		// Wraps the single OID so both overloads share one path.
		getNext(new int[][] { oid }, listener, context);
	}

	/**
	 * Sends one GETNEXT for the OIDs. The listener gets the answer, or an empty response with
	 * ctx.error set when none came in time.
	 */
	public void getNext(int[][] oids, SnmpGetResponseListener listener, CallbackContext context)
			throws PluginInitializationException, IOException {
		if (target == null) {
			throw new PluginInitializationException("SNMP parameters are not set");
		}
		// v3 requests need a ScopedPDU to carry the context; v1 and v2c use a plain PDU.
		PDU pdu = target.getVersion() == SnmpConstants.version3 ? new ScopedPDU() : new PDU();
		pdu.setType(PDU.GETNEXT);
		for (int[] oid : oids) {
			pdu.add(new VariableBinding(new OID(oid)));
		}
		// Returns as soon as the request is sent; the answer arrives later on snmp4j's listener
		// thread.
		snmp.send(pdu, target, null, new ResponseListener() {
			@Override
			public <A extends org.snmp4j.smi.Address> void onResponse(ResponseEvent<A> event) {
				// Releases the pending request so snmp4j stops tracking it once this answer is
				// handled.
				snmp.cancel(event.getRequest(), this);
				SnmpTransmitCtx ctx = new SnmpTransmitCtx();
				// A transport error takes precedence. A missing response counts as a timeout. A
				// reply whose PDU carries an error status leaves ctx.error unset, so the listener
				// must check the PDU itself, as the tooBig test shows.
				if (event.getError() != null) {
					ctx.error = event.getError();
				} else if (event.getResponse() == null) {
					ctx.error = new SnmpCommunicationException(
							SnmpCommunicationException.SnmpCommunicationExceptionReason.TIME_OUT,
							"No answer from " + target.getAddress());
				}
				// Called exactly once per response event, even on error, with a null PDU wrapped
				// when no reply came.
				listener.onResponse(new SnmpPayloadRespBase(event.getResponse()), ctx);
			}
		});
	}

	public void walk(VariableBinding vb, NodeCommEventHandler handler)
			throws PluginInitializationException {
		// Only the binding's OID is used; its value is ignored.
		asyncWalk(vb.getOid(), handler);
	}

	/**
	 * Walks the subtree under oid with GETNEXT. The handler gets a LinkedList of SnmpVariable, or
	 * a null result and the error.
	 */
	public void asyncWalk(OID oid, NodeCommEventHandler handler)
			throws PluginInitializationException {
		if (target == null) {
			throw new PluginInitializationException("SNMP parameters are not set");
		}
		// Rows accumulate across all tree events and reach the handler in walk order.
		LinkedList<SnmpVariable> rows = new LinkedList<>();
		new TreeUtils(snmp, new DefaultPDUFactory(PDU.GETNEXT)).walk(target, new OID[] { oid }, null,
				new TreeListener() {
					private boolean finished;

					@Override
					public boolean next(TreeEvent event) {
						if (event.getVariableBindings() != null) {
							for (VariableBinding vb : event.getVariableBindings()) {
								rows.add(new SnmpVariable(vb.getOid().toDottedString(),
										vb.getVariable().toString()));
							}
						}
						// Returning true asks TreeUtils to keep walking.
						return true;
					}

					@Override
					public void finished(TreeEvent event) {
						// Rows carried by the final event are kept as well.
						next(event);
						// Set before the handler runs, so isFinished already reports true from
						// inside the handler.
						finished = true;
						// On timeout or error the rows gathered so far are dropped and the handler
						// gets only the exception; a clean end passes the list, which may be
						// empty.
						if (event.getStatus() == RetrievalEvent.STATUS_TIMEOUT) {
							handler.handleEvent(null, new PluginCommunicationException(event.getErrorMessage()));
						} else if (event.isError()) {
							handler.handleEvent(null, new PluginOperationFailedException(event.getErrorMessage()));
						} else {
							handler.handleEvent(rows, null);
						}
					}

					@Override
					public boolean isFinished() {
						return finished;
					}
				});
	}
}
