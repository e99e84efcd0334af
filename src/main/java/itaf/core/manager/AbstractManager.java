/*
 * Keeps values by key in a ConcurrentHashMap. Registering a key again replaces its value, and
 * getValue returns null for unknown keys. Null keys or values throw.
 */
package itaf.core.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A thread-safe registry of values by key.
 */
public abstract class AbstractManager<K, V> {

	private final Map<K, V> values = new ConcurrentHashMap<K, V>();

	public void register(K key, V value) {
		values.put(key, value);
	}

	public V getValue(K key) {
		return values.get(key);
	}
}
