/*
 * Sums the power of every FRU power entry on a Nexus switch by walking with getNext and then
 * scales the total by a unit factor. The first reply (InitMoudle) may also carry the unit string;
 * later replies (EnumModule) only add power. Each reply's last power OID becomes the next request,
 * until a reply has no power binding and calcPowerAndFeed reports the result. The power and unit
 * fields are never reset, so they accumulate across all replies of one instance.
 */
package alraTix;

import com.intel.dcm.core.PluginLogger;
import com.intel.dcm.intf.plugin.helpers.InstantaneousPowerData;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;

import ni.snmplib.SnmpPayloadRespBase;
import ni.snmplib.SnmpTransmitCtx;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class GetNexusPowerCallback extends BaseCallback {
	enum Phase 
	{
		InitMoudle,
		EnumModule
	}

	private Phase phase;
	private int power;
	/**
	 * Default factor used when the first reply has no unit binding; a unit string with no digits
	 * sets it to 0, and the reported power then becomes 0.
	 */
	private int unit = 12;
	
	
	public GetNexusPowerCallback(NodeCommEventHandler callerCallback, CiscoSwitchNodeMgmt node) {
		super(callerCallback, node);
		phase = Phase.InitMoudle;
	}

	@Override
	public void onResponse(SnmpPayloadRespBase response, SnmpTransmitCtx ctx) {
		try
        {
            if (hasErrorsInSnmpResponse(response, ctx))
                return;
            
            switch (phase)
            {
            case InitMoudle:
				handleInitModuleResponse (response);
				break;
            case EnumModule:
				handleEnumModuleResponse (response);
				break;            		
            }
		}
		catch (Exception e)
		{
			getCallerCallback().handleEvent (null, new PluginOperationFailedException (e.getMessage()));
		}
	}
	
	private void handleInitModuleResponse (SnmpPayloadRespBase response)
	{
		int[] nextPowerOID = null;
		for (int i = 0; i < response.getVariableNumber(); i++) 
		{
			VariableBinding vb = response.getVariable(i);
			// The unit is read only in the first phase; handleEnumModuleResponse ignores unit
			// bindings.
			if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getFruUnitObjects())))
			{
				String unitstr = vb.getVariable().toString();
				PluginLogger.debug("vb: " + unitstr);
				unit = parseUnit (unitstr);
			}
			else if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getFruPowerObjects())))
			{
				int value = vb.getVariable().toInt();
				PluginLogger.debug("vb: " + value);
				power += value;
				nextPowerOID = vb.getOid().toIntArray();
			}			
		}
		// No power binding in the reply means the walk has left the FRU power subtree, so the sum
		// is final.
		if (nextPowerOID != null)
		{
			getNextModulePower (nextPowerOID);
		}
		else
		{
			calcPowerAndFeed();
		}
	}
	
	private void handleEnumModuleResponse (SnmpPayloadRespBase res)
	{
		int[] nextPowerOID = null;
		for (int i = 0; i < res.getVariableNumber(); i++) 
		{
			VariableBinding vb = res.getVariable(i);
			if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getFruPowerObjects())))
			{
				int value = vb.getVariable().toInt();
				PluginLogger.debug("vb: " + value);
				power += value;
				nextPowerOID = vb.getOid().toIntArray();
			}			
		}	
		if (nextPowerOID != null)
		{
			getNextModulePower (nextPowerOID);
		}
		else
		{
			calcPowerAndFeed();
		}
	}
	
	private void getNextModulePower (int[] powerOID)
	{
		phase = Phase.EnumModule;
			
		try
		{
			// getNext from the previous entry's OID returns the following entry, which moves the
			// walk forward one power entry per request.
			getNode().snmp.getNext (new int[][] { powerOID } , this, null);
		}
		catch (Exception e)
		{
			// If the next request cannot be sent, the walk fails rather than report a partial sum.
			getCallerCallback().handleEvent (null, new PluginOperationFailedException (e.getMessage()));
		}
	}
	
	private void calcPowerAndFeed()
	{
		InstantaneousPowerData instantPower = new InstantaneousPowerData();
		// Integer arithmetic: the product is computed first, then truncated by the division, so
		// power 250 with unit 12 gives 3000 divided by NEXUS_CURRENT_UNIT, with any remainder
		// dropped.
		instantPower.data = (power * unit) / CiscoSwitchConfig.NEXUS_CURRENT_UNIT;		
		getCallerCallback().handleEvent (instantPower, null);
	}
	
	// Returns the first number found in the unit string, or 0 if there is none
	private int parseUnit (String unitstr)
	{
		// Leading non-digits are skipped and digits are accumulated; the first non-digit after a
		// nonzero value stops the scan, so "x12y3" gives 12.
		int unit = 0;
		for (int i = 0; i < unitstr.length(); i++)
		{
			char ch = unitstr.charAt(i);
			if (ch >= '0' && ch <= '9')
			{
				unit = unit * 10 + (ch - '0');
			}
			else if (unit != 0)
			{
				break;
			}
		}
		return unit;
	}

}
