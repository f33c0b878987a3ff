package alraTix;

import com.intel.dcm.api.helpers.SnmpVariable;
import com.intel.dcm.core.PluginLogger;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilities;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilityType;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;

import java.util.Iterator;
import java.util.LinkedList;

import ni.snmplib.SnmpPayloadRespBase;
import ni.snmplib.SnmpTransmitCtx;

/**
 * Gets thermal sensor descriptions through handleEvent rather than SNMP, so onResponse does
 * nothing. INSTANT_POWER is always reported, and THERMAL only when a description matches.
 */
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
			// On an error, or a non-list input, only power plus the health and port capabilities
			// are reported.
			if (e == null)
			{

				int thermalSensorId = -1;

				if (thermal_desc != null && thermal_desc instanceof LinkedList)
				 {
					 LinkedList<SnmpVariable> sensorDesc = (LinkedList) thermal_desc;
					 Iterator<SnmpVariable> iterator = sensorDesc.iterator();
					 while (iterator.hasNext())
					 {
						 SnmpVariable desc = iterator.next();
						 String oid = desc.getOid();
						 String d =  desc.getValue();
						 // Descriptions are upper-cased before the test, so a keyword matches only
						 // if it is itself upper case.
						 if (d != null && (d.toUpperCase().contains(CiscoSwitchConfig.NEXUS_INLET_THERMAL_SENSOR_DESC_INLET) || d.toUpperCase().contains(CiscoSwitchConfig.NEXUS_INLET_THERMAL_SENSOR_DESC_INTAKE) || d.toUpperCase().contains(CiscoSwitchConfig.NEXUS_INLET_THERMAL_SENSOR_DESC_AMBIENT) || d.toUpperCase().contains(CiscoSwitchConfig.NEXUS_INLET_THERMAL_SENSOR_DESC_MOUDLE_FRONT)))
						 {
							 // "x.y.21" gives sensor id 21. A non-numeric last part throws, and
							 // the catch below drops THERMAL without failing the call.
							 String[] subIds = oid.split("\\."); // the last subId is the thermal sensor id
							 if (subIds.length > 0) {
								 thermalSensorId = new Integer(subIds[subIds.length-1]);
								 PluginLogger.debug("Cisco Switch find thermal sensor with id:" + thermalSensorId);
							 }
						 }
					 }
					if (thermalSensorId != -1)
						switchCapabilities.addCapability(NodeCapabilityType.THERMAL);
					else
						PluginLogger.debug("There is no thermal sensor for Cisco Nexus Switch");
				 }
				
			}
		}
		catch (Exception e1)
		{}
		// Runs even after an exception, so the caller always receives a capability set.
		getNode().setCapabilityHealthMonitoring (switchCapabilities, CISCO_NEXUS_KEYWORD);
		getNode().setCapabilityPortStatusMonitoring (switchCapabilities, CISCO_NEXUS_KEYWORD);
		
		getCallerCallback().handleEvent (switchCapabilities, null);
		return 0;
	}
}
