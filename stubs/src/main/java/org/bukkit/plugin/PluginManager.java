// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Handler(Listener listener, Method method, EventHandler info) { }

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler info = method.getAnnotation(EventHandler.class);
			if (info != null) {
				handlers.add(new Handler(listener, method, info));
			}
		}
	}

	/** Runs the handlers of the event's type in priority order, skipping ignoreCancelled ones once it is cancelled. */
	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Handler handler : handlers) {
				Method method = handler.method();
				EventHandler info = handler.info();
				if (info.priority() == priority && method.getParameterTypes()[0].isInstance(event)
						&& !(event.isCancelled() && info.ignoreCancelled())) {
					try {
						method.invoke(handler.listener(), event);
					} catch (ReflectiveOperationException e) {
						// A failing handler ends the call here; Bukkit logs the error and goes on.
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
