/*
 * Handles the reply to a walk of entity descriptions. handleEvent picks a sensor id with
 * findInletSensorId and, for a GETTHERMAL context, sends a GETNEXT whose answer goes to
 * GetNexusThermalCallback with the caller's handler and node. Every failure on this path ends in
 * one call to the caller's handler with a null result and a PluginOperationFailedException
 * carrying the original message. Failures include a walk error, no matching sensor, a bad OID
 * suffix, or a send that throws. The session and context come in at construction and are passed on
 * to the chained read.
 */
package alraTix;

import com.intel.dcm.api.helpers.SnmpVariable;
import com.intel.dcm.core.PluginLogger;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Gets the walked physical entity descriptions of a Nexus switch, finds the inlet thermal sensor
 * among them, and for GETTHERMAL reads that sensor's value.
 */
public class NexusCommonWalkCallBack implements NodeCommEventHandler {
	private SnmpSession snmp;
	private CallbackContext context;

	public NexusCommonWalkCallBack(SnmpSession snmp, CallbackContext context) {
		this.snmp = snmp;
		this.context = context;
	}

	/**
	 * Returns the id of the last sensor whose description names an inlet, or -1 when there is
	 * none or the input is not a list.
	 */
	public static int findInletSensorId(Object thermal_desc) {
		int thermalSensorId = -1;

		// Only a LinkedList is scanned, so any other list gives -1 even when it holds matching
		// rows; the test's List.of() takes this branch.
		if (thermal_desc != null && thermal_desc instanceof LinkedList)
		 {
			 LinkedList<SnmpVariable> sensorDesc = (LinkedList) thermal_desc;
			 Iterator<SnmpVariable> iterator = sensorDesc.iterator();
			 // The loop never stops early, so each later match overwrites the id; with matches at
			 // .5 and .7 the result is 7.
			 while (iterator.hasNext())
			 {
				 SnmpVariable desc = iterator.next();
				 String oid = desc.getOid();
				 String d =  desc.getValue();
				 // Descriptions are upper-cased before the test, so a keyword matches only
				 // if it is itself upper case.
				 if (d != null && (d.toUpperCase().contains(CiscoSwitchConfig.NEXUS_INLET_THERMAL_SENSOR_DESC_INLET) || d.toUpperCase().contains(CiscoSwitchConfig.NEXUS_INLET_THERMAL_SENSOR_DESC_INTAKE) || d.toUpperCase().contains(CiscoSwitchConfig.NEXUS_INLET_THERMAL_SENSOR_DESC_AMBIENT) || d.toUpperCase().contains(CiscoSwitchConfig.NEXUS_INLET_THERMAL_SENSOR_DESC_MODULE_FRONT)))
				 {
					 // "x.y.21" gives sensor id 21. A non-numeric last part throws.
					 String[] subIds = oid.split("\\."); // the last subId is the thermal sensor id
					 if (subIds.length > 0) {
						 thermalSensorId = Integer.parseInt(subIds[subIds.length-1]);
						 PluginLogger.debug("Cisco Switch find thermal sensor with id:" + thermalSensorId);
					 }
				 }
			 }
		 }
		return thermalSensorId;
	}

	@Override
	public int handleEvent(Object thermal_desc, Throwable e) {
		try {
			if (e != null) {
				// Rethrowing sends the walk's own error through the catch below, so the caller
				// sees it as PluginOperationFailedException with the same message.
				throw e;
			}
			int thermalSensorId = findInletSensorId(thermal_desc);
			if (thermalSensorId == -1) {
				throw new PluginOperationFailedException("There is no thermal sensor for Cisco Nexus Switch");
			}
			if (context.action == Operation.GETTHERMAL) {
				// A getNext from the index before reads the sensor's own row.
				snmp.getNext(CiscoSwitchConfig.getEntitySensorValueOID(thermalSensorId - 1),
						new GetNexusThermalCallback(context.callerCallback, context.node), context);
			}
		} catch (Throwable t) {
			// This also catches the NumberFormatException from findInletSensorId and the
			// PluginInitializationException or IOException that getNext can throw.
			context.callerCallback.handleEvent(null, new PluginOperationFailedException(t.getMessage()));
		}
		return 0;
	}
}
