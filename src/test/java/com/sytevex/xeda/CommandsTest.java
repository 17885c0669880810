/*
 * Checks plug-in start-up, the /xeda and /alerts commands and the checks menu through TestServer
 * script lines, reading config.yml back from disk to confirm what was saved. Menu clicks are
 * followed both into the file and into the live Check objects.
 */
package com.sytevex.xeda;

import static com.sytevex.xeda.TestServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sytevex.xeda.checks.Check;
import com.sytevex.xeda.utilities.Utilities;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

/**
 * The start, the commands and the checks menu.
 */
public class CommandsTest {

	/**
	 * Loads config.yml fresh from the data folder, so assertions test what was written to disk
	 * rather than only the config held in memory.
	 */
	private static YamlConfiguration saved() {
		return YamlConfiguration.loadConfiguration(new File(DATA, "config.yml"));
	}

	@Test
	public void startWritesEveryCheckAndKeepsTheUsersValues() throws Exception {
		run("@Boss op", "@Boss join", "@Guest join");
		has(started, "[INFO] [Xeda] Violations have been reset.");
		assertEquals(40, Utilities.checks.size());
		// Forty checks are registered and config.yml holds one section per check, each with four
		// keys.
		assertEquals(40, ((Map<?, ?>) saved().get("checks")).size());
		for (Check check : Utilities.checks) assertEquals(4, ((Map<?, ?>) saved().get("checks." + check.getIdentifier())).size());
		// A check whose values the user never changed is saved with the code's values, in the
		// order enabled, bannable, banTimer, maxViolations.
		assertEquals("{enabled=true, bannable=true, banTimer=false, maxViolations=5}", saved().get("checks.KillAuraG").toString());
		// The user's values win over the code's: FastLadder's 3 over 7, auto-enable over false.
		assertEquals(3, saved().getInt("checks.FastLadder.maxViolations"));
		assertEquals(3, check("FastLadder").getMaxViolations());
		assertEquals(300, saved().getInt("settings.latency.ping"));
		// The operator Boss has alerts on after joining, while Guest does not.
		assertTrue(Utilities.hasAlertsOn(player("Boss")) && !Utilities.hasAlertsOn(player("Guest")));
		assertTrue(new File(DATA, "language.yml").exists() && new File(DATA, "permissions.yml").exists());
	}

	@Test
	public void xedaAloneHelpLagAndGc() throws Exception {
		// Lines without "@" are console commands, so "xeda help" checks the console's help and
		// "/xeda performance" checks the lag report.
		String out = run("@Staff /xeda", "@Visitor join", "@Visitor /xeda", "@Visitor /xeda help", "xeda help", "/xeda performance", "xeda clean");
		has(out, "[Staff] [Xeda] For commands and information, type /xeda help", "[Visitor] [Xeda] You do not have permission to do that.",
				"/xeda gui - Shows a GUI for easier management.", "[Xeda] The garbage collector has been run.");
		// A player without permission gets the refusal and not the help text.
		lacks(out, "[Visitor] /xeda help");
		// The performance report must list TPS, free, max and used RAM in MB and the server usage
		// percentage, each on its own line and in that order.
		assertTrue(out, out.matches("(?s).*TPS: [\\d.]+\\nFree Ram: \\d+MB\\nMax Ram: \\d+MB\\nUsed Ram: \\d+MB\\nServer Usage: [\\d.]+%.*"));
	}

	@Test
	public void reloadReadsTheConfigAgain() throws Exception {
		Path config = new File(DATA, "config.yml").toPath();
		// Rewrites the tps value in the saved file from 17 to 16, so that only a real reload from
		// disk can make getInt return 16.
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("tps: 17", "tps: 16").getBytes("UTF-8"));
		has(run("xeda reload"), "[Xeda] The configuration files have been reloaded.");
		assertEquals(16, Main.pl.getConfig().getInt("settings.latency.tps"));
	}

	@Test
	public void cancelAnswersEachCase() throws Exception {
		// Covers no name, an offline name, and a player named in a different case than they joined
		// with, each with its own answer.
		has(run("xeda cancel", "xeda cancel Nobody", "@Suspect join", "xeda cancel suspect"), "[Xeda] Please name a player.\n[Xeda] That player is not online.",
				"[Xeda] The autoban of suspect has been cancelled.");
	}

	@Test
	public void alertsToggleAndSwitch() throws Exception {
		// Two bare /alerts calls toggle off and then on, the disable/on/off arguments set the
		// state directly, and a console call or a call without permission is refused.
		String out = run("@Mod op", "@Mod join", "@Mod /alerts", "@Mod /alerts", "@Mod /alerts disable", "@Mod /alerts on", "@Mod /alerts off", "alerts",
				"@Visitor3 join", "@Visitor3 /alerts");
		has(out, "[Mod] [Xeda] Alerts disabled.\n[Mod] [Xeda] Alerts enabled.\n[Mod] [Xeda] Alerts disabled.\n[Mod] [Xeda] Alerts enabled.\n"
				+ "[Mod] [Xeda] Alerts disabled.\n[Xeda] Only players can do that.", "[Visitor3] [Xeda] You do not have permission to do that.");
	}

	@Test
	public void theMenuListsEveryCheckOnACheckeredGround() throws Exception {
		String out = run("@Staff /xeda gui", "@Staff inventory", "xeda gui", "@Visitor4 join", "@Visitor4 /xeda gui", "@Visitor4 inventory");
		// With 40 checks the menu has (40 + 8) / 9 * 9 = 45 slots, so slots 40 to 44 hold panes
		// that alternate colour by parity: 40 gives 7 and 41 gives 15.
		has(out, "Staff's open inventory: Xeda Checks\n0: WOOL:5 Ascension (Type A) | Enabled: true | Bannable: true | Ban timer: false | Max violations: 5\n",
				"\n40: STAINED_GLASS_PANE:7  \n41: STAINED_GLASS_PANE:15  \n", "[Xeda] Only players can do that.\n", "Visitor4 has no inventory open");
		assertEquals(out, 40, count(out, ": WOOL:"));
	}

	@Test
	public void menuClicksToggleTheCheckInConfigAndInPlay() throws Exception {
		Check fastLadder = check("FastLadder");
		// The click targets FastLadder's slot, which is its index in Utilities.checks, because the
		// menu lays out checks in that order.
		String click = "@Staff click " + Utilities.checks.indexOf(fastLadder);
		run("@Staff /xeda gui", click, "@Off join");
		// The first left click turns the check off both in the saved file and in the live check,
		// so a later climb gives no report.
		assertTrue(!saved().getBoolean("checks.FastLadder.enabled") && !fastLadder.isEnabled());
		lacks(run(climb("Off", 14)), "failed FastLadder");
		// A second click turns it back on, and the reopened menu shows slot 9 as green wool.
		has(run(click, "@Staff inventory", "@On join"), "9: WOOL:5 FastLadder | Enabled: true");
		assertTrue(saved().getBoolean("checks.FastLadder.enabled"));
		assertEquals(1, count(run(climb("On", 14)), "[Staff] [Xeda] On failed FastLadder"));
		// A right click toggles bannable and a shift click the ban timer, each written to the file
		// and to the check.
		run(click + " right", click + " shift");
		assertTrue(!saved().getBoolean("checks.FastLadder.bannable") && !fastLadder.isBannable());
		assertTrue(saved().getBoolean("checks.FastLadder.banTimer") && fastLadder.hasBanTimer());
		run(click + " right", click + " shift");
		// Repeating both clicks restores the starting values, bannable with no ban timer.
		assertTrue(fastLadder.isBannable() && !fastLadder.hasBanTimer());
	}
}
