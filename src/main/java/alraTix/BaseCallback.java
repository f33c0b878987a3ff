/*
 * Abstract base for SNMP GET response listeners that report results for a switch node to a
 * caller's event handler. Subclasses share the stored handler and node. Before reading a reply's
 * payload, a subclass can call hasErrorsInSnmpResponse, which sends any transport or SNMP error to
 * the handler.
 */
package alraTix;

import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginCommunicationException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;

import ni.snmplib.SnmpCommunicationException;
import ni.snmplib.SnmpGetResponseListener;
import ni.snmplib.SnmpPayloadRespBase;
import ni.snmplib.SnmpTransmitCtx;

public abstract class BaseCallback implements SnmpGetResponseListener{

	private NodeCommEventHandler callerCallback;
	private CiscoSwitchNodeMgmt node;

	public BaseCallback(NodeCommEventHandler callerCallback, CiscoSwitchNodeMgmt node){
		setCallerCallback(callerCallback);
		setNode(node);
	}

	/**
	 * Returns true after sending exactly one failure event to the caller's handler, or false when
	 * the reply can be used. The transport error in ctx is checked first, so response is only read
	 * when ctx.error is null, and it must be non-null in that case.
	 */
	public boolean hasErrorsInSnmpResponse(SnmpPayloadRespBase response, SnmpTransmitCtx ctx) {
		 if(ctx.error != null) {
			 // communication error
			 if(ctx.error instanceof SnmpCommunicationException) {
				 	SnmpCommunicationException e = (SnmpCommunicationException)ctx.error;
			        // Only a timeout is reported as a communication failure. Communication
			        // exceptions with any other reason fall through to the generic
			        // operation-failed event below.
			        if(e.getReason() == SnmpCommunicationException.SnmpCommunicationExceptionReason.TIME_OUT) {
			        	// The handler receives a null result together with the exception, both
			        	// here and in the other error branches.
			        	callerCallback.handleEvent(null, new PluginCommunicationException(ctx.error.getMessage()));
			            return true;
			        }
			    }
			 callerCallback.handleEvent(null, new PluginOperationFailedException("Response error:"+ctx.error.getMessage()));
			 return true;
		 }
	     else if(response.getErrorStatus() != 0) {
	    	 // A nonzero SNMP error status is an error reply, whatever its error index.
	    	 callerCallback.handleEvent(null, new PluginOperationFailedException("Response error:"+response.getErrorStatus()));
	            return true;
	     }        // all good
	     else {
	    	 return false;
	     }
	}

	public NodeCommEventHandler getCallerCallback() {
		return callerCallback;
	}

	public void setCallerCallback(NodeCommEventHandler callerCallback) {
		this.callerCallback = callerCallback;
	}

	public CiscoSwitchNodeMgmt getNode() {
		return node;
	}

	public void setNode(CiscoSwitchNodeMgmt node) {
		this.node = node;
	}


}
