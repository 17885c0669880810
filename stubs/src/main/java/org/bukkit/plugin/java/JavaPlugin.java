// Stand-in for the Bukkit API (see README).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private File dataFolder;
	private URLClassLoader jar;
	private Map<String, Command> commands;
	private FileConfiguration config;
	private Logger logger;
	private boolean enabled;

	// Called by the stand-in server before onEnable; the loader serves the plug-in's resources.
	public final void init(String name, File dataFolder, URLClassLoader jar, Map<String, Command> commands) {
		this.dataFolder = dataFolder;
		this.jar = jar;
		this.commands = commands;
		this.logger = new Logger(name, null) {
			public void log(LogRecord record) { System.out.println("[" + record.getLevel() + "] [" + name + "] " + record.getMessage()); }
		};
	}

	public void onEnable() {}
	/**
	 * Unlike Bukkit, turning it off calls no onDisable.
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled) onEnable();
	}
	public final boolean isEnabled() { return enabled; }
	public Server getServer() { return Bukkit.getServer(); }
	public File getDataFolder() { return dataFolder; }
	public Logger getLogger() { return logger; }
	public Command getCommand(String name) { return commands.get(name); }

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/**
	 * Unlike Bukkit, no defaults from the jar's config.yml are set.
	 */
	public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}

	public InputStream getResource(String name) { return jar.getResourceAsStream(name); }

	public void saveResource(String name, boolean replace) {
		File out = new File(dataFolder, name);
		try {
			// Bukkit would create missing folders and warn on an existing file; here the copy
			// fails or is skipped silently.
			if (!out.exists() || replace) Files.copy(getResource(name), out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException | NullPointerException e) {
			throw new IllegalArgumentException("Cannot save the resource " + name, e);
		}
	}
}
