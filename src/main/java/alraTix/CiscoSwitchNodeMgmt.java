/*
 * Exposes a Cisco switch to the plugin's node management and monitoring interfaces over SNMP,
 * delivering every result or error through the caller's NodeCommEventHandler rather than as return
 * values. connect sets the SNMP session parameters for the configured protocol version and sends
 * an identity query whose callback receives this instance. Later queries go through that same
 * session and branch on the public isNexus and energywiseEnable fields to choose which OIDs to
 * request and which callback parses them. Many interface operations simply answer with
 * PluginUnsupportedOperationException. Most methods throw PluginIllegalArgumentException for a
 * null handler because there is no handler to report the error to.
 */
package alraTix;

import com.intel.dcm.core.PluginLogger;
import com.intel.dcm.intf.plugin.NodeMgmt;
import com.intel.dcm.intf.plugin.NodeMonitoring;
import com.intel.dcm.intf.plugin.SnmpDeviceMgmt;
import com.intel.dcm.intf.plugin.helpers.EntityProperty;
import com.intel.dcm.intf.plugin.helpers.Loadfactors;
import com.intel.dcm.intf.plugin.helpers.LocationInfo;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilities;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilityType;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.NodeSysInfo;
import com.intel.dcm.intf.plugin.helpers.PlatformEventData;
import com.intel.dcm.intf.plugin.helpers.PowerControlOption;
import com.intel.dcm.intf.plugin.helpers.StatisticsDomainId;
import com.intel.dcm.intf.plugin.helpers.SystemOnStatusData;
import com.intel.dcm.intf.plugin.helpers.Vendor;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginInitializationException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginUnsupportedOperationException;

import java.net.InetAddress;
import java.util.Properties;

import ni.snmplib.SnmpContext;
import ni.snmplib.SnmpEngine;
import ni.snmplib.SnmpEngineConfig;
import ni.util.CommunicationCacheManager;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class CiscoSwitchNodeMgmt extends SnmpContext
		implements NodeMgmt, NodeMonitoring, SnmpDeviceMgmt {

	/**
	 * Created in the constructor and given address and credentials only in connect, so requests
	 * made before connect run on an unconfigured session.
	 */
	public SnmpSession snmp;
	/**
	 * Read here only by getNodeInstantaneousPowerData, where it must be true, together with
	 * isNexus being false, to use the single power-usage OID.
	 */
	public boolean energywiseEnable = false;
	public String deviceDescr;
	public String macAddress;
	public String serialNumber;
	/**
	 * Selects the Nexus-specific branch in getNodeSysInfo, getNodeThermalMeasurement,
	 * getNodeInstantaneousPowerData and getNodeCapabilities; it starts as false.
	 */
	public boolean isNexus = false;
	/**
	 * getNodeSysInfo passes nexusLeaf - 1 to the Nexus OID builders, so the default of 22 requests
	 * index 21.
	 */
	public int nexusLeaf = 22;

	String[] mandatoryProperties = { EntityProperty.SNMP_ADDRESS.toString(),
			EntityProperty.SNMP_PROTOCOL.toString() };

	/**
	 * The properties go to SnmpContext first, and the session object is created afterwards, so
	 * snmp is non-null before any request method can run.
	 */
	protected CiscoSwitchNodeMgmt(Properties props)
			throws PluginIllegalArgumentException {
		super(props);

		snmp = new SnmpSession();
	}

	@Override
	public void connect(final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		// The check comes before the try, so a null handler escapes as an exception instead of
		// being swallowed by the catch below.
		if (nceh == null) {
			throw new PluginIllegalArgumentException();
		}
		try {
			// v2 and v2c share the community-based setup, and v3 uses user, authentication and
			// privacy settings. Any other value leaves the session parameters untouched, and the
			// query is still sent.
			switch (protocol) {
			case v1:
				snmp.setV1Param(address, communityName, snmpTimeout);
				break;
			case v2:
			case v2c:
				snmp.setV2CParam(address, communityName, snmpTimeout);
				break;
			case v3:
				snmp.setParam(address, user, authAlg, authPass, privAlg,
						privPass, snmpTimeout);
				break;
			default:
			}

			// The context carries the handler, this node and the action, so the shared callback
			// machinery can tell which operation a reply belongs to.
			CallbackContext context = new CallbackContext();
			context.callerCallback = nceh;
			context.node = this;
			context.action = Operation.CONNECT_CONNECT;
			PluginLogger.debug("connect device");
			// A single getNext asks for five identity OIDs at once. connect returns as soon as the
			// request is sent, and ConnectionCallback reports to nceh later.
			snmp.getNext(new int[][]{ CiscoSwitchConfig.getCiscoOID(), CiscoSwitchConfig.getModelNameOID(),
			CiscoSwitchConfig.getModelNameChildOID(),CiscoSwitchConfig.getEnergywiseEnableNameOID(),
			CiscoSwitchConfig.getSystemObjectIdOID()},new ConnectionCallback(nceh, this), context);

		} catch (Exception e) {
			// Failures while configuring or sending are reported through the handler with the
			// exception message, so connect itself never throws for them.
			String errMsg = "Failed in connect operation " + this.address
					+ " : " + e.getMessage();
			PluginLogger.debug(errMsg);
			nceh.handleEvent(null, new PluginOperationFailedException(
					e.getMessage()));
		}
	}

	/**
	 * Sends no SNMP traffic. It reports true with no error at once.
	 */
	@Override
	public void disconnect(final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		if (nceh == null) {
			throw new PluginIllegalArgumentException();
		}
		// currently nothing needs to be done for disconnecting
		nceh.handleEvent(true, null);
	}

	/**
	 * Reached only from the discover callback in getNodeSysInfo. If the first engine config has a
	 * valid additional system-info block, that block is read through a cached callback; otherwise
	 * the generic SnmpEngineGetSysInfo reader is used.
	 */
	private void ciscoGetSysInfo(final NodeCommEventHandler nceh) {
		SnmpEngineConfig.SnmpEngineConfigBlock ecb = _engineConfigs[0]
				.additionalSysInfo();

		if (ecb != null && ecb.isValid()) {
			new SnmpContext.SnmpEngineReadCommCallback(nceh, this,
					this.getSharedCache(
							CommunicationCacheManager.OperationType.GetNodeSysInfo)) {
				@Override
				public int handleEvent(Object event, Throwable e) {

					// Each branch calls the handler exactly once: first on a transport error, then
					// on a missing or wrongly typed event, and finally with the built NodeSysInfo.
					if (e != null) {
						this._nceh.handleEvent(null,
								new PluginOperationFailedException(e
										.getMessage()));
						return 0;
					}
					if (event == null
							|| !(event instanceof SnmpEngine.Result)) {
						this._nceh.handleEvent(null,
								new PluginOperationFailedException(
										"Unknown snmp error"));
						return 0;

					}
					SnmpEngine.Result result = (SnmpEngine.Result) event;
					// Only the first entity of the result is turned into system information.
					SnmpEngine.Result.Entity entity = result
							.entity(0);

					NodeSysInfo nodeInfo = _instance
							.createAndSetNodeSysInfo(entity);
					// The description comes from the deviceDescr field of this instance, not from
					// this read, so it stays null unless something has set that field.
					nodeInfo.nodeDesc = ((CiscoSwitchNodeMgmt) _instance).deviceDescr;
					// The MAC is taken from the platform id. If that is null or empty, the asset
					// tag becomes the platform id; for example, a platform id of "" leaves the MAC
					// as "" and copies the asset tag into nodePlatformId.
					nodeInfo.nodeMacAddress = nodeInfo.nodePlatformId;
					if (nodeInfo.nodeMacAddress == null
							|| nodeInfo.nodeMacAddress.isEmpty()) {
						nodeInfo.nodePlatformId = nodeInfo.assetTag;
					}
					// Wraps the model name, so a model value of "C1" becomes "CISCO C1 SWITCH".
					nodeInfo.deviceModel = "CISCO " + nodeInfo.deviceModel
							+ " SWITCH";
					nodeInfo.vendor = Vendor.CISCO;

					this._nceh.handleEvent(nodeInfo, null);

					return 0;
				}
			}.read(ecb);
		} else {
			new SnmpContext.SnmpEngineGetSysInfo(nceh, this,
					createAndSetNodeSysInfo(null)).read();
		}
	}

	@Override
	public void getNodeSysInfo(final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		if (nceh == null) {
			throw new PluginIllegalArgumentException();
		}

		try {
			CallbackContext context = new CallbackContext();
			context.callerCallback = nceh;
			context.node = this;
			context.action = Operation.CONNECT_GET_SYSTEM_INFO;

			// Nexus switches skip engine discovery. Firmware and serial are read at entity index
			// nexusLeaf - 1, together with the entity description, in a single getNext.
			if (isNexus) {
				PluginLogger.debug("get system information");
				snmp.getNext(new int[][]{ CiscoSwitchConfig.getNexusFirmwareRevOID(nexusLeaf - 1), 
					CiscoSwitchConfig.getNexusSerialNumChildOID(nexusLeaf - 1), CiscoSwitchConfig.getEntityDescOID()}, new GetNexusSysInfoCallback(nceh,this),context);
			} else {
				// The "CiscoCatalyst" processor type picks the engine configs. When it yields
				// none, the fallback getNext reads model, serial, firmware and physical address
				// directly.
				setEngineConfigForMgmtProcessorType("CiscoCatalyst");
				if (_engineConfigs != null) {
					new SnmpContext.SnmpEngineDiscoverCallback(nceh, this) {
						@Override
						protected int handleFinalResult(
								SnmpEngine.Result.Entity entity,
								Throwable e) {

							// In the discover callback, an error is reported at once. A found
							// entity stores its scan properties and then hands off to
							// ciscoGetSysInfo, which answers the same handler. A null entity is
							// reported as an unknown SNMP error.
							if (e != null) {
								this._nceh
										.handleEvent(
												null,
												new PluginOperationFailedException(
														e.getMessage()));
								return 0;
							}

							if (entity != null) {
								// Scan properties are stored before ciscoGetSysInfo runs, so that
								// follow-up read happens with them already in place.
								_instance.setEngineScanProperties(entity);
								((CiscoSwitchNodeMgmt) _instance)
										.ciscoGetSysInfo(this._nceh);
								return 0;
							}
							this._nceh.handleEvent(null,
									new PluginOperationFailedException(
											"Unknown snmp error"));
							return 0;
						}
					}.read();
				} else {
					snmp.getNext(new int[][]{ CiscoSwitchConfig.getModelNameOID(),
					CiscoSwitchConfig.getModelNameChildOID(), CiscoSwitchConfig.getSerialNumOID(), CiscoSwitchConfig.getSerialNumChildOID(), CiscoSwitchConfig.getFirmwareRevOID(),
					CiscoSwitchConfig.getFirmwareRevChildOID(),CiscoSwitchConfig.getPhysicalAddrOID()}, new GetSysInfoCallback(nceh, this), context);
				}
			}

		} catch (Exception e) {
			String errMsg = "Failed in getNodeSysInfo " + this.address
					+ " : " + e.getMessage();
			PluginLogger.debug(errMsg);
			nceh.handleEvent(null, new PluginOperationFailedException(
					e.getMessage()));
		}
	}

	/**
	 * Reports a null result and a null error at once, leaving nothing further to collect after
	 * getNodeSysInfo.
	 */
	@Override
	public void getNodeSysInfoBottomHalf(final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		if (nceh == null) {
			throw new PluginIllegalArgumentException();
		}
		nceh.handleEvent(null, null);
	}

	/**
	 * Delegates to SnmpContext.setProperties and returns its result. The session used here is
	 * configured only in connect.
	 */
	@Override
	public boolean setNodeProperties(Properties props)
			throws PluginIllegalArgumentException,
			PluginInitializationException {
		if (props == null) {
			throw new PluginIllegalArgumentException();
		}
		return setProperties(props);
	}

	@Override
	public void getNodePowerMeasurement(final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void getNodeThermalMeasurement(final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		if (nceh == null) {
			throw new PluginIllegalArgumentException();
		}

		try {
			CallbackContext context = new CallbackContext();
			context.node = this;
			context.callerCallback = nceh;
			context.action = Operation.GETTHERMAL;

			// Thermal data is requested only for Nexus switches, by walking the entity
			// descriptions; other switches answer unsupported.
			if(isNexus){
				PluginLogger.info("get thermal");

				// The walk starts at the entity-description OID and shares the same session and
				// context with its callback.
				NexusCommonWalkCallBack callback = new NexusCommonWalkCallBack(snmp,context);
				snmp.asyncWalk(new OID(CiscoSwitchConfig.getEntityDescOID()),callback);
			} else {
				unSupportFunction(nceh);
			}

		} catch (Exception e) {
			String errMsg = "Failed in getNodeThermalData " + this.address
			+ " : " + e.getMessage();
			PluginLogger.debug(errMsg);
			nceh.handleEvent(null, new PluginOperationFailedException(
					e.getMessage()));
		}
	}

	@Override
	public void getNodeInstantaneousPowerData(final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		if (nceh == null) {
			throw new PluginIllegalArgumentException();
		}

		try {
			CallbackContext context = new CallbackContext();
			context.node = this;
			context.callerCallback = nceh;
			context.action = Operation.GETPOWER;

			// Only a non-Nexus switch with energywiseEnable true uses the single power-usage OID.
			// Every other case, including a non-Nexus switch with the flag false, reads the FRU
			// unit and power objects through GetNexusPowerCallback.
			if (!isNexus && energywiseEnable) {
				snmp.getNext(CiscoSwitchConfig.getEntityPowerUsageNameOID(),
						new GetPowerCallback(nceh, this), context);
			} else {
				PluginLogger.debug("get power");
				snmp.getNext(new int[][]{CiscoSwitchConfig.getFruUnitObjects(), CiscoSwitchConfig.getFruPowerObjects()},
						new GetNexusPowerCallback(nceh, this), context);
			}

		} catch (Exception e) {
			String errMsg = "Failed in getNodePowerData " + this.address + " : "
					+ e.getMessage();
			PluginLogger.debug(errMsg);
			nceh.handleEvent(null, new PluginOperationFailedException(
					e.getMessage()));
		}
	}

	@Override
	public void getAvailableThermalSamplingPeriods(
			final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void setPowerSamplingPeriod(final NodeCommEventHandler nceh,
			int powerSamplePeriod) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void setThermalSamplingPeriod(final NodeCommEventHandler nceh,
			int thermalSamplePeriod) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void getNodePowerOnOffState(final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void getNodeSelState(final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void removePowerSamplingPeriod(final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void removeThermalSamplingPeriod(final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	/**
	 * Shared answer for unsupported operations: it throws on a null handler, otherwise it reports
	 * PluginUnsupportedOperationException through the handler.
	 */
	private void unSupportFunction(final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		if (nceh == null) {
			throw new PluginIllegalArgumentException();
		}
		nceh.handleEvent(null, new PluginUnsupportedOperationException());
	}

	@Override
	public byte[] getNodeSNMPEngineID() {
		return null;
	}

	/**
	 * Passed to the health and port-status capability helpers in getNodeCapabilities.
	 */
	private static String CISCO_CATALYST_KEYWORD = "Cisco Catalyst";

	@Override
	public void getNodeCapabilities(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		if (nceh == null) {
			throw new PluginIllegalArgumentException();
		}
		// Stays false for non-Nexus switches, and also when starting the Nexus walk throws. That
		// exception is swallowed, so the handler still gets the Catalyst capability answer below.
		boolean nexusRequestSent = false;

		if (isNexus) {
			PluginLogger.debug("detect node thermal sensor for Nexus switch");
			try {
				GetNexusCapabilityCallback callback = new GetNexusCapabilityCallback(nceh, this);
				snmp.asyncWalk(new OID(CiscoSwitchConfig.getEntityDescOID()),callback);
				nexusRequestSent = true;
			} catch (Exception e) {}
		}

		if (!nexusRequestSent) {
			// The fallback list always contains INSTANT_POWER. The two helpers may add health and
			// port-status capabilities before the engine read reports the set.
			NodeCapabilities capabilities = new NodeCapabilities();
			capabilities.addCapability(NodeCapabilityType.INSTANT_POWER);

			this.setCapabilityHealthMonitoring(capabilities, CISCO_CATALYST_KEYWORD);
			this.setCapabilityPortStatusMonitoring(capabilities,
							CISCO_CATALYST_KEYWORD);

			new SnmpContext.SnmpEngineGetCapabilities(nceh, this, capabilities).read();
		}		
	}

	@Override
	public void getNodePowerMeasurementInCorrectionTime(
			final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void setNodePowerOnOffState(final NodeCommEventHandler nceh,
			SystemOnStatusData sysStatus, boolean isSetGraceful)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void verifyEventRoute(final NodeCommEventHandler nceh,
			InetAddress localIp) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void setNodeLocationInfo(final NodeCommEventHandler nceh,
			LocationInfo locInfo) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void getNodePowerMeasurementEx(final NodeCommEventHandler nceh,
			StatisticsDomainId domainId) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void getAvailablePowerSamplingPeriodsEx(
			final NodeCommEventHandler nceh, StatisticsDomainId domainId)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void setPowerSamplingPeriodEx(final NodeCommEventHandler nceh,
			int powerSamplePeriod, StatisticsDomainId domainId)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void removePowerSamplingPeriodEx(final NodeCommEventHandler nceh,
			StatisticsDomainId domainId) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void getStaticCUPSData(final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void getNodeOutletThermalMeasurement(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void getNodeAirflowMeasurement(final NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void getLoadfactors(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);

	}

	@Override
	public void setLoadfactors(NodeCommEventHandler nceh, Loadfactors loadfactors)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);

	}

	@Override
	public void clearNodeEventsDestinationAddress(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);

	}

	@Override
	public void deregisterOnEvents(NodeCommEventHandler nceh,
			NodeCapabilityType[] eventTypes) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);

	}

	@Override
	public PlatformEventData parsePlatformEvent(byte[] rawEvent)
			throws PluginIllegalArgumentException {
		// platform events are not parsed by this plugin
		return null;
	}

	@Override
	public void recycleNodeEventResource(NodeCommEventHandler nceh,
			String pefResource) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);

	}

	@Override
	public void registerOnEvents(NodeCommEventHandler nceh,
			NodeCapabilityType[] eventTypes) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);

	}

	@Override
	public void sendTestPlatformEvent(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);

	}

	@Override
	public void setNodeEventsDestinationAddress(NodeCommEventHandler nceh,
			InetAddress address) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);

	}

	@Override
	public void getAvailablePowerSamplingPeriods(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);

	}

	@Override
	public void getNodeSensorMeasurement(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void getPSUPowerData(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void executeNodePowerControl(NodeCommEventHandler nceh,
			PowerControlOption option) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void getNodeTempHealthSensorMeasurement(
			NodeCommEventHandler nceh) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void getFanFailureMeasurement(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	/**
	 * Returns the address that connect used to configure the session.
	 */
	@Override
	public String getIpAddress() {
		return this.address;
	}

	@Override
	public void getHealthData(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		// The null-handler check happens only on the unsupported path; the async path receives the
		// handler as given.
		if (this._engineConfigHealth != null) {
			asyncGetHealthData(nceh);
		} else {
			unSupportFunction(nceh);
		}
	}

	@Override
	public void snmpWalk(NodeCommEventHandler nceh, String oidString)
			throws PluginIllegalArgumentException {
		// The OID is parsed outside the try, so only failures raised by the walk itself are turned
		// into handler errors.
		OID startOid = new OID(oidString);
		VariableBinding vb = new VariableBinding();
		vb.setOid(startOid);
		try {
			snmp.walk(vb, nceh);
		} catch (Exception e) {
			PluginLogger.error("Fail to snmp walk with " + e.toString());
			nceh.handleEvent(null, new PluginOperationFailedException(e.getMessage()));
		}
	}

	@Override
	public void getPortStatus(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {

		// This follows the same pattern as getHealthData: it runs the async query when a
		// port-status engine config is present, otherwise it answers unsupported.
		if (this._engineConfigPortStatus != null) {
			asyncGetPortStatus(nceh);
		} else {
			unSupportFunction(nceh);
		}
	}
}
