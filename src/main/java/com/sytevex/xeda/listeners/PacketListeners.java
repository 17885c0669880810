/*
 * Listens through ProtocolLib for nine client packet types and re-fires each one as a Bukkit event
 * through the plugin manager. USE_ENTITY and ENTITY_ACTION pass values read from the packet, the
 * arm, held-item and block-place events carry the ProtocolLib event itself, and the four movement
 * packets become two events apiece. Because callEvent returns only after the handlers have run, a
 * handler that cancels the carried PacketEvent makes ProtocolLib drop the packet.
 */
package com.sytevex.xeda.listeners;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.PacketType.Play.Client;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.sytevex.xeda.Main;
import com.sytevex.xeda.events.PacketBlockPlacementEvent;
import com.sytevex.xeda.events.PacketEntityActionEvent;
import com.sytevex.xeda.events.PacketHeldItemChangeEvent;
import com.sytevex.xeda.events.PacketKillAuraEvent;
import com.sytevex.xeda.events.PacketPlayerEvent;
import com.sytevex.xeda.events.PacketPlayerEvent.PacketPlayerType;
import com.sytevex.xeda.events.PacketSwingArmEvent;
import com.sytevex.xeda.events.PacketUseEntityEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Hands the client packets that ProtocolLib reads on to the plug-in's packet events.
 */
public class PacketListeners extends PacketAdapter {

	public PacketListeners(Main main) {
		// onPacketReceiving only ever sees the types listed here, so any new branch needs its type
		// added to this list as well.
		super(main, Client.FLYING, Client.POSITION, Client.LOOK, Client.POSITION_LOOK, Client.USE_ENTITY, Client.ARM_ANIMATION,
				Client.HELD_ITEM_SLOT, Client.BLOCK_PLACE, Client.ENTITY_ACTION);
	}

	@Override
	public void onPacketReceiving(PacketEvent e) {
		PluginManager plm = Bukkit.getPluginManager();
		Player p = e.getPlayer();
		PacketType type = e.getPacketType();
		if (type == Client.USE_ENTITY) {
			// The first entity-use action and the target, looked up by entity id in the sender's
			// world, go into the event.
			plm.callEvent(new PacketUseEntityEvent(e.getPacket().getEntityUseActions().read(0), p, e.getPacket().getEntityModifier(p.getWorld()).read(0)));
		} else if (type == Client.ARM_ANIMATION) {
			// The whole PacketEvent is passed so that handlers can cancel it; the packet-events
			// test cancels ARM_ANIMATION this way and the packet is dropped.
			plm.callEvent(new PacketSwingArmEvent(e, p));
		} else if (type == Client.HELD_ITEM_SLOT) {
			plm.callEvent(new PacketHeldItemChangeEvent(e, p));
		} else if (type == Client.BLOCK_PLACE) {
			plm.callEvent(new PacketBlockPlacementEvent(e, p));
		} else if (type == Client.ENTITY_ACTION) {
			// The packet's integers are the entity id, then the action.
			plm.callEvent(new PacketEntityActionEvent(p, e.getPacket().getIntegers().read(1)));
		} else {
			// Only the four movement types reach this branch, and anything other than FLYING,
			// POSITION or LOOK maps to POSITION_LOOK, so a new packet type must get its own branch
			// above.
			PacketPlayerType movement = type == Client.FLYING ? PacketPlayerType.FLYING
					: type == Client.POSITION ? PacketPlayerType.POSITION
					: type == Client.LOOK ? PacketPlayerType.LOOK : PacketPlayerType.POSITION_LOOK;
			plm.callEvent(new PacketPlayerEvent(p, movement));
			// Each movement packet fires PacketPlayerEvent first and then PacketKillAuraEvent with
			// the same type, the order the packet-events test expects.
			plm.callEvent(new PacketKillAuraEvent(p, movement));
		}
	}
}
