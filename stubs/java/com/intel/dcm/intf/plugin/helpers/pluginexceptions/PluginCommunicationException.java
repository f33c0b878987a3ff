// Stand-in for the host's plug-in API (not available here): only what the plug-in calls.
package com.intel.dcm.intf.plugin.helpers.pluginexceptions;

public class PluginCommunicationException extends Exception {
	public PluginCommunicationException() {
	}

	public PluginCommunicationException(String message) {
		super(message);
	}
}
