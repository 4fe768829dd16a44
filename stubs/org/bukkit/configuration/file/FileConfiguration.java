// Stand-in for Bukkit's FileConfiguration: a YAML file over the plugin's bundled defaults, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final File file;
	final Map<String, Object> defaults;
	Map<String, Object> values = new LinkedHashMap<>();
	boolean copyDefaults;

	public FileConfiguration(File file, Map<String, Object> defaults) {
		this.file = file;
		this.defaults = defaults;
		// A file that cannot be read throws here, where Bukkit's loadConfiguration logs the error
		// and keeps an empty configuration.
		try {
			if (file.exists()) values = new Yaml().load(Files.readString(file.toPath()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean value) { copyDefaults = value; }

	Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	static Object find(Object node, String path) {
		for (String key : path.split("\\.")) node = node instanceof Map<?, ?> m ? m.get(key) : null;
		return node;
	}

	public String getString(String path) { return Objects.toString(get(path), null); }
	public long getLong(String path) { return get(path) instanceof Number n ? n.longValue() : 0; }

	/**
	 * Every item, maps and nulls too, becomes a string here; Bukkit's getStringList keeps only
	 * strings and primitive wrappers.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> l) for (Object o : l) list.add(String.valueOf(o));
		return list;
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml(options).dump(copyDefaults ? merge(defaults, values) : values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// The defaults with the values over them, section by section.
	@SuppressWarnings("unchecked")
	static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values) {
		Map<String, Object> merged = new LinkedHashMap<>(defaults);
		values.forEach((k, v) -> merged.put(k, v instanceof Map && defaults.get(k) instanceof Map
				? merge((Map<String, Object>) defaults.get(k), (Map<String, Object>) v) : v));
		return merged;
	}
}
