/*
 * Handles one SNMP reply for system info on a non-Nexus switch: it updates MAC, model, serial and
 * firmware on the node, then builds a NodeSysInfo from the node fields and passes it to the
 * caller. The platform ID prefers the MAC and falls back to the serial number. Replies with errors
 * stop early, and exceptions reach the caller as a failed operation.
 */
package alraTix;

import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.NodeSysInfo;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;

import ni.snmplib.SnmpPayloadRespBase;
import ni.snmplib.SnmpTransmitCtx;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class GetSysInfoCallback extends BaseCallback
{
    public GetSysInfoCallback(NodeCommEventHandler callerCallback, CiscoSwitchNodeMgmt node) {
        super(callerCallback, node);
    }

    @Override
    public void onResponse(SnmpPayloadRespBase response, SnmpTransmitCtx ctx)
    {
        try
        {
            if (hasErrorsInSnmpResponse(response, ctx))
            {
                return;
            }

            handleResponse(response);
        }
        catch (Exception e)
        {
            getCallerCallback().handleEvent(null, new PluginOperationFailedException(e.getMessage()));
        }
    }

    private void handleResponse(SnmpPayloadRespBase response)
    {
        String tmpValue;
        for (int i = 0; i < response.getVariableNumber(); i++)
        {
            VariableBinding vb = response.getVariable(i);
            tmpValue = vb.getVariable().toString();
            // The MAC is checked before the empty-value test, so an empty physical address still
            // overwrites the stored MAC, while an empty model, serial or firmware value keeps the
            // node's earlier value.
            if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getPhysicalAddrOID())))
            {
                getNode().macAddress = tmpValue;
            } else if (tmpValue.isEmpty()) {
                continue;
            } else if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getModelNameOID())))
            {
                getNode().deviceModel = "CISCO " + tmpValue + " SWITCH";
            }
            else if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getSerialNumOID())))
            {
                getNode().serialNumber = tmpValue;
            }
            else if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getFirmwareRevOID())))
            {
                getNode().firmwareVersion = tmpValue;
            }
        }

        NodeSysInfo info = new NodeSysInfo();
        info.nodeDesc = getNode().deviceDescr;
        info.deviceType = "Network device";
        // The model comes from the node, so if this reply had no usable model binding, the
        // previously stored model is reported, and it may be null.
        info.deviceModel = getNode().deviceModel;

        info.nodeFirmwareVer = getNode().firmwareVersion;
        info.nodeMacAddress = getNode().macAddress;
        info.assetTag = getNode().serialNumber;
        // An empty MAC, for example one overwritten above by an empty physical address, makes the
        // serial number the platform ID.
        if (info.nodeMacAddress != null && !info.nodeMacAddress.isEmpty()) {
            info.nodePlatformId = info.nodeMacAddress;
        } else {
            info.nodePlatformId = getNode().serialNumber;
        }
        getCallerCallback().handleEvent(info, null);
    }
}
