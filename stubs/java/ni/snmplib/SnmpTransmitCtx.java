// Stand-in for the host's SNMP helpers (not available here): only what the plug-in calls.
package ni.snmplib;

public class SnmpTransmitCtx {
	/** Set when the request got no answer or could not be sent. */
	public Throwable error;
}
