// Stand-in for the host's SNMP helpers (not available here): only what the plug-in calls.
package ni.snmplib;

import org.snmp4j.PDU;
import org.snmp4j.smi.VariableBinding;

/** An answer PDU; an empty one where no answer came. */
public class SnmpPayloadRespBase {
	private final PDU pdu;

	public SnmpPayloadRespBase(PDU pdu) {
		this.pdu = pdu == null ? new PDU() : pdu;
	}

	public int getErrorIndex() {
		return pdu.getErrorIndex();
	}

	public int getErrorStatus() {
		return pdu.getErrorStatus();
	}

	public int getVariableNumber() {
		return pdu.size();
	}

	public VariableBinding getVariable(int i) {
		return pdu.get(i);
	}
}
