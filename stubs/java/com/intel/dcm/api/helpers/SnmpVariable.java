// Stand-in for the host's plug-in API (not available here): only what the plug-in calls.
package com.intel.dcm.api.helpers;

/** One walked row: the dotted OID and the value's text. */
public class SnmpVariable {
	private final String oid;
	private final String value;

	public SnmpVariable(String oid, String value) {
		this.oid = oid;
		this.value = value;
	}

	public String getOid() {
		return oid;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return oid + " = " + value;
	}
}
