// Stand-in for the Bukkit API (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.Configuration;

public abstract class FileConfiguration extends Configuration {
	public abstract void save(File file) throws IOException;
}
