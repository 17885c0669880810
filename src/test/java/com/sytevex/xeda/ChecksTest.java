/*
 * Drives the plug-in through TestServer script lines, where "@Name ..." acts as that player and
 * bare lines run from the console, and then checks the captured output with has, lacks and count.
 * The tests cover the FastLadder, Timer, Vape and latency reports, the kick alert, and the mapping
 * of every client packet to its plug-in event.
 */
package com.sytevex.xeda;

import static com.sytevex.xeda.TestServer.*;
import static org.junit.Assert.assertEquals;

import com.sytevex.xeda.events.*;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.junit.Test;

/**
 * The checks, the listeners and the packet events.
 */
public class ChecksTest {

	/**
	 * Builds 101 pairs of "wait" and "packet" lines, so the named player sends 101 packets of one
	 * type spaced the given number of milliseconds apart.
	 */
	private static String[] packets(String name, String type, int wait) {
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < 101; i++) {
			lines.add("wait " + wait);
			lines.add("@" + name + " packet " + type);
		}
		return lines.toArray(new String[0]);
	}

	@Test
	public void fastLadderReportsTheFourteenthMoveUnlessSkipped() throws Exception {
		run("@Climber join");
		// Thirteen climbing moves stay within the limit; one further move up to y 66.8 gives the
		// first report, at 1/3, which shows the config's maximum of 3 in effect.
		lacks(run(climb("Climber", 13)), "failed FastLadder");
		has(run("@Climber move 0 66.8 0"), "[Staff] [Xeda] Climber failed FastLadder (1/3): 8% faster than normal");
		// A recorded velocity exempts the next climb, so Pushed's 14 moves produce no report until
		// quitting clears that velocity.
		run("@Pushed join", "@Pushed velocity");
		lacks(run(climb("Pushed", 14)), "failed FastLadder");
		// Quitting drops the velocity.
		run("@Pushed quit", "@Pushed join");
		has(run(climb("Pushed", 14)), "Pushed failed FastLadder");
		// The bypass permission and SoTW mode skip it.
		run("@Helper op", "@Helper join", "@Sotw join");
		lacks(run(climb("Helper", 14)), "failed FastLadder");
		// SoTW mode is switched back off before the assertion, so that a failing lacks cannot
		// leave it on for later tests.
		Main.pl.getConfig().set("settings.modes.SoTW", true);
		String out = run(climb("Sotw", 14));
		Main.pl.getConfig().set("settings.modes.SoTW", false);
		lacks(out, "failed FastLadder");
	}

	@Test
	public void timerBReportsMoreThan35MovesInASecond() throws Exception {
		run("@Runner join");
		// Forty moves sent with no wait between them, followed by a one-second wait and one more
		// move, push the count past 35 in a second; the report reads 1/9 and carries the
		// "[Experimental]" tag.
		for (int x = 1; x <= 40; x++) run("@Runner move " + x + " 64 5");
		has(run("wait 1000", "@Runner move 50 64 5"), "[Staff] [Xeda] Runner failed Timer (Type B) (1/9) [Experimental]");
	}

	@Test
	public void timerAReportsFivePacketWindowsTooFast() throws Exception {
		run("@Fast join", "@Slow join", "@Lagging join", "@Twin join", "@Lagging ping 400");
		String out = run(packets("Fast", "POSITION", 25));
		// Over 101 packets at 25 ms apart, exactly one report at 1/5 is expected, not one per
		// window.
		assertEquals(out, 1, count(out, "[Staff] [Xeda] Fast failed Timer (Type A) (1/5)"));
		lacks(run(packets("Slow", "FLYING", 60)), "failed Timer");
		// Lagging was set to a ping of 400, above the configured limit, so its equally fast
		// packets are not reported.
		lacks(run(packets("Lagging", "LOOK", 25)), "failed Timer");
		// Windows holding two packets of the same millisecond are dropped; later ones still count.
		for (int i = 0; i < 3; i++) run(packets("Twin", "FLYING", 0));
		// The two runs are joined before has, because the report may fall in either one.
		has(run(packets("Twin", "POSITION", 10)) + run(packets("Twin", "POSITION", 10)), "[Staff] [Xeda] Twin failed Timer (Type A)");
	}

	@Test
	public void vapeGreetsOnceEnabledAndBansOnItsChannel() throws Exception {
		lacks(run("@Unseen join"), "[Unseen] ");
		// Disabled by config.yml at the start, so registered by this alone.
		Main.pl.getConfig().set("checks.Vape.enabled", true);
		// The config value and the live check are both set, so the check is on both on disk and in
		// play.
		check("Vape").setEnabled(true);
		String out = run("@Vaper join", "@Vaper message Vaper hello");
		// Lines to Vaper, less those from the "[AntiCheat]" broadcast, must number exactly one,
		// meaning the greeting is sent only once.
		assertEquals(out, 1, count(out, "[Vaper] ") - count(out, "[Vaper] [AntiCheat]"));
		// The dispatched staff-notify command is not known to the test server, so its "Unknown
		// command" line shows that the command was run.
		has(out, "[Staff] [Xeda] Vaper failed Vape (1/1): Joined using Vape", "Unknown command: aacstaffnotify Vaper Cheats rilevati",
				"[Staff] [AntiCheat] > Vaper risulta sospetto di utilizzo di cheat.");
	}

	@Test
	public void latencyIsReportedOnceUntilThePingRecovers() throws Exception {
		String out = run("@Pinger join", "@Pinger ping 400", "@Pinger move 1 64 9", "@Pinger move 2 64 9", "@Pinger ping 50", "@Pinger move 3 64 9",
				"@Pinger ping 301", "@Pinger move 4 64 9");
		// Two moves at 400 ms yield one report; after the ping drops to 50, a ping of 301 reports
		// again.
		assertEquals(out, 1, count(out, "[Staff] [Xeda] Pinger has a high latency (400ms)"));
		assertEquals(out, 1, count(out, "[Staff] [Xeda] Pinger has a high latency (301ms)"));
	}

	@Test
	public void kickForFlyingAlertsStaff() throws Exception {
		// Only a kick whose reason is the flying message alerts staff; Other's kick with another
		// reason does not.
		String out = run("@Flyer join", "@Flyer kick Flying is not enabled on this server", "@Other join", "@Other kick Bye");
		has(out, "[Staff] [Xeda] Flyer was kicked for flying");
		lacks(out, "Other was kicked for flying");
	}

	/**
	 * Records every plug-in packet event as a line of text; its swing handler also cancels the
	 * ProtocolLib event, so that the drop can be seen.
	 */
	public static class Events implements Listener {
		final List<String> got = new ArrayList<String>();

		@EventHandler public void on(PacketPlayerEvent e) { got.add(e.getPlayer().getName() + " moves " + e.getType()); }
		@EventHandler public void on(PacketKillAuraEvent e) { got.add(e.getPlayer().getName() + " aura " + e.getType()); }
		@EventHandler public void on(PacketUseEntityEvent e) { got.add(e.getAttacker().getName() + " " + e.getAction() + " " + e.getAttacked().getEntityId()); }
		@EventHandler public void on(PacketHeldItemChangeEvent e) { got.add(e.getPlayer().getName() + " holds " + e.getPacketEvent().getPacketType()); }
		@EventHandler public void on(PacketBlockPlacementEvent e) { got.add(e.getPlayer().getName() + " places " + e.getPacketEvent().getPacketType()); }
		@EventHandler public void on(PacketEntityActionEvent e) { got.add(e.getPlayer().getName() + " action " + e.getAction()); }

		@EventHandler
		public void on(PacketSwingArmEvent e) {
			got.add(e.getPlayer().getName() + " swings");
			e.getPacketEvent().setCancelled(true);
		}
	}

	@Test
	public void eachClientPacketReachesItsEvent() throws Exception {
		Events events = new Events();
		run("@Sender join", "@Hit join");
		// Registered only after the joins and removed again at 1053, so that it records just the
		// six packet lines and stays out of other tests.
		Bukkit.getPluginManager().registerEvents(events, Main.pl);
		int hit = player("Hit").getEntityId();
		String out = run("@Sender packet POSITION_LOOK", "@Sender packet USE_ENTITY " + hit + " ATTACK", "@Sender packet ARM_ANIMATION",
				"@Sender packet HELD_ITEM_SLOT 3", "@Sender packet BLOCK_PLACE", "@Sender packet ENTITY_ACTION 7 2");
		HandlerList.unregisterAll(events);
		// POSITION_LOOK yields both a move and an aura entry, and "ENTITY_ACTION 7 2" yields
		// action 2, the packet's second integer.
		assertEquals("[Sender moves POSITION_LOOK, Sender aura POSITION_LOOK, Sender ATTACK " + hit + ", Sender swings, Sender holds HELD_ITEM_SLOT, "
				+ "Sender places BLOCK_PLACE, Sender action 2]", events.got.toString());
		// The only output is the drop notice, which shows that cancelling in the swing handler
		// stopped the packet.
		assertEquals("Sender's ARM_ANIMATION packet was dropped\n", out);
	}
}
