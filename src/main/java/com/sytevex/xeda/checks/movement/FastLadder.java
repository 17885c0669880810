/*
 * Counts each player's consecutive upward moves on climbable blocks whose vertical offset exceeds
 * 0.13, and logs a cheat once that streak reaches twelve. The per-player streak lives in a shared
 * static map: the move handler seeds, increments or resets it, and the quit handler drops it.
 * After a report, the entry is removed, so the player's next move only re-seeds it at zero.
 */
package com.sytevex.xeda.checks.movement;

import com.sytevex.xeda.Main;
import com.sytevex.xeda.checks.Check;
import com.sytevex.xeda.handlers.PermissionHandler;
import com.sytevex.xeda.utilities.Utilities;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class FastLadder extends Check implements Listener {

    // Consecutive too-fast climbing moves per player
    public static HashMap<Player, Integer> fastClimbs = new HashMap<Player, Integer>();

    public FastLadder(final Main main) {
        super("FastLadder","FastLadder",main);
        this.setEnabled(true);
        this.setBannable(true);
        this.setMaxViolations(7);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        // Removing the entry on quit keeps the map from holding players who have left.
        if (fastClimbs.containsKey(p)) fastClimbs.remove(p);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onMove(PlayerMoveEvent e) {
        if (!isEnabled()) return;
        PermissionHandler ph = new PermissionHandler(Main.pl);
        Player p = e.getPlayer();
        if (p.hasPermission(ph.get("bypasses.checks"))) return;
        final double offsetY = Utilities.UMath.offset(Utilities.UMath.getVerticalVector(e.getFrom().toVector()), Utilities.UMath.getVerticalVector(e.getTo().toVector()));
        final double limit = 0.13;
        // A player's first tracked move only seeds the streak at zero and is never judged.
        if (!fastClimbs.containsKey(p)) {
            fastClimbs.put(p, 0);
            return;
        }

        if (Utilities.isSOTWMode()) return;
        if (Utilities.getLastVelocity().containsKey(p.getUniqueId())) return;
        if (p.isFlying()){
            return;
        }
        final int count = fastClimbs.get(p);
        if (Utilities.UPlayer.isOnClimbable(p, 1) && (Utilities.UPlayer.isOnClimbable(p, 0))) {
            if (e.getFrom().getY() == e.getTo().getY()) return;
            if (Utilities.lastVelocity.containsKey(p.getUniqueId())) return;
            // Only rising moves count, so descending or level moves leave the streak unchanged.
            final double rise = e.getTo().getY() - e.getFrom().getY();
            if(rise <= 0){
                return;
            }

            // Any climbing move at or below the limit breaks the streak.
            if (offsetY > limit) fastClimbs.put(p, count + 1);
            else fastClimbs.put(p, 0);

            // For example, an offset of 0.18 gives round(0.05 × 120) = 6, reported as "6% faster".
            final long percent = Math.round((offsetY - limit) * 120);
            // count holds the value from before this move's update, so the report fires on the
            // move after twelve fast ones.
            if (count >= 12) {
                fastClimbs.remove(p);
                Utilities.logCheat(this,p, percent + "% faster than normal");
            }
        }
    }

}
