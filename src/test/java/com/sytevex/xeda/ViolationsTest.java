/*
 * Calls logCheat straight from test code against players joined on the shared server, then checks
 * the op and console lines it prints. The first two tests set their settings back before
 * asserting. The last two leave theirs changed for tests that run after them in the same JVM.
 */
package com.sytevex.xeda;

import static com.sytevex.xeda.TestServer.*;
import static org.junit.Assert.assertTrue;

import com.sytevex.xeda.checks.Check;
import com.sytevex.xeda.tasks.Violations;
import com.sytevex.xeda.utilities.Utilities;

import org.junit.Test;

/**
 * Utilities.logCheat's rules and the violation-reset task.
 */
public class ViolationsTest {

	/**
	 * Every call passes null as the third argument and the same extras, and only the output of
	 * these calls is returned.
	 */
	private static String log(String check, String name, int times, String... extra) throws Exception {
		return capture(() -> {
			for (int i = 0; i < times; i++) Utilities.logCheat(check(check), player(name), null, extra);
		});
	}

	@Test
	public void logCheatNotifiesFromViolationsToNotifyAndLogsToConsole() throws Exception {
		check("TimerA").setViolationsToNotify(2);
		Main.pl.getConfig().set("settings.violations.send-to-console", true);
		run("@Noted join");
		// With the threshold at 2, the first violation prints nothing that names the player. The
		// second reaches the op and, with send-to-console on, the console.
		String first = log("TimerA", "Noted", 1), second = log("TimerA", "Noted", 1, "a", "b");
		check("TimerA").setViolationsToNotify(1);
		Main.pl.getConfig().set("settings.violations.send-to-console", false);
		lacks(first, "Noted");
		has(second, "[Staff] [Xeda] Noted failed Timer (Type A) (2/5) [a, b]", "[INFO] [Xeda] Noted failed Timer (Type A) (2/5) [a, b]");
	}

	@Test
	public void logCheatBansAtMaxViolationsWithoutBroadcastWhenItIsOff() throws Exception {
		Main.pl.getConfig().set("settings.bans.broadcast", false);
		run("@Banned join");
		String out = log("FastLadder", "Banned", 3);
		Main.pl.getConfig().set("settings.bans.broadcast", true);
		// config.yml caps FastLadder at 3, so the third log bans. The command run for the ban is
		// not registered, so the server's Unknown command reply ends the output, with no broadcast
		// line after the (3/3) alert.
		assertTrue(out, out.endsWith("(3/3)\nUnknown command: aacstaffnotify Banned Cheats rilevati\n"));
	}

	@Test
	public void aBanTimerQueuesTheBanUntilCancelled() throws Exception {
		Check criticals = check("Criticals");
		Main.pl.getConfig().set("checks.Criticals.banTimer", true);
		criticals.setAutoBanTimer(true);
		run("@Queued join", "@Spared join");
		// Both players reach the ban queue. Cancelling one and waiting past the 10 seconds lets
		// only the other's command run, and the final 1/5 shows that the test expects the
		// cancelled player's count to start over.
		String out = log("Criticals", "Queued", 6) + log("Criticals", "Spared", 6) + run("xeda cancel Spared", "wait 11000") + log("Criticals", "Spared", 1);
		has(out, "[Staff] [Xeda] Queued will be banned in 10 seconds.\n", "[Staff] [Xeda] Spared will be banned in 10 seconds.\n",
				"Unknown command: aacstaffnotify Queued Cheats rilevati");
		lacks(out, "Unknown command: aacstaffnotify Spared");
		assertTrue(out, out.endsWith("Spared failed Criticals (1/5)\n"));
	}

	@Test
	public void violationsResetEveryResetTimeSecondsWhileTheSettingsSaySo() throws Exception {
		Main.pl.getConfig().set("settings.violations.reset-time", 1);
		String out = capture(() -> {
			new Violations().run();
			Thread.sleep(2500);
		});
		assertTrue(out, count(out, "[INFO] [Xeda] Violations have been reset.") >= 3);
		has(out, "[Staff] [Xeda] All violations have been reset.");

		Main.pl.getConfig().set("settings.violations.broadcast-reset", false);
		run("@Kept join");
		// The 1100 ms wait spans a reset, so the second log counts from 1 again. With
		// broadcast-reset off, only the console line appears.
		out = log("TimerB", "Kept", 1) + run("wait 1100") + log("TimerB", "Kept", 1);
		has(out, "[INFO] [Xeda] Violations have been reset.\n");
		lacks(out, "[Staff] [Xeda] All violations");
		assertTrue(out, out.endsWith("Kept failed Timer (Type B) (1/9)\n"));

		Main.pl.getConfig().set("settings.violations.reset-automatically", false);
		Main.pl.saveConfig();
		out = log("TimerB", "Kept", 1) + run("wait 1100") + log("TimerB", "Kept", 1);
		lacks(out, "Violations have been reset.");
		// With no reset now, the count runs on from the 1 above: 2, then 3.
		assertTrue(out, out.endsWith("Kept failed Timer (Type B) (3/9)\n"));
	}
}
