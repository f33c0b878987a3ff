/*
 * Central table of SNMP object identifiers and plugin metadata for switch nodes. Most getters
 * build a full OID by appending a column number, and sometimes a row index, to a table prefix, and
 * return it as a fresh int array through the SNMP4J OID class. A few getters return a stored
 * prefix array directly. Static initializers fill the advertised capability set and the list of
 * configurable node properties.
 */
package alraTix;

import com.intel.dcm.intf.plugin.helpers.EntityProperty;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilities;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilityType;
import com.intel.dcm.intf.plugin.helpers.Option;
import com.intel.dcm.intf.plugin.helpers.OptionType;
import com.intel.dcm.intf.plugin.helpers.PropertyEx;

import org.snmp4j.smi.OID;

/**
 * Every member is static, so nothing here is per-node. The two static initializers run once, when
 * the class loads.
 */
public class CiscoSwitchConfig {

    //OID to access System Object ID
    private static final int[] systemObjectID    = {1,3,6,1,2,1,1,2};

    /*
     * OIDs to access Entity MIB
     */
        /*
         *  OID entity Physical Entry
         */
        private static final int[] entityPhysicalEntry = {1, 3, 6, 1, 2, 1, 47, 1, 1, 1, 1};
        /*
         * child OID of entityPhysical Entry
         */

        private static final int entPhysicalFirmwareRev = 9;

        /**
         * Column numbers inside entityPhysicalEntry, combined with it by the getters below. For
         * example, 11 yields the serial-number column 1.3.6.1.2.1.47.1.1.1.1.11.
         */
        private static final int entPhysicalSerialNum =11;

        private static final int entPhysicalModelName =13;

        //OID to access the class entity MIB Entry
        private static final int entClass = 5;

        // Thermal Sensors in Cisco nexus switch
        private static final int entDesc = 2;

    /*
     * OIDs to access Sensor Entity MIB objects
     */
        /*
         *  OID Sensor entity Value Entry
         */
        private static final int[] entSensorValueEntry={1,3,6,1,4,1,9,9,91,1,1,1,1};

        /*
         * Child OID of Sensor entity Value Entry
         */
        private static final int entSensorType = 1;

        /**
         * Columns of entSensorValueEntry. The scale column is exposed separately from the value
         * column, so a value read through column 4 is only meaningful together with its scale.
         */
        private static final int entSensorScale = 2;

        private static final int entSensorValue = 4;





    // OID to access Cisco Product Information
    private static final int [] ciscoProductObjects = {1, 3, 6, 1, 4, 1, 9};

    //OID to access MAC Address for the given index
    public static final int[] IfPhysAddress = {1,3,6,1,2,1,2,2,1,6};

    // Energywise MIB Objects
    private static final int[] energywiseMIBObjects = {1, 3, 6, 1, 4, 1, 9, 9, 683, 1};

    // Energywise Domain Name
    private static final int energywiseDomainName=3;

    // Energywise Enable
    private static final int energywiseEnable=23;

    // Energywise Enitity Entry Objects for fetching the entity power usage
    private static final int[] energywiseEntityEntryObjects = {1, 3, 6, 1, 4, 1, 9, 9, 683, 1, 6, 1};

    // Energywise Entity Power Usage
    private static final int energywiseEntityPowerUsage = 8;

    // Info of Modular, Fixed config, Stackable switches
    private static final int[] fruUnitObjects = {1, 3, 6, 1, 4, 1, 9, 9, 117, 1, 1, 1, 1, 2};

    // Info of Modular, Fixed config, Stackable switches
    private static final int[] fruPowerObjects = {1, 3, 6, 1, 4, 1, 9, 9, 117, 1, 1, 1, 1, 4};

    // Info of HP switches
    private static final int[] hpHttpMgManufacturer = {1, 3, 6, 1, 4, 1, 11, 2, 36, 1, 1, 2, 4};

    // Child OID for querying the information
    private static final int firstChild=1;

    /*
     * Address ID for accessing Cisco nexus switch slotId
     */

    public static int NEXUS_CURRENT_UNIT=100;

    /**
     * Held as an OID object rather than an int array, so callers can compare or prefix-match it
     * with SNMP4J methods directly.
     */
    private static final OID ciscoProductsObjectId = new OID("1.3.6.1.4.1.9.1");

    /**
     * This field is public, static and not final, so any code can reassign it.
     */
    public static NodeCapabilityType power = NodeCapabilityType.INSTANT_POWER;

    //-5 Didn't we get a response.

    public static final int NO_ENERGYWISE_VALUE = -5;

    /*
     * Nexus constants
     */
    public static String NEXUS_INLET_THERMAL_SENSOR_DESC_INLET = "INLET";

    public static String NEXUS_INLET_THERMAL_SENSOR_DESC_INTAKE= "INTAKE";

    public static String NEXUS_INLET_THERMAL_SENSOR_DESC_AMBIENT = "AMBIENT";

    public static String NEXUS_INLET_THERMAL_SENSOR_DESC_MODULE_FRONT = "FRONT";



    /**
     * Returns the stored array itself rather than a copy. A caller that changes an element changes
     * the OID for every later call. The same holds for the other getters that return a field
     * directly.
     */
    public static int[] getSystemObjectIdOID()
    {
    	return systemObjectID;
    }


    public static int[] getCiscoOID()
    {
    	return ciscoProductObjects;
    }

    /**
     * Builds the EnergyWise prefix plus column 23, that is 1.3.6.1.4.1.9.9.683.1.23, as a new
     * array on each call.
     */
    public static int[] getEnergywiseEnableNameOID()
    {
    	return new OID(energywiseMIBObjects).append(energywiseEnable).toIntArray();
    }

    public static int[] getEnergywiseDomainNameOID()
    {
    	return new OID(energywiseMIBObjects).append(energywiseDomainName).toIntArray();
    }

    /**
     * IfPhysAddress is also a public field, so callers can reach and modify the array without this
     * getter.
     */
    public static int[] getPhysicalAddrOID()
    {
    	return IfPhysAddress;
    }


    public static int[] getFirmwareRevOID()
    {
    	return new OID(entityPhysicalEntry).append(entPhysicalFirmwareRev).toIntArray();
    }

    /**
     * Adds row index 1 after the column, so this gets the first entity row,
     * 1.3.6.1.2.1.47.1.1.1.1.9.1. The getter without the child suffix gives the column prefix for
     * walking every row.
     */
    public static int[] getFirmwareRevChildOID()
    {
    	return new OID(entityPhysicalEntry).append(entPhysicalFirmwareRev).append(firstChild).toIntArray();
    }

    public static int[] getSerialNumOID()
    {
    	return new OID(entityPhysicalEntry).append(entPhysicalSerialNum).toIntArray();
    }

    public static int[] getSerialNumChildOID()
    {
    	return new OID(entityPhysicalEntry).append(entPhysicalSerialNum).append(firstChild).toIntArray();
    }

    public static int[] getModelNameOID()
    {
    	return new OID(entityPhysicalEntry).append(entPhysicalModelName).toIntArray();
    }

    public static int[] getModelNameChildOID()
    {
    	return new OID(entityPhysicalEntry).append(entPhysicalModelName).append(firstChild).toIntArray();
    }

    /**
     * The caller's moduleLeaf becomes the row index, so module 22 gives
     * 1.3.6.1.2.1.47.1.1.1.1.9.22. No range check is made, so any int is accepted.
     */
    public static int[] getNexusFirmwareRevOID(int moduleLeaf)
    {
    	return new OID(entityPhysicalEntry).append(entPhysicalFirmwareRev).append(moduleLeaf).toIntArray();
    }

    public static int[] getNexusSerialNumChildOID(int moduleLeaf)
    {
    	return new OID(entityPhysicalEntry).append(entPhysicalSerialNum).append(moduleLeaf).toIntArray();
    }

    public static int[] getEntityDescOID()
    {
    	// Column 2 of the physical entity table, 1.3.6.1.2.1.47.1.1.1.1.2; on a Nexus the
    	// chassis description carries the MAC address.
    	return new OID(entityPhysicalEntry).append(entDesc).toIntArray();
    }

    public static int[] getFruUnitObjects() {
        return fruUnitObjects;
    }

    public static int[] getFruPowerObjects() {
        return fruPowerObjects;
    }

    /**
     * Column 8 of the EnergyWise entity table, 1.3.6.1.4.1.9.9.683.1.6.1.8. With no row index,
     * this is a prefix for walking the table.
     */
    public static int[] getEntityPowerUsageNameOID()
    {
    	return new OID(energywiseEntityEntryObjects).append(energywiseEntityPowerUsage).toIntArray();
    }

    public static int[] getEntityClassOID()
    {
    	return new OID(entityPhysicalEntry).append(entClass).toIntArray();
    }

    public static int[] getEntitySensorTypeOID()
    {
    	return new OID(entSensorValueEntry).append(entSensorType).toIntArray();
    }

    public static int[] getEntitySensorScaleOID()
    {
    	return new OID(entSensorValueEntry).append(entSensorScale).toIntArray();
    }

    public static int[] getEntitySensorValueOID()
    {
    	return new OID(entSensorValueEntry).append(entSensorValue).toIntArray();
    }

    /**
     * Adds the sensor row index after the value column. SensorId 7 gives
     * 1.3.6.1.4.1.9.9.91.1.1.1.1.4.7.
     */
    public static int[] getEntitySensorValueOID(int SensorId)
    {
    	return new OID(entSensorValueEntry).append(entSensorValue).append(SensorId).toIntArray();
    }

    public static int[] getHpHttpMgManufacturerOID()
    {
    	return hpHttpMgManufacturer;
    }

    public static OID getCiscoProductsObjectId() {
        return ciscoProductsObjectId;
    }

    /**
     * Filled once by the static block below with two capabilities, instant power and thermal. It
     * is public and mutable, so code elsewhere can add more.
     */
    public static NodeCapabilities plugincapabilities = new NodeCapabilities();

    static {
        plugincapabilities.addCapability(NodeCapabilityType.INSTANT_POWER);
        plugincapabilities.addCapability(NodeCapabilityType.THERMAL);
    }



    /**
     * Each property pairs a name with options: mandatory flags, allowed selections, access mode,
     * hidden, unique and defaults. SNMP_PROTOCOL is mandatory and limited to V1, V2C or V3.
     * REQUESTED_TIMEOUT defaults to the string "2". The inline markers give array positions, so
     * reordering entries shifts any index-based lookup.
     */
    public static PropertyEx[] properties = {
  /* 0 */       new PropertyEx("SNMP_COMMUNITY_STRING", new Option[0]),
                    new PropertyEx("SNMP_USER", new Option[0]),
                    new PropertyEx("SNMP_ADDRESS", new Option[] { new Option(OptionType.MANDATORY, "True") }),
                    new PropertyEx("SNMP_PROTOCOL", new Option[] { new Option(OptionType.MANDATORY, "True"), new Option(OptionType.SELECTION, "V1|V2C|V3") }),
                    new PropertyEx("SNMP_AUTHENTICATION_PASSWORD", new Option[] { new Option(OptionType.ACCESS_MODE, "WRITE_ONLY"), new Option(OptionType.HIDDEN, "True") }),
                    new PropertyEx("SNMP_ENCRYPTION_PASSWORD", new Option[] { new Option(OptionType.ACCESS_MODE, "WRITE_ONLY"), new Option(OptionType.HIDDEN, "True") }),
                    new PropertyEx("SNMP_AUTHENTICATION_PROTOCOL", new Option[] { new Option(OptionType.ACCESS_MODE, "READ_WRITE") }),
                      new PropertyEx("SNMP_ENCRYPTION_PROTOCOL", new Option[] { new Option(OptionType.ACCESS_MODE, "READ_WRITE") }),
                     new PropertyEx("PLATFORM_ID", new Option[] { new Option(OptionType.ACCESS_MODE, "WRITE_ONCE"), new Option(OptionType.UNIQUE, "True") }),
  /* 9 */       new PropertyEx("DEVICE_TYPE", new Option[] { new Option(OptionType.ACCESS_MODE, "READ_ONLY"), new Option(OptionType.DEFAULT, "Network device") }),
                    new PropertyEx("DEVICE_MODEL", new Option[] { new Option(OptionType.ACCESS_MODE, "READ_ONLY"), new Option(OptionType.DEFAULT, "Unknown") }),
                    new PropertyEx(EntityProperty.ASSET_TAG.toString(), new Option[] { new Option(OptionType.ACCESS_MODE, "READ_ONLY") }),
                    new PropertyEx("REQUESTED_TIMEOUT", new Option[] { new Option(OptionType.ACCESS_MODE, "READ_WRITE"), new Option(OptionType.DEFAULT, "2") }),

                    //DELL specifc properties
                    new PropertyEx(EntityProperty.NODE_IDRAC_TYPE.toString(),new Option[] {new Option(OptionType.ACCESS_MODE,"READ_ONLY") }),
                    new PropertyEx(EntityProperty.BLADE_FORM_FACTOR.toString(),new Option[] {new Option(OptionType.ACCESS_MODE,"READ_ONLY") }),
                    new PropertyEx(EntityProperty.ASSET_TAG.toString(),new Option[] {new Option(OptionType.ACCESS_MODE,"READ_ONLY") }),
                    new PropertyEx(EntityProperty.MGMT_CONSOLE_URL.toString(),new Option[] {new Option(OptionType.ACCESS_MODE,"READ_ONLY") }),
                    new PropertyEx(EntityProperty.IDRAC_TAG.toString(),new Option[] {new Option(OptionType.ACCESS_MODE,"READ_ONLY") }),
                    new PropertyEx(EntityProperty.FIRMWARE_VERSION.toString(),new Option[] {new Option(OptionType.ACCESS_MODE,"READ_ONLY") }),
                    new PropertyEx(EntityProperty.MGMT_PROCESSOR_TYPE.toString(),new Option[] {new Option(OptionType.ACCESS_MODE,"READ_ONLY") }),
                    new PropertyEx(EntityProperty.BMC_GUID.toString(), new Option[] { new Option(OptionType.ACCESS_MODE, "READ_ONLY") }),
     };

}
