/*
 * Bukkit plugin entry point for an anticheat. onEnable first publishes the instance in the static
 * pl, then builds the list of checks in Utilities.checks. The config defaults are then written
 * from each check's current settings. Permissions, commands, Bukkit and ProtocolLib listeners and
 * the violations task are registered last. The order matters: registerConfiguration reads the
 * checks built before it, and registerEvents registers only checks whose isEnabled is true at that
 * point. The static reload re-reads the config through pl, so it is only usable after onEnable has
 * run.
 */
package com.sytevex.xeda;

import com.comphenix.protocol.ProtocolLibrary;
import com.sytevex.xeda.checks.Check;
import com.sytevex.xeda.checks.combat.AutoClicker;
import com.sytevex.xeda.checks.combat.Criticals;
import com.sytevex.xeda.checks.combat.HitBoxes;
import com.sytevex.xeda.checks.combat.KillAura;
import com.sytevex.xeda.checks.combat.Reach;
import com.sytevex.xeda.checks.combat.Regen;
import com.sytevex.xeda.checks.combat.Twitch;
import com.sytevex.xeda.checks.movement.Ascension;
import com.sytevex.xeda.checks.movement.Clip;
import com.sytevex.xeda.checks.movement.FastLadder;
import com.sytevex.xeda.checks.movement.Fly;
import com.sytevex.xeda.checks.movement.Jesus;
import com.sytevex.xeda.checks.movement.NoFall;
import com.sytevex.xeda.checks.movement.NoSlowdown;
import com.sytevex.xeda.checks.movement.NormalMovements;
import com.sytevex.xeda.checks.movement.Phase;
import com.sytevex.xeda.checks.movement.Speed;
import com.sytevex.xeda.checks.movement.Spider;
import com.sytevex.xeda.checks.movement.Step;
import com.sytevex.xeda.checks.other.BlockInteract;
import com.sytevex.xeda.checks.other.Crash;
import com.sytevex.xeda.checks.other.Exploit;
import com.sytevex.xeda.checks.other.Latency;
import com.sytevex.xeda.checks.other.MorePackets;
import com.sytevex.xeda.checks.other.Sneak;
import com.sytevex.xeda.checks.other.Timer;
import com.sytevex.xeda.checks.other.Vape;
import com.sytevex.xeda.commands.Alert;
import com.sytevex.xeda.commands.Xeda;
import com.sytevex.xeda.handlers.LanguageHandler;
import com.sytevex.xeda.handlers.PermissionHandler;
import com.sytevex.xeda.listeners.Listeners;
import com.sytevex.xeda.listeners.PacketListeners;
import com.sytevex.xeda.tasks.Violations;
import com.sytevex.xeda.utilities.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin {

	/**
	 * Initialised when the class loads, through the running server's scheduler.
	 */
	public static BukkitScheduler bs = Bukkit.getServer().getScheduler();
	private final PluginManager plm = Bukkit.getPluginManager();
	/**
	 * Set first in onEnable because reload and the listener loop in registerEvents read it instead
	 * of this.
	 */
	public static Main pl;

	/**
	 * Each call builds fresh handlers around pl. The config is reloaded from disk before they
	 * reload, so they see the new file contents.
	 */
	public static void reload() {
		PermissionHandler ph = new PermissionHandler(pl);
		LanguageHandler lh = new LanguageHandler(pl);
		pl.reloadConfig();
		ph.reload();
		lh.reload();
	}

	/**
	 * Inner checks need an outer instance, so each one gets a new throwaway outer object, for
	 * example new Ascension().new AscensionA(this). The list order set here is the order every
	 * later loop over Utilities.checks follows.
	 */
	private void registerChecks() {
		Utilities.checks.add(new Ascension().new AscensionA(this));
		Utilities.checks.add(new Ascension().new AscensionB(this));
		Utilities.checks.add(new AutoClicker().new AutoClickerA(this));
		Utilities.checks.add(new AutoClicker().new AutoClickerB(this));
		Utilities.checks.add(new BlockInteract(this));
		Utilities.checks.add(new Clip(this));
		Utilities.checks.add(new Crash(this));
		Utilities.checks.add(new Criticals(this));
		Utilities.checks.add(new Exploit(this));
		Utilities.checks.add(new FastLadder(this));
		Utilities.checks.add(new Fly().new FlyA(this));
		Utilities.checks.add(new Fly().new FlyB(this));
		Utilities.checks.add(new HitBoxes(this));
		Utilities.checks.add(new Jesus(this));
		Utilities.checks.add(new KillAura().new KillAuraA(this));
		Utilities.checks.add(new KillAura().new KillAuraB(this));
		Utilities.checks.add(new KillAura().new KillAuraC(this));
		Utilities.checks.add(new KillAura().new KillAuraD(this));
		Utilities.checks.add(new KillAura().new KillAuraE(this));
		Utilities.checks.add(new KillAura().new KillAuraF(this));
		Utilities.checks.add(new KillAura().new KillAuraG(this));
		Utilities.checks.add(new MorePackets(this));
		Utilities.checks.add(new NoFall(this));
		Utilities.checks.add(new NormalMovements(this));
		Utilities.checks.add(new NoSlowdown(this));
		Utilities.checks.add(new Phase(this));
		Utilities.checks.add(new Reach().new ReachA(this));
		Utilities.checks.add(new Reach().new ReachB(this));
		Utilities.checks.add(new Reach().new ReachC(this));
		Utilities.checks.add(new Regen(this));
		Utilities.checks.add(new Sneak(this));
		Utilities.checks.add(new Speed().new SpeedA(this));
		Utilities.checks.add(new Speed().new SpeedB(this));
		Utilities.checks.add(new Speed().new SpeedR(this));
		Utilities.checks.add(new Spider(this));
		Utilities.checks.add(new Step(this));
		Utilities.checks.add(new Timer().new TimerA(this));
		Utilities.checks.add(new Timer().new TimerB(this));
		Utilities.checks.add(new Twitch(this));
		Utilities.checks.add(new Vape(this));
	}

	/**
	 * Per-check defaults come from the check's fields at this moment. A check left at
	 * MaxViolations 5 yields checks.<id>.maxViolations: 5. copyDefaults(true) fills in only keys
	 * the file lacks, so saveConfig keeps values a server owner already set.
	 */
	private void registerConfiguration() {
		getConfig().addDefault("settings.bans.command", "aacstaffnotify %player% Cheats rilevati");
		getConfig().addDefault("settings.bans.broadcast", true);
		getConfig().addDefault("settings.bans.broadcast-message", "&5&l[&dAntiCheat&5&l] &e&l> &4%player% &crisulta sospetto di utilizzo di cheat.");
		getConfig().addDefault("settings.alerts.auto-enable", false);
		getConfig().addDefault("settings.violations.reset-time", 60);
		getConfig().addDefault("settings.violations.reset-automatically", true);
		getConfig().addDefault("settings.violations.send-to-console", false);
		getConfig().addDefault("settings.violations.broadcast-reset", true);
		getConfig().addDefault("settings.gui.checkered", true);
		getConfig().addDefault("settings.latency.ping", 300);
		getConfig().addDefault("settings.latency.tps", 17);
		getConfig().addDefault("settings.modes.SoTW", false);
		for (Check check : Utilities.checks) {
			getConfig().addDefault("checks." + check.getIdentifier() + ".enabled", check.isEnabled());
			getConfig().addDefault("checks." + check.getIdentifier() + ".bannable", check.isBannable());
			getConfig().addDefault("checks." + check.getIdentifier() + ".banTimer", check.hasBanTimer());
			getConfig().addDefault("checks." + check.getIdentifier() + ".maxViolations", check.getMaxViolations());
		}
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	/**
	 * Node names are not fixed strings. PermissionHandler resolves each key, so the config decides
	 * the actual node registered.
	 */
	private void registerPermissions() {
		PermissionHandler ph = new PermissionHandler(this);
		plm.addPermission(new Permission(ph.get("commands.gui")));
		plm.addPermission(new Permission(ph.get("commands.help")));
		plm.addPermission(new Permission(ph.get("commands.reload")));
		plm.addPermission(new Permission(ph.get("commands.lag")));
		plm.addPermission(new Permission(ph.get("commands.clean")));
		plm.addPermission(new Permission(ph.get("commands.alerts")));
		plm.addPermission(new Permission(ph.get("bypasses.checks")));
	}

	/**
	 * getCommand returns null for a command not declared in the plugin descriptor, which would
	 * make setExecutor throw here.
	 */
	private void registerCommands() {
		getCommand("xeda").setExecutor(new Xeda());
		getCommand("alerts").setExecutor(new Alert());
	}

	private void registerEvents() {
		plm.registerEvents(new Latency(this), this);
		// This Lag listener and the one stored in Utilities.lag below are two distinct instances.
		plm.registerEvents(new Utilities.ChecksGUI(this), this);
		plm.registerEvents(new Utilities.Lag(this), this);
		plm.registerEvents(new Listeners(), this);
		// Packet-level checks come through ProtocolLib, separately from the Bukkit event
		// registrations above.
		ProtocolLibrary.getProtocolManager().addPacketListener(new PacketListeners(this));
		Utilities.lag = new Utilities.Lag(this);
		// This Vape is a separate instance from the one in checks. It only handles messages on the
		// "Vaper" channel.
		getServer().getMessenger().registerIncomingPluginChannel(this, "Vaper", new Vape(this));
		// Every enabled check is registered here once. Check.setEnabled relies on this and only
		// registers a check again after it was disabled, here by the config or later.
		for (Check check : Utilities.checks) if (check.isEnabled()) plm.registerEvents(check, pl);
	}

	/**
	 * run() is invoked directly on the enabling thread rather than submitted to the scheduler.
	 */
	private void registerTasks() {
		new Violations().run();
	}

	/**
	 * Steps run in dependency order. Checks must exist before the config defaults are written, and
	 * the config must be saved before events register the enabled checks.
	 */
	public void onEnable() {
		pl = this;
		registerChecks();
		registerConfiguration();
		registerPermissions();
		registerCommands();
		registerEvents();
		registerTasks();
	}
}
