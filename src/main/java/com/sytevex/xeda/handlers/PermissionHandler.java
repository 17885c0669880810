/*
 * Loads permissions.yml from the data folder, with the jar's bundled copy set as defaults, and
 * returns permission node strings by config path. It has the same structure and call order as the
 * language handler: reload runs before the default file is saved, so a first run reads only the
 * bundled values.
 */
package com.sytevex.xeda.handlers;

import com.sytevex.xeda.Main;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class PermissionHandler {

	private Plugin plugin;
	private File configFile;
	private FileConfiguration config;

	public  PermissionHandler(Plugin plugin){
		this.plugin = plugin;
		configFile = new File(this.plugin.getDataFolder(), "permissions.yml");
		this.reload();
		this.saveDefault();
	}

	public void reload() {
		config = YamlConfiguration.loadConfiguration(configFile);
		 // Defaults come from the jar resource; if it cannot be read, the error is printed and
		 // lookups only see the file on disk.
		 try (Reader defaultConfigReader = new InputStreamReader(Main.pl.getResource("permissions.yml"))) {
				YamlConfiguration defaultConfig = YamlConfiguration.loadConfiguration(defaultConfigReader);
				this.config.setDefaults(defaultConfig);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
	}

	private void saveDefault() {
		if (!configFile.exists()) {
			this.plugin.saveResource("permissions.yml", false);
		}
	}

	public String get(String path) {
		return get(path, false);
	}

	public String get(String path, boolean colorize) {
		// For example, the path "commands.alerts" returns whatever node the file maps it to.
		String caption = config.getString(path);
		
		// An absent key only logs a warning, which still says "caption", and null is returned.
		if (caption == null) {
			plugin.getLogger().warning("Missing caption: " + path);
		}

		if (colorize) {
			assert caption != null;
			caption = ChatColor.translateAlternateColorCodes('&', caption);
		}

		return caption;
	}

}
