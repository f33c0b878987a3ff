// Stand-in for the host's plug-in API (not available here): only what the plug-in calls.
package com.intel.dcm.intf.plugin.helpers;

public class NodeSysInfo {
	public String nodeDesc;
	public String deviceType;
	public String deviceModel;
	public String nodeFirmwareVer;
	public String nodeMacAddress;
	public String assetTag;
	public String nodePlatformId;
	public Vendor vendor;
}
