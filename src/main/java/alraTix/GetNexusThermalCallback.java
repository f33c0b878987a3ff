/*
 * Reads one entity sensor value from an SNMP reply and reports it as a ThermalMeasurementData
 * whose current, average, minimum and maximum are all that single reading. Replies with errors
 * stop early, and exceptions reach the caller as a failed operation.
 */
package alraTix;

import com.intel.dcm.core.PluginLogger;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.ThermalMeasurementData;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;

import ni.snmplib.SnmpPayloadRespBase;
import ni.snmplib.SnmpTransmitCtx;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class GetNexusThermalCallback extends BaseCallback
{
	public GetNexusThermalCallback (NodeCommEventHandler callerCallback, CiscoSwitchNodeMgmt node) {
		super (callerCallback, node);
	}
	@Override
	public void onResponse (SnmpPayloadRespBase response, SnmpTransmitCtx ctx)
	{
		try
		{
			if (hasErrorsInSnmpResponse(response, ctx))
				return;
					
			handleResponse (response);
		}
		catch (Exception e)
		{
			getCallerCallback().handleEvent (null, new PluginOperationFailedException (e.getMessage()));
		}
	}
	
	private void handleResponse (SnmpPayloadRespBase response)
	{
		PluginLogger.info("GETTHERMAL Callback");
        
		// Stays 0 when no binding is under the sensor value OID, so a missing reading is reported
		// as a zero temperature; with several matches, the last one wins.
		int thermal = 0;
		
		for (int i = 0; i < response.getVariableNumber(); i++) 
		{
			VariableBinding vb = response.getVariable(i);
			if (vb.getOid().startsWith(new OID (CiscoSwitchConfig.getEntitySensorValueOID()))) 
			{
				thermal = vb.getVariable().toInt();
				PluginLogger.info("Thermal:"+thermal);
			}
		}
		
		ThermalMeasurementData thermalData = new ThermalMeasurementData();

		// There is only one sample, so the same value fills all four statistics.
		thermalData.avgValue = thermal;
		thermalData.currentValue = thermal;
		thermalData.maxValue = thermal;
		thermalData.minValue = thermal;
		
		getCallerCallback().handleEvent (thermalData, null);
	}
}
