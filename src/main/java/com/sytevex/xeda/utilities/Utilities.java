package com.sytevex.xeda.utilities;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;
import com.sytevex.xeda.handlers.LanguageHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class Utilities {

	/**
	 * Every registered check, in the order of Main.registerChecks.
	 */
	public static List<Check> checks = new ArrayList<Check>();
	public static Lag lag;
	/**
	 * Player UUID to the time in ms of their last velocity.
	 */
	public static Map<UUID, Long> lastVelocity = new ConcurrentHashMap<UUID, Long>();
	/**
	 * Players with alerts on.
	 */
	private static Set<UUID> alertsOn = ConcurrentHashMap.newKeySet();
	/**
	 * Player UUID to the violations counted per check identifier.
	 */
	private static Map<UUID, Map<String, Integer>> violations = new ConcurrentHashMap<UUID, Map<String, Integer>>();
	/**
	 * The autoban queue: player UUID to the task that bans them.
	 */
	private static Map<UUID, BukkitTask> autoBanQueue = new ConcurrentHashMap<UUID, BukkitTask>();
	private static final long AUTOBAN_DELAY_SECONDS = 10L;

	public static Lag getLag() {
		return lag;
	}

	public static Map<UUID, Long> getLastVelocity() {
		return lastVelocity;
	}

	public static void RegisterListener(Listener listener) {
		Bukkit.getPluginManager().registerEvents(listener, Main.pl);
	}

	public static boolean isSOTWMode() {
		return Main.pl.getConfig().getBoolean("settings.modes.SoTW");
	}

	public static int getTPSCancel() {
		return Main.pl.getConfig().getInt("settings.latency.tps");
	}

	public static boolean hasAlertsOn(Player p) {
		return alertsOn.contains(p.getUniqueId());
	}

	public static void turnAlertsOn(Player p) {
		alertsOn.add(p.getUniqueId());
	}

	public static void turnAlertsOff(Player p) {
		alertsOn.remove(p.getUniqueId());
	}

	public static void toggleAlerts(Player p) {
		if (!alertsOn.remove(p.getUniqueId())) alertsOn.add(p.getUniqueId());
	}

	/**
	 * Sends the message, after the prefix, to every online player with alerts on.
	 */
	public static void alert(String message) {
		String prefix = new LanguageHandler(Main.pl).get("messages.prefix", true);
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (hasAlertsOn(p)) p.sendMessage(prefix + message);
		}
	}

	/**
	 * Counts one violation of the check for the player. From the check's violations-to-notify on,
	 * staff with alerts on are told; at maxViolations a bannable check bans the player, at once or,
	 * with its ban timer, after AUTOBAN_DELAY_SECONDS unless the player is taken out of the queue.
	 */
	public static void logCheat(Check check, Player p, String info, String... extra) {
		int count = violations.computeIfAbsent(p.getUniqueId(), k -> new ConcurrentHashMap<String, Integer>()).merge(check.getIdentifier(), 1, Integer::sum);
		if (count >= check.getViolationsToNotify()) {
			String message = C.Gray + " " + p.getName() + " failed " + C.Red + check.getName() + C.Gray + " (" + count + "/" + check.getMaxViolations() + ")";
			if (info != null) message += C.DGray + ": " + info;
			if (extra.length > 0) message += C.DGray + " [" + String.join(", ", extra) + "]";
			alert(message);
			if (Main.pl.getConfig().getBoolean("settings.violations.send-to-console")) Main.pl.getLogger().info(ChatColor.stripColor(message).trim());
		}
		if (count < check.getMaxViolations() || !check.isBannable()) return;
		if (!check.hasBanTimer()) {
			ban(p);
		} else if (!autoBanQueue.containsKey(p.getUniqueId())) {
			alert(C.Gray + " " + p.getName() + " will be banned in " + AUTOBAN_DELAY_SECONDS + " seconds.");
			autoBanQueue.put(p.getUniqueId(), Main.bs.runTaskLater(Main.pl, () -> {
				autoBanQueue.remove(p.getUniqueId());
				ban(p);
			}, AUTOBAN_DELAY_SECONDS * 20L));
		}
	}

	private static void ban(Player p) {
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Main.pl.getConfig().getString("settings.bans.command").replace("%player%", p.getName()));
		if (Main.pl.getConfig().getBoolean("settings.bans.broadcast"))
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Main.pl.getConfig().getString("settings.bans.broadcast-message")).replace("%player%", p.getName()));
	}

	public static void removeFromAutoBanQueue(Player p) {
		BukkitTask task = autoBanQueue.remove(p.getUniqueId());
		if (task != null) task.cancel();
	}

	public static void removeViolations(Player p) {
		violations.remove(p.getUniqueId());
	}

	public static void resetAllViolations() {
		violations.clear();
	}

	public static class C {
		public static final String Gray = ChatColor.GRAY.toString();
		public static final String DGray = ChatColor.DARK_GRAY.toString();
		public static final String Green = ChatColor.GREEN.toString();
		public static final String Red = ChatColor.RED.toString();
		public static final String Bold = ChatColor.BOLD.toString();
		public static final String Strike = ChatColor.STRIKETHROUGH.toString();
	}

	public static class UMath {
		/**
		 * The distance between two vectors.
		 */
		public static double offset(Vector a, Vector b) {
			return a.distance(b);
		}

		public static Vector getVerticalVector(Vector v) {
			return new Vector(0, v.getY(), 0);
		}

		public static long averageLong(List<Long> list) {
			long sum = 0;
			for (Long l : list) sum += l;
			return list.isEmpty() ? 0 : sum / list.size();
		}

		/**
		 * Rounds the value to that many decimal places.
		 */
		public static double trim(int places, double value) {
			double factor = Math.pow(10, places);
			return Math.round(value * factor) / factor;
		}
	}

	public static class UTime {
		public static long nowLong() {
			return System.currentTimeMillis();
		}

		/**
		 * Whether more than ms milliseconds have passed since the given time.
		 */
		public static boolean elapsed(long since, long ms) {
			return nowLong() - since > ms;
		}
	}

	public static class UPlayer {
		/**
		 * Whether the block n below the player's feet is a ladder or vine.
		 */
		public static boolean isOnClimbable(Player p, int n) {
			Material type = p.getLocation().subtract(0, n, 0).getBlock().getType();
			return type == Material.LADDER || type == Material.VINE;
		}
	}

	/**
	 * Measures the server's ticks per second from a task that runs every tick.
	 */
	public static class Lag implements Listener {
		private long last = UTime.nowLong();
		private int ticks;
		private volatile double tps = 20.0;

		public Lag(Main main) {
			Main.bs.runTaskTimer(main, () -> {
				// Every 20 ticks, the time they took gives the rate.
				if (++ticks < 20) return;
				long now = UTime.nowLong();
				tps = Math.min(20.0, 20000.0 / Math.max(1L, now - last));
				last = now;
				ticks = 0;
			}, 0L, 1L);
		}

		public double getTPS() {
			return tps;
		}

		public int getPing(Player p) {
			return p.getPing();
		}

		public long getFreeRam() {
			return Runtime.getRuntime().freeMemory() / 1048576L;
		}

		public long getMaxRam() {
			return Runtime.getRuntime().maxMemory() / 1048576L;
		}

		/**
		 * The share of the tick rate lost, in percent.
		 */
		public double getLag() {
			return UMath.trim(2, (20.0 - getTPS()) * 5.0);
		}
	}

	/**
	 * The checks menu: one item per check; a left click toggles its enabled state, a right click
	 * bannable and a shift click its ban timer.
	 */
	public static class ChecksGUI implements Listener {
		private static final String TITLE = C.DGray + "Xeda " + C.Gray + "Checks";
		private final Main main;

		public ChecksGUI(Main main) {
			this.main = main;
		}

		public static void openMain(Player p) {
			Inventory inv = Bukkit.createInventory(null, (checks.size() + 8) / 9 * 9, TITLE);
			for (int slot = 0; slot < inv.getSize(); slot++) {
				if (slot < checks.size()) {
					Check check = checks.get(slot);
					inv.setItem(slot, item(Material.WOOL, check.isEnabled() ? 5 : 14, (check.isEnabled() ? C.Green : C.Red) + check.getName(), Arrays.asList(
							C.Gray + "Enabled: " + check.isEnabled(),
							C.Gray + "Bannable: " + check.isBannable(),
							C.Gray + "Ban timer: " + check.hasBanTimer(),
							C.Gray + "Max violations: " + check.getMaxViolations())));
				} else if (Main.pl.getConfig().getBoolean("settings.gui.checkered")) {
					inv.setItem(slot, item(Material.STAINED_GLASS_PANE, slot % 2 == 0 ? 7 : 15, " ", null));
				}
			}
			p.openInventory(inv);
		}

		private static ItemStack item(Material type, int colour, String name, List<String> lore) {
			ItemStack item = new ItemStack(type, 1, (short) colour);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(name);
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}

		@EventHandler(priority = EventPriority.NORMAL)
		public void onClick(InventoryClickEvent e) {
			if (!TITLE.equals(e.getInventory().getTitle())) return;
			e.setCancelled(true);
			if (e.getRawSlot() < 0 || e.getRawSlot() >= checks.size()) return;
			Check check = checks.get(e.getRawSlot());
			String key = e.isShiftClick() ? "banTimer" : e.isRightClick() ? "bannable" : "enabled";
			boolean value = !(e.isShiftClick() ? check.hasBanTimer() : e.isRightClick() ? check.isBannable() : check.isEnabled());
			// The config is written first, so that the setter's rule that the config's value wins
			// agrees with the click.
			main.getConfig().set("checks." + check.getIdentifier() + "." + key, value);
			main.saveConfig();
			if (e.isShiftClick()) check.setAutoBanTimer(value);
			else if (e.isRightClick()) check.setBannable(value);
			else check.setEnabled(value);
			openMain((Player) e.getWhoClicked());
		}
	}
}
