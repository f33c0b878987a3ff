// Stand-in for the host's SNMP helpers (not available here): only what the plug-in calls.
package ni.snmplib;

public interface SnmpGetResponseListener {
	void onResponse(SnmpPayloadRespBase response, SnmpTransmitCtx ctx);
}
