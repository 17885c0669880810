// Stand-in for the Bukkit API (see README).
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

// Nested sections, a path's keys split on '.'; a value missing here is read from the defaults.
public class Configuration {
	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private Configuration defaults;
	private boolean copyDefaults;

	public Configuration options() { return this; }
	public void copyDefaults(boolean value) { copyDefaults = value; }
	public void setDefaults(Configuration defaults) { this.defaults = defaults; }

	public void addDefault(String path, Object value) {
		if (defaults == null) defaults = new Configuration();
		defaults.set(path, value);
	}

	/**
	 * Setting null stores a null entry here, which reads as missing; Bukkit removes the key.
	 */
	@SuppressWarnings("unchecked")
	public synchronized void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}

	private static Object find(Map<String, Object> section, String path) {
		Object value = section;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	public synchronized Object get(String path) {
		Object value = find(values, path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) { return java.util.Objects.toString(get(path), null); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public int getInt(String path) { return (int) getLong(path); }
	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0L;
	}

	/**
	 * Defaults are copied into the stored values here and stay after the call; Bukkit only adds
	 * them to the returned map.
	 */
	protected synchronized Map<String, Object> getValues() {
		if (copyDefaults && defaults != null) copy(defaults.values, "");
		return values;
	}

	@SuppressWarnings("unchecked")
	private void copy(Map<String, Object> from, String prefix) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			if (entry.getValue() instanceof Map) copy((Map<String, Object>) entry.getValue(), prefix + entry.getKey() + ".");
			else if (find(values, prefix + entry.getKey()) == null) set(prefix + entry.getKey(), entry.getValue());
		}
	}
}
