/*
 * Handles one SNMP reply for Nexus system info: it stores serial number, firmware revision and a
 * MAC parsed from the entity description on the node, then builds a NodeSysInfo from the node
 * fields and passes it to the caller. The platform ID prefers the MAC and falls back to the serial
 * number. A reply with errors stops early, and an exception is reported to the caller as a failed
 * operation.
 */
package alraTix;

import com.intel.dcm.core.PluginLogger;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.NodeSysInfo;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;

import ni.snmplib.SnmpPayloadRespBase;
import ni.snmplib.SnmpTransmitCtx;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/**
 * Builds Nexus system info. The MAC address is cut out of the chassis description, and the model
 * comes from the description saved during connect.
 */
public class GetNexusSysInfoCallback extends BaseCallback
{
	public GetNexusSysInfoCallback (NodeCommEventHandler callerCallback, CiscoSwitchNodeMgmt node) {
		super (callerCallback, node);
	}
	@Override
	public void onResponse (SnmpPayloadRespBase response, SnmpTransmitCtx ctx)
	{
		try
		{
			if (hasErrorsInSnmpResponse(response, ctx))
			{
				return;
			}
					
			handleResponse (response);
		}
		catch (Exception e)
		{
			getCallerCallback().handleEvent (null, new PluginOperationFailedException (e.getMessage()));
		}
	}

	private void handleResponse (SnmpPayloadRespBase response)
	{
		String tmpValue;
		for (int i = 0; i < response.getVariableNumber(); i++) 
		{
			VariableBinding vb = response.getVariable(i);
			// The text is read before any OID check, so every binding is logged, including ones no
			// branch uses.
			tmpValue = vb.getVariable().toString();
			PluginLogger.debug("vb: " + tmpValue);
			if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getEntityDescOID()))) 
			{
				try
				{
					// The description must split into exactly two pieces on '-'. The second piece,
					// minus one trailing ']', is taken as the MAC, so "Chassis-0011]" gives
					// "0011". Text with no hyphen or several hyphens leaves macAddress unchanged.
					String[] strs = tmpValue.split ("-");
					
					if (strs.length == 2)
					{
						String mac = strs[1];
						
						if (mac.charAt (mac.length() - 1) == ']')
						{
							mac = mac.substring (0, mac.length() - 1);
						}
						
						getNode().macAddress = mac;
					}
				}
				catch (Exception e) {
					getNode().macAddress = "";
				}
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
		// The model wraps the description stored during connect and is also saved on the node, so
		// later reads see the same string.
		getNode().deviceModel = info.deviceModel = "CISCO " + info.nodeDesc + " SWITCH";
		info.nodeFirmwareVer = getNode().firmwareVersion;
		info.nodeMacAddress = getNode().macAddress;
		info.assetTag = getNode().serialNumber;
		// A null or empty MAC falls back to the serial number, which may itself be null if no
		// serial binding has been seen.
		if (info.nodeMacAddress != null && !info.nodeMacAddress.isEmpty())
			info.nodePlatformId = info.nodeMacAddress;
		else
			info.nodePlatformId = getNode().serialNumber;
		getCallerCallback().handleEvent (info, null);
	}
}
