// Stand-in for the host's plug-in API (not available here): only what the plug-in calls.
package com.intel.dcm.intf.plugin.helpers;

public class InstantaneousPowerData {
	public int data;
}
