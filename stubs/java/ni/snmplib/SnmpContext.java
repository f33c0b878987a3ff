// Stand-in for the host's base class of SNMP plug-ins (not available here): the node properties,
// and a plain SNMP engine that reads config blocks through the node's own snmpWalk.
package ni.snmplib;

import com.intel.dcm.intf.plugin.SnmpDeviceMgmt;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilities;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilityType;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.NodeSysInfo;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;

import java.util.Map;
import java.util.Properties;

import ni.util.CommunicationCacheManager;

public abstract class SnmpContext {
	public enum SnmpProtocol {
		v1, v2, v2c, v3
	}

	protected String address;
	protected SnmpProtocol protocol;
	protected String communityName;
	protected String user;
	protected String authAlg;
	protected String authPass;
	protected String privAlg;
	protected String privPass;
	protected int snmpTimeout = 2;
	public String deviceModel;
	public String firmwareVersion;

	protected SnmpEngineConfig[] _engineConfigs;
	protected SnmpEngineConfig.SnmpEngineConfigBlock _engineConfigHealth;
	protected SnmpEngineConfig.SnmpEngineConfigBlock _engineConfigPortStatus;
	private SnmpEngine.Result.Entity scanEntity;

	protected SnmpContext(Properties props) throws PluginIllegalArgumentException {
		setProperties(props);
	}

	public boolean setProperties(Properties props) throws PluginIllegalArgumentException {
		String addr = props.getProperty("SNMP_ADDRESS");
		String proto = props.getProperty("SNMP_PROTOCOL");
		if (addr == null || proto == null) {
			throw new PluginIllegalArgumentException("SNMP_ADDRESS and SNMP_PROTOCOL are mandatory");
		}
		switch (proto.toUpperCase()) {
		case "V1" -> protocol = SnmpProtocol.v1;
		case "V2C" -> protocol = SnmpProtocol.v2c;
		case "V3" -> protocol = SnmpProtocol.v3;
		default -> throw new PluginIllegalArgumentException("SNMP_PROTOCOL must be V1, V2C or V3");
		}
		address = addr;
		communityName = props.getProperty("SNMP_COMMUNITY_STRING");
		user = props.getProperty("SNMP_USER");
		authPass = props.getProperty("SNMP_AUTHENTICATION_PASSWORD");
		privPass = props.getProperty("SNMP_ENCRYPTION_PASSWORD");
		authAlg = props.getProperty("SNMP_AUTHENTICATION_PROTOCOL");
		privAlg = props.getProperty("SNMP_ENCRYPTION_PROTOCOL");
		try {
			snmpTimeout = Integer.parseInt(props.getProperty("REQUESTED_TIMEOUT", "2"));
		} catch (NumberFormatException e) {
			throw new PluginIllegalArgumentException("REQUESTED_TIMEOUT must be a number");
		}
		return true;
	}

	/** Loads the engine config of a device type; none leaves _engineConfigs null. */
	public void setEngineConfigForMgmtProcessorType(String type) {
		SnmpEngineConfig config = SnmpEngineConfig.load(type);
		_engineConfigs = config == null ? null : new SnmpEngineConfig[] { config };
	}

	public Map<Object, Object> getSharedCache(CommunicationCacheManager.OperationType type) {
		return CommunicationCacheManager.getCache(address, type);
	}

	public void setEngineScanProperties(SnmpEngine.Result.Entity entity) {
		scanEntity = entity;
	}

	/** A NodeSysInfo filled from the scan entity, then from the given one, by field name. */
	public NodeSysInfo createAndSetNodeSysInfo(SnmpEngine.Result.Entity entity) {
		NodeSysInfo info = new NodeSysInfo();
		for (SnmpEngine.Result.Entity source : new SnmpEngine.Result.Entity[] { scanEntity, entity }) {
			if (source == null) {
				continue;
			}
			source.values.forEach((name, value) -> {
				try {
					NodeSysInfo.class.getField(name).set(info, value);
				} catch (ReflectiveOperationException e) {
					// not a sys-info field
				}
			});
		}
		return info;
	}

	public void setCapabilityHealthMonitoring(NodeCapabilities capabilities, String keyword) {
		_engineConfigHealth = addCapability(capabilities, keyword, "health",
				NodeCapabilityType.HEALTH_MONITORING);
	}

	public void setCapabilityPortStatusMonitoring(NodeCapabilities capabilities, String keyword) {
		_engineConfigPortStatus = addCapability(capabilities, keyword, "portStatus",
				NodeCapabilityType.PORT_STATUS);
	}

	private SnmpEngineConfig.SnmpEngineConfigBlock addCapability(NodeCapabilities capabilities,
			String keyword, String blockName, NodeCapabilityType type) {
		SnmpEngineConfig config = SnmpEngineConfig.load(keyword);
		SnmpEngineConfig.SnmpEngineConfigBlock block = config == null ? null : config.block(blockName);
		if (block != null) {
			capabilities.addCapability(type);
		}
		return block;
	}

	public void asyncGetHealthData(NodeCommEventHandler nceh) {
		SnmpEngine.read((SnmpDeviceMgmt) this, _engineConfigHealth, nceh);
	}

	public void asyncGetPortStatus(NodeCommEventHandler nceh) {
		SnmpEngine.read((SnmpDeviceMgmt) this, _engineConfigPortStatus, nceh);
	}

	/** Base of the engine's reads: the caller's handler and the node. */
	public abstract static class SnmpEngineCallback {
		protected final NodeCommEventHandler _nceh;
		protected final SnmpContext _instance;

		protected SnmpEngineCallback(NodeCommEventHandler nceh, SnmpContext instance) {
			_nceh = nceh;
			_instance = instance;
		}
	}

	/** Reads the scan block of the first engine config and hands on its first row. */
	public abstract static class SnmpEngineDiscoverCallback extends SnmpEngineCallback {
		protected SnmpEngineDiscoverCallback(NodeCommEventHandler nceh, SnmpContext instance) {
			super(nceh, instance);
		}

		protected abstract int handleFinalResult(SnmpEngine.Result.Entity entity, Throwable e);

		public void read() {
			SnmpEngineConfig.SnmpEngineConfigBlock scan = _instance._engineConfigs[0].block("scan");
			if (scan == null) {
				handleFinalResult(null, new PluginOperationFailedException("No scan block"));
				return;
			}
			SnmpEngine.read((SnmpDeviceMgmt) _instance, scan, (result, e) -> handleFinalResult(
					result == null ? null : ((SnmpEngine.Result) result).entity(0), e));
		}
	}

	/** Reads a block through a shared cache, then calls its own handleEvent. */
	public abstract static class SnmpEngineReadCommCallback extends SnmpEngineCallback
			implements NodeCommEventHandler {
		private final Map<Object, Object> cache;

		protected SnmpEngineReadCommCallback(NodeCommEventHandler nceh, SnmpContext instance,
				Map<Object, Object> cache) {
			super(nceh, instance);
			this.cache = cache;
		}

		public void read(SnmpEngineConfig.SnmpEngineConfigBlock block) {
			Object cached = cache.get(block.name);
			if (cached != null) {
				handleEvent(cached, null);
				return;
			}
			SnmpEngine.read((SnmpDeviceMgmt) _instance, block, (result, e) -> {
				if (result != null) {
					cache.put(block.name, result);
				}
				return handleEvent(result, e);
			});
		}
	}

	/** Hands a sys-info object to the handler. */
	public static class SnmpEngineGetSysInfo extends SnmpEngineCallback {
		private final NodeSysInfo info;

		public SnmpEngineGetSysInfo(NodeCommEventHandler nceh, SnmpContext instance, NodeSysInfo info) {
			super(nceh, instance);
			this.info = info;
		}

		public void read() {
			_nceh.handleEvent(info, null);
		}
	}

	/** Hands a capability set to the handler. */
	public static class SnmpEngineGetCapabilities extends SnmpEngineCallback {
		private final NodeCapabilities capabilities;

		public SnmpEngineGetCapabilities(NodeCommEventHandler nceh, SnmpContext instance,
				NodeCapabilities capabilities) {
			super(nceh, instance);
			this.capabilities = capabilities;
		}

		public void read() {
			_nceh.handleEvent(capabilities, null);
		}
	}
}
