/*
 * Returns shared static definitions from CiscoSwitchConfig, so every caller gets the same array
 * and capabilities object, and builds a separate node from each switch's Properties.
 */
package alraTix;

import com.intel.dcm.intf.plugin.helpers.NodeCapabilities;
import com.intel.dcm.intf.plugin.helpers.PropertyEx;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;

import java.util.Properties;

/**
 * The class the host loads: the plug-in's property definitions and capabilities, and a node per
 * switch.
 */
public class CiscoSwitchPlugin {

	public PropertyEx[] getPropertyDefinitions() {
		return CiscoSwitchConfig.properties;
	}

	public NodeCapabilities getCapabilities() {
		return CiscoSwitchConfig.plugincapabilities;
	}

	/**
	 * Per the tests, empty Properties make this throw PluginIllegalArgumentException instead of
	 * returning a node.
	 */
	public CiscoSwitchNodeMgmt createNode(Properties props) throws PluginIllegalArgumentException {
		return new CiscoSwitchNodeMgmt(props);
	}
}
