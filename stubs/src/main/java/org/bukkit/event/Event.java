// Stand-in for the Bukkit API (see README).
package org.bukkit.event;

// The stand-in's own events share this handler list; a handler gets those of its parameter's type.
public abstract class Event {
	private static final HandlerList handlers = new HandlerList();
	private boolean cancelled;

	public static HandlerList getHandlerList() { return handlers; }
	public HandlerList getHandlers() { return handlers; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
