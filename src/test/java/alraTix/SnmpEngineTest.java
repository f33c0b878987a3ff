/*
 * Checks the reads that go through SnmpEngine, which depend on snmp.engine.dir.
 * CiscoSwitchNodeMgmtTest leaves it unset and expects getHealthData to be unsupported and
 * capabilities without health or port entries. Here the same simulators yield SnmpEngine.Result
 * tables, and HEALTH_MONITORING and PORT_STATUS appear in the capabilities.
 */
package alraTix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.dcm.intf.plugin.helpers.NodeCapabilities;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilityType;
import com.intel.dcm.intf.plugin.helpers.NodeSysInfo;
import com.intel.dcm.intf.plugin.helpers.Vendor;

import java.util.List;

import ni.snmplib.SnmpEngine;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The reads that go through the host's SNMP engine, with the engine configs of stubs/engine. */
class SnmpEngineTest extends SwitchTestSupport {

	@BeforeEach
	void useEngineConfigs() {
		// Set before each test, so it is already in place when the test builds its node.
		System.setProperty("snmp.engine.dir", "stubs/engine");
	}

	@AfterEach
	void dropEngineConfigs() {
		// Cleared so tests that run later in the same JVM see no engine, as
		// CiscoSwitchNodeMgmtTest expects.
		System.clearProperty("snmp.engine.dir");
	}

	@Test
	void sysInfoThroughTheEngine() throws Exception {
		// Sysinfo over v1 through the engine must match the values the direct SNMP path gives in
		// CiscoSwitchNodeMgmtTest.
		CiscoSwitchNodeMgmt node = connected(node("SNMP_PROTOCOL=V1", "SNMP_COMMUNITY_STRING=catalyst"));
		NodeSysInfo info = (NodeSysInfo) result(node::getNodeSysInfo);
		assertEquals("CISCO WS-C3750E-24TD SWITCH", info.deviceModel);
		assertEquals(Vendor.CISCO, info.vendor);
		assertEquals("00:19:e7:aa:01:01", info.nodeMacAddress);
		assertEquals("12.2(55)SE", info.nodeFirmwareVer);
		assertEquals("FOC1234X0AB", info.assetTag);
	}

	@Test
	void healthDataOnCatalystAndNexus() throws Exception {
		CiscoSwitchNodeMgmt catalyst = connected(v2c("catalyst"));
		NodeCapabilities capabilities = (NodeCapabilities) result(catalyst::getNodeCapabilities);
		assertTrue(capabilities.getCapabilities().contains(NodeCapabilityType.HEALTH_MONITORING));
		SnmpEngine.Result health = (SnmpEngine.Result) result(catalyst::getHealthData);
		// The supplyState column lists one value per supply row in order: the first supply "1",
		// the second "5".
		assertEquals(List.of("1", "5"), health.columns.get("supplyState"));

		CiscoSwitchNodeMgmt nexus = connected(v2c("nexus"));
		capabilities = (NodeCapabilities) result(nexus::getNodeCapabilities);
		assertTrue(capabilities.getCapabilities().contains(NodeCapabilityType.HEALTH_MONITORING));
		health = (SnmpEngine.Result) result(nexus::getHealthData);
		// entity(0) is a row read by column name; the Nexus fan tray row is expected to show "2".
		assertEquals("2", health.entity(0).get("fanTrayOperStatus"));
	}

	@Test
	void portStatusOnNexus() throws Exception {
		CiscoSwitchNodeMgmt node = connected(v2c("nexus"));
		NodeCapabilities capabilities = (NodeCapabilities) result(node::getNodeCapabilities);
		assertTrue(capabilities.getCapabilities().contains(NodeCapabilityType.PORT_STATUS));
		SnmpEngine.Result ports = (SnmpEngine.Result) result(node::getPortStatus);
		// Row 1 of the port table is expected to be Ethernet1/1 with oper status "2".
		assertEquals("Ethernet1/1", ports.entity(1).get("ifDescr"));
		assertEquals("2", ports.entity(1).get("ifOperStatus"));
	}
}
