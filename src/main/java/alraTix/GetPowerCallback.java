/*
 * Reads entity power usage from one SNMP reply and reports it to the caller as
 * InstantaneousPowerData. Replies with errors stop early, and exceptions become a failed
 * operation.
 */
package alraTix;

import com.intel.dcm.intf.plugin.helpers.InstantaneousPowerData;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;

import ni.snmplib.SnmpPayloadRespBase;
import ni.snmplib.SnmpTransmitCtx;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class GetPowerCallback extends BaseCallback {
    public GetPowerCallback(NodeCommEventHandler callerCallback, CiscoSwitchNodeMgmt node) {
        super(callerCallback, node);
    }

    @Override
    public void onResponse(SnmpPayloadRespBase response, SnmpTransmitCtx ctx) {
        try {
            if (hasErrorsInSnmpResponse(response, ctx))
                return;

            handleResponse(response);
        } catch (Exception e) {
            getCallerCallback().handleEvent(null, new PluginOperationFailedException(e.getMessage()));
        }
    }

    private void handleResponse(SnmpPayloadRespBase response) {
        // Starts at NO_ENERGYWISE_VALUE, so a reply without a power usage binding reports that
        // value instead of a reading; if several bindings match, the last one wins.
        int power = CiscoSwitchConfig.NO_ENERGYWISE_VALUE;
        for (int i = 0; i < response.getVariableNumber(); i++) {
            VariableBinding vb = response.getVariable(i);
            if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getEntityPowerUsageNameOID()))) {
                power = vb.getVariable().toInt();
            }
        }

        InstantaneousPowerData instantPower = new InstantaneousPowerData();
        // The raw integer is passed on unscaled, unlike the Nexus path, which multiplies by a unit
        // factor.
        instantPower.data = power;
        getCallerCallback().handleEvent(instantPower, null);
    }

}
