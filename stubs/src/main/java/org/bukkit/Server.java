// Stand-in for the Bukkit API (see README): what the stand-in server holds and the plug-in reads.
package org.bukkit;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public abstract class Server {
	protected final BukkitScheduler scheduler = new BukkitScheduler();
	protected final PluginManager pluginManager = new PluginManager();
	protected final Messenger messenger = new Messenger();
	protected final ConsoleCommandSender console = new ConsoleCommandSender();
	protected final Map<String, Player> players = new ConcurrentSkipListMap<String, Player>(String.CASE_INSENSITIVE_ORDER);
	protected final Map<String, Command> commands = new ConcurrentHashMap<String, Command>();

	public BukkitScheduler getScheduler() { return scheduler; }
	public PluginManager getPluginManager() { return pluginManager; }
	public Messenger getMessenger() { return messenger; }
	/**
	 * Exact names only, any case; Bukkit also matches prefixes.
	 */
	public Player getPlayer(String name) { return players.get(name); }
	public Collection<? extends Player> getOnlinePlayers() { return players.values(); }
	public ConsoleCommandSender getConsoleSender() { return console; }

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" +");
		Command command = commands.get(words[0].toLowerCase());
		// Unknown commands echo the full line here, not Bukkit's own message.
		if (command == null) sender.sendMessage("Unknown command: " + commandLine);
		return command != null && command.getExecutor().onCommand(sender, command, words[0], java.util.Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * No permission filter here, unlike Bukkit.
	 */
	public int broadcastMessage(String message) {
		for (Player player : players.values()) player.sendMessage(message);
		console.sendMessage(message);
		return players.size() + 1;
	}
}
