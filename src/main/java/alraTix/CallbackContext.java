/*
 * Bundles what an asynchronous SNMP reply needs to finish a request; NexusCommonWalkCallBack reads
 * all three fields.
 */
package alraTix;

import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;

/**
 * What a request was made for: the host's handler, the node and the operation.
 */
public class CallbackContext {
	public NodeCommEventHandler callerCallback;
	public CiscoSwitchNodeMgmt node;
	public Operation action;
}
