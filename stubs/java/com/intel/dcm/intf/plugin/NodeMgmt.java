// Stand-in for the host's plug-in API (not available here): only what the plug-in calls.
package com.intel.dcm.intf.plugin;

import com.intel.dcm.intf.plugin.helpers.*;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginInitializationException;

import java.net.InetAddress;
import java.util.Properties;

public interface NodeMgmt {
	void connect(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;
	void disconnect(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;
	void getNodeSysInfo(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;
	void getNodeSysInfoBottomHalf(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;
	boolean setNodeProperties(Properties props) throws PluginIllegalArgumentException, PluginInitializationException;
	void getNodeCapabilities(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;
	void getNodePowerOnOffState(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;
	void setNodePowerOnOffState(NodeCommEventHandler nceh, SystemOnStatusData sysStatus, boolean isSetGraceful) throws PluginIllegalArgumentException;
	void executeNodePowerControl(NodeCommEventHandler nceh, PowerControlOption option) throws PluginIllegalArgumentException;
	void getNodeSelState(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;
	void verifyEventRoute(NodeCommEventHandler nceh, InetAddress localIp) throws PluginIllegalArgumentException;
	void setNodeLocationInfo(NodeCommEventHandler nceh, LocationInfo locInfo) throws PluginIllegalArgumentException;
	void getStaticCUPSData(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;
	void getLoadfactors(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;
	void setLoadfactors(NodeCommEventHandler nceh, Loadfactors loadfactors) throws PluginIllegalArgumentException;
	void registerOnEvents(NodeCommEventHandler nceh, NodeCapabilityType[] eventTypes) throws PluginIllegalArgumentException;
	void deregisterOnEvents(NodeCommEventHandler nceh, NodeCapabilityType[] eventTypes) throws PluginIllegalArgumentException;
	void setNodeEventsDestinationAddress(NodeCommEventHandler nceh, InetAddress address) throws PluginIllegalArgumentException;
	void clearNodeEventsDestinationAddress(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;
	void recycleNodeEventResource(NodeCommEventHandler nceh, String pefResource) throws PluginIllegalArgumentException;
	void sendTestPlatformEvent(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;
	PlatformEventData parsePlatformEvent(byte[] rawEvent) throws PluginIllegalArgumentException;
	String getIpAddress();
}
