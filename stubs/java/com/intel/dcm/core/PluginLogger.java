// Stand-in for the host's plug-in API (not available here): only what the plug-in calls.
package com.intel.dcm.core;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PluginLogger {
	private static final Logger LOG = Logger.getLogger("plugin");

	public static void debug(Object message) {
		LOG.log(Level.FINE, String.valueOf(message));
	}

	public static void info(Object message) {
		LOG.log(Level.INFO, String.valueOf(message));
	}

	public static void error(Object message) {
		LOG.log(Level.SEVERE, String.valueOf(message));
	}
}
