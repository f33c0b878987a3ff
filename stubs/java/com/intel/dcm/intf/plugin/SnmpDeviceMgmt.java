// Stand-in for the host's plug-in API (not available here): only what the plug-in calls.
package com.intel.dcm.intf.plugin;

import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;

public interface SnmpDeviceMgmt {
	void snmpWalk(NodeCommEventHandler nceh, String oidString) throws PluginIllegalArgumentException;
	byte[] getNodeSNMPEngineID();
}
