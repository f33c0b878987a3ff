// Stand-in for the host's SNMP engine (not available here): configs are plain properties files.
package ni.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One shared cache per node address and operation type. */
public class CommunicationCacheManager {
	public enum OperationType {
		GetNodeSysInfo
	}

	private static final Map<String, Map<Object, Object>> CACHES = new ConcurrentHashMap<>();

	public static Map<Object, Object> getCache(String address, OperationType type) {
		return CACHES.computeIfAbsent(address + "/" + type, key -> new ConcurrentHashMap<>());
	}
}
