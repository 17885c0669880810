// Stand-in for a Minecraft server (see README): loads one plug-in and drives it from a console.
package standin;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.comphenix.protocol.*;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers.EntityUseAction;

/**
 * One world and a main thread at 20 ticks a second, on which the console's lines are done in order.
 */
public class StandInServer extends Server {
	private final File folder;
	private final World world = new World();
	private final Set<String> ops = ConcurrentHashMap.newKeySet();
	private final BlockingQueue<Runnable> mainThread = new LinkedBlockingQueue<Runnable>();
	private int entityIds;

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
			server.execute(line);
		System.exit(0);
	}

	public StandInServer(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
		Thread thread = new Thread(() -> {
			for (long next = System.nanoTime();;) {
				long wait = next - System.nanoTime();
				if (wait <= 0) {
					scheduler.mainThreadHeartbeat();
					next = Math.max(next + 50000000L, System.nanoTime());
				} else try {
					Runnable task = mainThread.poll(wait, TimeUnit.NANOSECONDS);
					if (task != null) task.run();
				} catch (InterruptedException e) {
					return;
				}
			}
		}, "Server thread");
		thread.setDaemon(true);
		thread.start();
	}

	private <T> T onMainThread(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		mainThread.add(task);
		try {
			return task.get();
		} catch (ExecutionException e) {
			e.getCause().printStackTrace();
			return null;
		}
	}

	// Loads and enables the plug-in that the plugin.yml of a jar or classes folder names.
	public JavaPlugin load(File file) throws Exception {
		return onMainThread(() -> {
			URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
			Map<?, ?> description;
			try (InputStream in = loader.findResource("plugin.yml").openStream()) {
				description = new Yaml().load(in);
			}
			String name = description.get("name").toString();
			for (Object command : ((Map<?, ?>) description.get("commands")).keySet())
				commands.put(command.toString(), new Command(command.toString()));
			System.out.println("[INFO] Loading " + name + " v" + description.get("version"));
			JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString(), true, loader).newInstance();
			plugin.init(name, new File(folder, "plugins/" + name), loader, commands);
			System.out.println("[INFO] Enabling " + name);
			plugin.setEnabled(true);
			return plugin;
		});
	}

	// Does one console line, then waits for the async tasks it started.
	public void execute(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if (words[0].equals("wait"))
			Thread.sleep(Long.parseLong(words[1]));
		else if (!words[0].isEmpty())
			onMainThread(() -> perform(line.trim(), words));
		scheduler.awaitAsync();
	}

	private Object perform(String line, String[] words) throws Exception {
		String name = words[0].substring(1);
		if (words[0].equals("block")) {
			world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).setType(Material.valueOf(words[4]));
		} else if (!words[0].startsWith("@") || words.length < 2) {
			dispatchCommand(console, line.replaceFirst("^/", ""));
		} else if (words[1].equals("op")) {
			ops.add(name);
			if (players.containsKey(name)) players.get(name).setOp(true);
		} else if (words[1].equals("join")) {
			join(name);
		} else if (!players.containsKey(name)) {
			System.out.println(name + " is not online");
		} else {
			String[] parts = line.split(" +", 3);
			perform(players.get(name), words, parts.length > 2 ? parts[2] : "");
		}
		return null;
	}

	private void join(String name) {
		Player player = new Player(name, ++entityIds, new Location(world, 0, 64, 0));
		player.setOp(ops.contains(name));
		// The login event's outcome is not checked, so the player always joins; a real server
		// turns away a disallowed login.
		call(new PlayerLoginEvent(player));
		players.put(name, player);
		System.out.println(name + " logged in with entity id " + player.getEntityId() + " at (0.0, 64.0, 0.0)");
		call(new PlayerJoinEvent(player));
	}

	private void perform(Player player, String[] words, String rest) throws Exception {
		String name = player.getName();
		Inventory inventory = player.getOpenInventory();
		switch (words[1]) {
		case "kick":
			if (call(new PlayerKickEvent(player, rest))) break;
			System.out.println(name + " was kicked: " + rest);
			// and quits
		case "quit":
			// The player leaves the online list before the quit event here, while on a real server
			// handlers still see them online.
			players.remove(name);
			call(new PlayerQuitEvent(player));
			System.out.println(name + " left the game");
			break;
		case "move":
			PlayerMoveEvent move = new PlayerMoveEvent(player, player.getLocation(), new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			if (!call(move)) player.teleport(move.getTo());
			break;
		case "velocity":
			call(new PlayerVelocityEvent(player));
			break;
		case "ping":
			player.setPing(Integer.parseInt(words[2]));
			break;
		case "packet":
			// Numbers fill the packet's integers in order, words its entity use actions.
			PacketType type = (PacketType) PacketType.Play.Client.class.getField(words[2]).get(null);
			PacketContainer packet = new PacketContainer(type);
			for (int i = 3, integers = 0, actions = 0; i < words.length; i++) {
				if (words[i].matches("-?\\d+")) packet.getIntegers().write(integers++, Integer.parseInt(words[i]));
				else packet.getEntityUseActions().write(actions++, EntityUseAction.valueOf(words[i]));
			}
			if (!ProtocolLibrary.getProtocolManager().receiveClientPacket(player, packet))
				System.out.println(name + "'s " + type + " packet was dropped");
			break;
		case "message":
			messenger.dispatchIncomingMessage(player, words[2], rest.substring(words[2].length()).trim().getBytes("UTF-8"));
			break;
		case "click":
		case "inventory":
			if (inventory == null)
				System.out.println(name + " has no inventory open");
			else if (words[1].equals("click"))
				call(new InventoryClickEvent(player, inventory, Integer.parseInt(words[2]), rest.endsWith(" right"), rest.endsWith(" shift")));
			else {
				System.out.println(name + "'s open inventory: " + ChatColor.stripColor(inventory.getTitle()));
				for (int slot = 0; slot < inventory.getSize(); slot++) {
					ItemStack item = inventory.getItem(slot);
					if (item == null) continue;
					String lore = item.getItemMeta().getLore() == null ? "" : " | " + String.join(" | ", item.getItemMeta().getLore());
					System.out.println(slot + ": " + item.getType() + ":" + item.getDurability() + " " + ChatColor.stripColor(item.getItemMeta().getDisplayName() + lore));
				}
			}
			break;
		default:
			dispatchCommand(player, (words[1] + " " + rest).trim().replaceFirst("^/", ""));
		}
	}

	// Hands the event to its handlers; true when one of them cancelled it.
	private boolean call(Event event) {
		pluginManager.callEvent(event);
		return event.isCancelled();
	}
}
