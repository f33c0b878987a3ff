// Stand-in for the host's SNMP engine (not available here): configs are plain properties files.
package ni.snmplib;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The config of one device type: the file NAME.properties in the folder that the system property
 * snmp.engine.dir names, holding block.field=OID lines.
 */
public class SnmpEngineConfig {
	private final Properties props;

	private SnmpEngineConfig(Properties props) {
		this.props = props;
	}

	/** The config for a name, or null where no folder or no file holds it. */
	public static SnmpEngineConfig load(String name) {
		String dir = System.getProperty("snmp.engine.dir");
		File file = dir == null ? null : new File(dir, name + ".properties");
		if (file == null || !file.isFile()) {
			return null;
		}
		Properties props = new Properties();
		try (Reader in = new FileReader(file)) {
			props.load(in);
		} catch (IOException e) {
			return null;
		}
		return new SnmpEngineConfig(props);
	}

	/** The block of the lines that start with name and a dot, or null where there are none. */
	public SnmpEngineConfigBlock block(String name) {
		SnmpEngineConfigBlock block = new SnmpEngineConfigBlock(name);
		for (String key : props.stringPropertyNames()) {
			if (key.startsWith(name + ".")) {
				block.columns.put(key.substring(name.length() + 1), props.getProperty(key).trim());
			}
		}
		return block.isValid() ? block : null;
	}

	public SnmpEngineConfigBlock additionalSysInfo() {
		return block("additionalSysInfo");
	}

	public static class SnmpEngineConfigBlock {
		public final String name;
		/** Field name to the OID of its column. */
		public final Map<String, String> columns = new TreeMap<>();

		SnmpEngineConfigBlock(String name) {
			this.name = name;
		}

		public boolean isValid() {
			return !columns.isEmpty();
		}
	}
}
