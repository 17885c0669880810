// Stand-in for the Bukkit API (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		// YAML syntax errors throw here; Bukkit logs them and returns an empty configuration.
		Object loaded = new Yaml().load(reader);
		if (loaded instanceof Map) config.load("", (Map<?, ?>) loaded);
		return config;
	}

	private void load(String prefix, Map<?, ?> section) {
		for (Map.Entry<?, ?> entry : section.entrySet()) {
			if (entry.getValue() instanceof Map) load(prefix + entry.getKey() + ".", (Map<?, ?>) entry.getValue());
			else set(prefix + entry.getKey(), entry.getValue());
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml(options).dump(getValues()).getBytes(StandardCharsets.UTF_8));
	}
}
