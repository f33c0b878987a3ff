// Stand-in for the host's plug-in API (not available here): only what the plug-in calls.
package com.intel.dcm.intf.plugin.helpers;

public enum NodeCapabilityType {
	INSTANT_POWER, THERMAL, HEALTH_MONITORING, PORT_STATUS
}
