// Stand-in for the host's SNMP helpers (not available here): only what the plug-in calls.
package ni.snmplib;

import java.util.Map;

public class SnmpEngineEnumSet {
	public interface IntegerEnumInterface {
		String strValue();
	}

	public enum PredefinedIntegerEnum {
		// a few entries of CISCO-PRODUCTS-MIB (ciscoProducts, 1.3.6.1.4.1.9.1)
		ciscoProducts(Map.of(516, "catalyst37xxStack", 745, "ciscoASA5505", 923, "ciscoASR1002"));

		private final Map<Integer, String> names;

		PredefinedIntegerEnum(Map<Integer, String> names) {
			this.names = names;
		}

		/** The entry for an id, or null where the table doesn't hold it. */
		public IntegerEnumInterface valueOfInteger(int id) {
			String name = names.get(id);
			return name == null ? null : () -> name;
		}
	}
}
