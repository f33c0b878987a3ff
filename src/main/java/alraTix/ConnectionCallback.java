/*
 * Runs the connect handshake as a chain of asynchronous SNMP requests that all answer into the
 * same onResponse, where the phase field picks the handler for each reply. The first reply must
 * show a Cisco product whose sysObjectID is not an ASA or ASR model. Next, a getNext on the HP
 * manufacturer OID rules out HP devices, and a getNext on the FRU power objects decides whether
 * the node is a Nexus switch. For a Nexus switch, entity class entries are then walked to find a
 * module. Results are stored on the shared node (deviceDescr, energywiseEnable, isNexus,
 * nexusLeaf), and the caller gets handleEvent(true, null) on success or a
 * PluginOperationFailedException on failure.
 */
package alraTix;

import com.intel.dcm.core.PluginLogger;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginInitializationException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;

import java.io.IOException;

import ni.snmplib.SnmpEngineEnumSet;
import ni.snmplib.SnmpPayloadRespBase;
import ni.snmplib.SnmpTransmitCtx;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class ConnectionCallback extends BaseCallback
{
	/**
	 * The step whose reply is expected next; each send method sets it before issuing its request,
	 * so the reply reaches the matching handler.
	 */
	enum Phase 
	{
		Connect,
		DetectHpDevice,
		DetectNexus, 
		GetNexusModuleInfo
	};
	
	/**
	 * Entity class value that marks a module entry; when a walked entry has this class, its last
	 * sub-identifier is stored as nexusLeaf.
	 */
	static int NEXUS_MODULE = 9;
	
	/**
	 * Starts at Connect, so the first reply delivered to this callback is read as the connect
	 * reply.
	 */
	private Phase phase = Phase.Connect;
	
	public ConnectionCallback (NodeCommEventHandler callerCallback, CiscoSwitchNodeMgmt node) {
		super (callerCallback, node);
	}
	@Override
	public void onResponse (SnmpPayloadRespBase response, SnmpTransmitCtx ctx) {
		try
		{
			// This check runs before the generic error check, so an error index above zero in the
			// HP reply moves on to Nexus detection instead of going through the common error
			// handling.
			if (phase == ConnectionCallback.Phase.DetectHpDevice)
			{
				if (response.getErrorIndex() > 0)
				{
					// This may be a Nexus switch
					detectNexusSwitch();
					return;
				}
			}
			
			if (hasErrorsInSnmpResponse(response, ctx))
			{
				return;
			}
			
			switch (phase)
			{
			case Connect:
				HandleConnectResponse (response);
				break;
			case DetectHpDevice:
				HandleDetectHpResponse (response);
				break;
			case DetectNexus:
				HandleDetectNexusResponse (response);
				break;
			case GetNexusModuleInfo:
				HandleNexusModuleResponse (response);
				break;
			}
		}
		catch (Exception e)
		{
			// Any exception thrown while handling a reply reaches the caller as a failed
			// operation, whatever the phase.
			getCallerCallback().handleEvent (null, new PluginOperationFailedException (e.getMessage()));
		}
	}
	
	private void HandleConnectResponse (SnmpPayloadRespBase response)
	{
		// The device passes only if some binding lies under the Cisco OID and sysObjectID names
		// neither an ASA nor an ASR product; the two "isNot" flags start true, so a missing or
		// unknown sysObjectID does not reject it.
		boolean isCiscoProduct = false;
		boolean isNotCiscoASA = true;
		boolean isNotCiscoASR = true;
		
		for (int i = 0; i < response.getVariableNumber(); i++) 
		{
			VariableBinding vb = response.getVariable(i);
			if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getModelNameOID()))) 
			{
				// The description stored here is needed later: Nexus detection requires it to be
				// non-blank, and the Nexus system info builds its model from it.
				getNode().deviceDescr = vb.getVariable().toString();
				StringBuilder sb = new StringBuilder();
        		sb.append("model: ");
        		sb.append(getNode().deviceDescr);
        		sb.append(", address: ");
        		sb.append(getNode().getIpAddress());
        		PluginLogger.debug(sb);
			}
			else if (vb.getOid().startsWith (new OID(CiscoSwitchConfig.getEnergywiseEnableNameOID())))
			{
				// Only the value 1 sets the flag; any other value leaves energywiseEnable as it
				// was.
				if (vb.getVariable().toInt() == 1)
				{
					PluginLogger.debug ("energywise is enabled, address: " + getNode().getIpAddress());
					getNode().energywiseEnable = true;
				}
			}
			else if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getCiscoOID())))
			{
				PluginLogger.debug("Cisco product is true, address: " + getNode().getIpAddress());
				isCiscoProduct = true;
			}
		else if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getSystemObjectIdOID()))) {
    			Variable sysObjIdVar = vb.getVariable();
				if (sysObjIdVar == null || !(sysObjIdVar instanceof OID)) {
					continue;
				}
    
				OID sysObjId = (OID) sysObjIdVar;
    
				// Only an ID exactly one sub-identifier longer than the Cisco products prefix is
				// looked up; for a prefix of n parts, an n+1 part ID has its last part used as the
				// enum key, and an unknown key gives null and changes no flag.
				if (sysObjId.startsWith(CiscoSwitchConfig.getCiscoProductsObjectId()) && sysObjId.size() == CiscoSwitchConfig.getCiscoProductsObjectId().size()+1) {
					int lastSubId = sysObjId.last() ;
					SnmpEngineEnumSet.IntegerEnumInterface ciscoProductEnum = SnmpEngineEnumSet.PredefinedIntegerEnum.ciscoProducts.valueOfInteger(lastSubId);
					if (ciscoProductEnum != null) {
						String ciscoProductName = ciscoProductEnum.strValue();
    
        					if (ciscoProductName.startsWith("ciscoASA")) {
        					    isNotCiscoASA = false;
        					} else if (ciscoProductName.startsWith("ciscoASR")) {
        					    isNotCiscoASR = false;
        					}
					}
				}
			}
		}
		
		if (isCiscoProduct && isNotCiscoASA && isNotCiscoASR) {
		    detectHpDevice();
		} else {
		    getCallerCallback().handleEvent (null, new PluginOperationFailedException ("This device is not Cisco Device"));
		    return;
		}
	}
	
	private void detectHpDevice() 
	{
		// The phase is set before sending, so the reply is routed to HandleDetectHpResponse, or,
		// if it carries an error index, to Nexus detection.
		phase = ConnectionCallback.Phase.DetectHpDevice;
    	
		try 
    	{
    		int[] oid = CiscoSwitchConfig.getHpHttpMgManufacturerOID();
			getNode().snmp.getNext (new int[][] { oid } , this, null);
    	} 
    	catch (PluginInitializationException|IOException e) 
    	{
    		getCallerCallback().handleEvent (null, new PluginOperationFailedException ("Fail to elimate Hp device"));
    	} 
	}
	
	private void HandleDetectHpResponse (SnmpPayloadRespBase response)
	{
		boolean isHpDevice = false;
		
        for (int i = 0; i < response.getVariableNumber(); i++) {
            VariableBinding vb = response.getVariable(i);
            if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getHpHttpMgManufacturerOID()))) {
                String hpMfgName = vb.getVariable().toString();
                // This is an exact string match; any other manufacturer text, or no binding under
                // the HP OID, continues to Nexus detection.
                if ("Hewlett Packard".equals (hpMfgName)) {
                	isHpDevice = true;
                }
            }
        }
        if (isHpDevice) {
        	getCallerCallback().handleEvent (null, new PluginOperationFailedException ("This device is not Cisco Device"));
        	return;
        } else {
        	detectNexusSwitch();
        }
	}
	
	private void detectNexusSwitch()
	{
		phase = ConnectionCallback.Phase.DetectNexus;

		try 
        {
            int[] oid = CiscoSwitchConfig.getFruPowerObjects();
    		getNode().snmp.getNext (new int[][] { oid } , this, null);
        } 
        catch (PluginInitializationException|IOException e) 
        {
        	getCallerCallback().handleEvent (null, new PluginOperationFailedException ("Fail to detect Nexus Switch"));
        } 	
	}
	
	private void HandleDetectNexusResponse (SnmpPayloadRespBase res)
	{
		int[] oid = CiscoSwitchConfig.getFruPowerObjects();
		for (int i = 0; i < res.getVariableNumber(); i++) 
		{
			VariableBinding vb = res.getVariable(i);
			if (vb.getOid().startsWith(new OID(oid))) 
			{
				// A FRU power binding marks the node as Nexus only when connect stored a non-blank
				// model description; otherwise the connect ends as a successful non-Nexus connect.
				if ((getNode().deviceDescr != null) && (!getNode().deviceDescr.isBlank()))
				{
					getNode().isNexus = true;
					break;
				}
			}
		}
		if (getNode().isNexus) 
		{
			// Check there is module in device
			getNexusModule (CiscoSwitchConfig.getEntityClassOID());
		}
		else
		{
			getCallerCallback().handleEvent (true, null);
		}
	}

	/**
	 * Called once with the entity class base OID and then again with each returned entry OID,
	 * which acts as the walk cursor; a failed send still reports connect success.
	 */
	private void getNexusModule (int[] oid)
	{
		phase = ConnectionCallback.Phase.GetNexusModuleInfo;
	    try
		{
			getNode().snmp.getNext (new int[][] { oid } , this, null);
		}
	    catch (PluginInitializationException|IOException e) 
	    {
	    	getCallerCallback().handleEvent (true, null);
	    }
	}
	
	private void HandleNexusModuleResponse (SnmpPayloadRespBase res)
	{
		// The walk continues from the last non-module entry in the reply. A module entry or a
		// reply outside the entity class subtree leaves this null and ends the walk with success.
		// For example, classes 3, 3 and then 9 take three replies, after which nexusLeaf is
		// stored.
		int[] nextNexusModuleOid = null;
		for (int i = 0; i < res.getVariableNumber(); i++) 
		{
			VariableBinding vb = res.getVariable(i);
			if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getEntityClassOID()))) 
			{
				int cls = vb.getVariable().toInt();
				PluginLogger.debug("vb: class, " + cls);
				if (cls == NEXUS_MODULE)
				{
					getNode().nexusLeaf = vb.getOid().last();
				}
				else
				{
					nextNexusModuleOid = vb.getOid().toIntArray();
				}
			}
		}
		
		if (nextNexusModuleOid != null)
		{
			// continue search other modules.
			getNexusModule (nextNexusModuleOid);
		}
		else
		{
			getCallerCallback().handleEvent (true, null);
		}
	}
}
