// Stand-in for the host's plug-in API (not available here): only what the plug-in calls.
package com.intel.dcm.intf.plugin.helpers;

public enum EntityProperty {
	SNMP_ADDRESS, SNMP_PROTOCOL, ASSET_TAG, NODE_IDRAC_TYPE, BLADE_FORM_FACTOR, MGMT_CONSOLE_URL,
	IDRAC_TAG, FIRMWARE_VERSION, MGMT_PROCESSOR_TYPE, BMC_GUID
}
