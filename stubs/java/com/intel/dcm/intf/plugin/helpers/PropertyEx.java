// Stand-in for the host's plug-in API (not available here): only what the plug-in calls.
package com.intel.dcm.intf.plugin.helpers;

import java.util.Arrays;

public record PropertyEx(String name, Option[] options) {
	@Override
	public String toString() {
		return name + " " + Arrays.toString(options);
	}
}
