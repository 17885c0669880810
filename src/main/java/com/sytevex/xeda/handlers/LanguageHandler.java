/*
 * Loads language.yml from the plugin data folder and layers the copy bundled in the jar underneath
 * it as defaults, so any key missing on disk falls back to the bundled text. get looks up a
 * message by path and can translate '&' color codes. The constructor reloads before saving the
 * default file, so on first run the file on disk is still absent: every value then comes from the
 * jar defaults, and the newly written file is not read until the next reload.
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

public class LanguageHandler
{
    private Plugin plugin;
    private File configFile;
    private FileConfiguration config;
 
    public LanguageHandler(Plugin plugin) {
        this.plugin = plugin;
        this.configFile = new File(this.plugin.getDataFolder(), "language.yml");
        this.reload();
        this.saveDefault();
    }
 
    public void reload() {
        this.config = YamlConfiguration.loadConfiguration(this.configFile);
        // The bundled resource is read through Main.pl rather than the plugin field; any failure
        // here is printed, and the config is then left without defaults.
        try (Reader defaultConfigReader = new InputStreamReader(Main.pl.getResource("language.yml"))) {
			YamlConfiguration defaultConfig = YamlConfiguration.loadConfiguration(defaultConfigReader);
			this.config.setDefaults(defaultConfig);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
    }
 
    private void saveDefault() {
        if (!this.configFile.exists()) {
            this.plugin.saveResource("language.yml", false);
        }
    }
 
    public String get(String path) {
        return get(path, false);
    }
 
    public String get(String path, boolean colorize) {
        String caption = config.getString(path);
  
        // A missing path logs a warning and null is returned to the caller.
        if (caption == null) {
            plugin.getLogger().warning("Missing caption: " + path);
        }
 
        if (colorize) {
            assert caption != null;
            // For example, "&cStop" becomes the section-sign color code followed by "Stop".
            caption = ChatColor.translateAlternateColorCodes('&', caption);
        }
 
        return caption;
    }
}
