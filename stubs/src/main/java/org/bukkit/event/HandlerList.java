// Stand-in for the Bukkit API (see README).
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HandlerList {
	private static final List<HandlerList> all = new CopyOnWriteArrayList<HandlerList>();
	private final List<Object[]> handlers = new CopyOnWriteArrayList<Object[]>();

	public HandlerList() { all.add(this); }
	public void register(Listener listener, Method method) { handlers.add(new Object[] { listener, method }); }

	public static void unregisterAll(Listener listener) {
		for (HandlerList list : all) list.handlers.removeIf(handler -> handler[0] == listener);
	}

	public void call(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (!method.getParameterTypes()[0].isInstance(event) || method.getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable && event.isCancelled())
				continue;
			try {
				method.invoke(handler[0], event);
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				// An inaccessible handler method stops the whole call here instead of being
				// logged.
				throw new IllegalStateException(e);
			}
		}
	}
}
