/*
 * Two rate checks flag players whose client sends updates faster than expected. TimerA times each
 * PacketPlayerEvent against the previous one for the same player and collects the gaps in windows
 * of 20. It counts consecutive windows whose average gap is under 48 ms and logs after five in a
 * row. TimerB counts real position changes in spans of about one second from PlayerMoveEvent and
 * logs when a span holds more than 35. All state is kept per player UUID; TimerA's quit handler
 * clears its own maps and the shared static gap lists, but not TimerB's map.
 */
package com.sytevex.xeda.checks.other;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;
import com.sytevex.xeda.events.PacketPlayerEvent;
import com.sytevex.xeda.handlers.PermissionHandler;
import com.sytevex.xeda.utilities.Utilities;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Timer implements Listener{

	/**
	 * Static, so every instance shares it; it holds each player's partial window of gaps until the
	 * window reaches 20 entries.
	 */
	private static Map<UUID, List<Long>> packetDeltas = new HashMap<UUID, List<Long>>();
	
	public class TimerA extends Check implements Listener{

		/**
		 * Time of the previous judged packet per player, the base from which the next gap is
		 * measured.
		 */
		Map<UUID, Long> lastTimer = new HashMap<UUID, Long>();
		/**
		 * Number of consecutive fast windows per player, carried between packets.
		 */
		Map<UUID, Integer> timerTicks = new HashMap<UUID, Integer>();
		
		public TimerA(Main main) {
			super("TimerA", "Timer (Type A)", main);
			setEnabled(true);
			setBannable(false);
			setMaxViolations(5);
		}
		
		@EventHandler(
				priority = EventPriority.NORMAL,
				ignoreCancelled = true)
		public void onQuit(PlayerQuitEvent e) {
			// Dropping these entries on quit means a rejoining player starts with no old
			// timestamp, window or streak.
			if(lastTimer.containsKey(e.getPlayer().getUniqueId())) {
				lastTimer.remove(e.getPlayer().getUniqueId());
			}
			if(packetDeltas.containsKey(e.getPlayer().getUniqueId())) {
				packetDeltas.remove(e.getPlayer().getUniqueId());
			}
			if(timerTicks.containsKey(e.getPlayer().getUniqueId())) {
				timerTicks.remove(e.getPlayer().getUniqueId());
			}
		}
		
		@EventHandler(
				priority = EventPriority.NORMAL,
				ignoreCancelled = true)
		public void onPacket(PacketPlayerEvent e) {
			if(!isEnabled()) return;
			
			PermissionHandler ph = new PermissionHandler(Main.pl);
			Player p = e.getPlayer();
			
			if(!getMain().isEnabled()) return;
			if(p.hasPermission(ph.get("bypasses.checks"))) return;
			// While server TPS is below the configured cutoff or ping is over 340, the handler
			// returns before lastTimer is updated, so the next judged gap also spans the skipped
			// packets.
			if(Utilities.getLag().getTPS() < Utilities.getTPSCancel()) return;
			if(Utilities.getLag().getPing(p) > 340) return;
			int count = 0;
			
			if(timerTicks.containsKey(p.getUniqueId())) count = timerTicks.get(p.getUniqueId());
			
			if(lastTimer.containsKey(p.getUniqueId())) {
				// A player's first judged packet only records its time; gaps start with the second
				// packet.
				long delta = System.currentTimeMillis() - lastTimer.get(p.getUniqueId());
				List<Long> list = new ArrayList<Long>();
				
				if(packetDeltas.containsKey(p.getUniqueId())) {
					list = packetDeltas.get(p.getUniqueId());
				}
				list.add(delta);
				
				// Deltas are judged in windows of 20. A full window is removed from packetDeltas so the
				// next packet starts a fresh list.
				if(list.size() == 20) {
					packetDeltas.remove(p.getUniqueId());
					for(Long l : list) {
						// A gap under 1 ms ends the handler after the window is already dropped,
						// leaving count, lastTimer and timerTicks unchanged, so the next gap is
						// measured from the older timestamp.
						if(l < 1) return;
					}
					long average = Utilities.UMath.averageLong(list);
					
					// Example: 20 gaps averaging 45 ms raise the streak by one, while a window
					// averaging 50 ms resets it to 0.
					if(average < 48) {
						count++;
					} else {
						count = 0;
					}
				} else {
					packetDeltas.put(p.getUniqueId(), list);
				}
			}
			
			// Five fast windows in a row, that is 100 gaps, trigger a log, and the streak restarts
			// from 0.
			if(count > 4) {
				count = 0;
				Utilities.logCheat(this, p, null);
			}
			
			lastTimer.put(p.getUniqueId(), System.currentTimeMillis());
			timerTicks.put(p.getUniqueId(), count);
		}
	}
	
	public class TimerB extends Check implements Listener{

		/**
		 * Per player, the number of moves counted in the current span paired with the time that
		 * span began.
		 */
		Map<UUID, Map.Entry<Integer, Long>> timerTicks = new HashMap<UUID, Map.Entry<Integer, Long>>();
		
		public TimerB(Main main) {
			super("TimerB", "Timer (Type B)", main);
			setEnabled(true);
			setBannable(false);
			setViolationsToNotify(1);
			setMaxViolations(9);
		}
		
		@EventHandler(
				priority = EventPriority.NORMAL,
				ignoreCancelled = true)
		public void onMove(PlayerMoveEvent e) {
			if(!isEnabled()) return;
			
			PermissionHandler ph = new PermissionHandler(Main.pl);
			
			if(!getMain().isEnabled()) return;
			
			Player p = e.getPlayer();
			if(p.hasPermission(ph.get("bypasses.checks"))) return;
			if(Utilities.isSOTWMode()) return;
			if(Utilities.getLag().getPing(p) > 500) return;
			
			// Events with no change in position, such as looking around, are not counted.
			if(e.getFrom().getX() == e.getTo().getX() && e.getFrom().getZ() == e.getTo().getZ() && e.getFrom().getY() == e.getTo().getY()) return;
			
			int count = 0;
			// For a player with no entry, the span starts at the current time.
			long time = System.currentTimeMillis();
			
			if(timerTicks.containsKey(p.getUniqueId())) {
				count = timerTicks.get(p.getUniqueId()).getKey();
				time = timerTicks.get(p.getUniqueId()).getValue();
			}
			count++;
			
			// A span is closed only by a later move, after UTime.elapsed reports that 1000 ms have
			// passed. The closing move is included in the old count, so 36 moves by then are
			// logged. If the player stops moving, a span can run longer than a second.
			if(timerTicks.containsKey(p.getUniqueId()) && Utilities.UTime.elapsed(time, 1000L)){
				if(count > 35) {
					Utilities.logCheat(this, p, null, "Experimental");
				}
				// The next span starts empty at the current time.
				count = 0;
				time = Utilities.UTime.nowLong();
			}
			
			timerTicks.put(p.getUniqueId(), new AbstractMap.SimpleEntry<Integer, Long>(count, time));
		}
	}
}
