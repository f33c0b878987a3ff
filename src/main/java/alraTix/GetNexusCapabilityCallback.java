/*
 * Receives the result of an inlet thermal sensor lookup through handleEvent, not through
 * onResponse, which is empty, and turns it into the Nexus capability set. Instant power is always
 * added; thermal is added only when the result is a LinkedList in which findInletSensorId finds a
 * sensor. The node then adds health and port status capabilities under the Nexus keyword, and the
 * set is forwarded to the caller.
 */
package alraTix;

import com.intel.dcm.core.PluginLogger;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilities;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilityType;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;

import java.util.LinkedList;

import ni.snmplib.SnmpPayloadRespBase;
import ni.snmplib.SnmpTransmitCtx;

public class GetNexusCapabilityCallback extends BaseCallback implements NodeCommEventHandler {
	private static String CISCO_NEXUS_KEYWORD = "Cisco Nexus";
	public GetNexusCapabilityCallback( NodeCommEventHandler callerCallback, CiscoSwitchNodeMgmt node) {
        super(callerCallback, node);
    }
	
	@Override
	public void onResponse(SnmpPayloadRespBase response, SnmpTransmitCtx ctx)
    {

    }
	
	public int handleEvent(Object thermal_desc, Throwable e) {
		NodeCapabilities switchCapabilities = new NodeCapabilities();
		switchCapabilities.addCapability(NodeCapabilityType.INSTANT_POWER);
		
		try
		{
			if (e == null)
			{

				// An exception from the sensor lookup is swallowed, so the capabilities are still
				// reported, just without thermal.
				int thermalSensorId = NexusCommonWalkCallBack.findInletSensorId(thermal_desc);

				if (thermal_desc != null && thermal_desc instanceof LinkedList)
				 {
					if (thermalSensorId != -1)
						switchCapabilities.addCapability(NodeCapabilityType.THERMAL);
					else
						PluginLogger.debug("There is no thermal sensor for Cisco Nexus Switch");
				 }
				
			}
		}
		catch (Exception e1)
		{}
		getNode().setCapabilityHealthMonitoring (switchCapabilities, CISCO_NEXUS_KEYWORD);
		getNode().setCapabilityPortStatusMonitoring (switchCapabilities, CISCO_NEXUS_KEYWORD);
		
		// This always returns 0, whatever the lookup produced.
		getCallerCallback().handleEvent (switchCapabilities, null);
		return 0;
	}
}
