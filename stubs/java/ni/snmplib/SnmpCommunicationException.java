// Stand-in for the host's SNMP helpers (not available here): only what the plug-in calls.
package ni.snmplib;

public class SnmpCommunicationException extends Exception {
	public enum SnmpCommunicationExceptionReason {
		TIME_OUT
	}

	private final SnmpCommunicationExceptionReason reason;

	public SnmpCommunicationException(SnmpCommunicationExceptionReason reason, String message) {
		super(message);
		this.reason = reason;
	}

	public SnmpCommunicationExceptionReason getReason() {
		return reason;
	}
}
