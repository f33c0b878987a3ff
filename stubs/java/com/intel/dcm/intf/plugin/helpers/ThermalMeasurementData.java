// Stand-in for the host's plug-in API (not available here): only what the plug-in calls.
package com.intel.dcm.intf.plugin.helpers;

public class ThermalMeasurementData {
	public int avgValue;
	public int currentValue;
	public int maxValue;
	public int minValue;
}
