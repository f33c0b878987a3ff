// Stand-in for the host's SNMP engine (not available here): configs are plain properties files.
package ni.snmplib;

import com.intel.dcm.api.helpers.SnmpVariable;
import com.intel.dcm.intf.plugin.SnmpDeviceMgmt;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads a config block by walking its columns through the node's own snmpWalk. */
public class SnmpEngine {

	/**
	 * Walks the block's columns one after another, each walk started from the previous one's
	 * answer, and hands the done handler a Result, or a null result and the error.
	 */
	public static void read(SnmpDeviceMgmt node, SnmpEngineConfig.SnmpEngineConfigBlock block,
			NodeCommEventHandler done) {
		Result result = new Result();
		Iterator<Map.Entry<String, String>> columns = block.columns.entrySet().iterator();
		new NodeCommEventHandler() {
			private String name;

			@Override
			public int handleEvent(Object walked, Throwable error) {
				if (error != null) {
					return done.handleEvent(null, error);
				}
				if (name != null) {
					List<String> values = new ArrayList<>();
					for (Object row : (List<?>) walked) {
						values.add(((SnmpVariable) row).getValue());
					}
					result.columns.put(name, values);
				}
				if (!columns.hasNext()) {
					return done.handleEvent(result, null);
				}
				Map.Entry<String, String> next = columns.next();
				name = next.getKey();
				try {
					node.snmpWalk(this, next.getValue());
				} catch (Exception e) {
					done.handleEvent(null, e);
				}
				return 0;
			}
		}.handleEvent(null, null);
	}

	public static class Result {
		/** Field name to the column's values, in row order. */
		public final Map<String, List<String>> columns = new LinkedHashMap<>();

		public int size() {
			return columns.values().stream().mapToInt(List::size).max().orElse(0);
		}

		/** Row i of each column, under the block's names. */
		public Entity entity(int i) {
			Entity entity = new Entity();
			columns.forEach((name, values) -> {
				if (i < values.size()) {
					entity.values.put(name, values.get(i));
				}
			});
			return entity;
		}

		@Override
		public String toString() {
			List<Entity> rows = new ArrayList<>();
			for (int i = 0; i < size(); i++) {
				rows.add(entity(i));
			}
			return rows.toString();
		}

		public static class Entity {
			public final Map<String, String> values = new LinkedHashMap<>();

			public String get(String name) {
				return values.get(name);
			}

			@Override
			public String toString() {
				return values.toString();
			}
		}
	}
}
