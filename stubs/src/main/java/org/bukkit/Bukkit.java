// Stand-in for the Paper server: one per JVM, its own plug-in manager and scheduler
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    private static Bukkit server;
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final List<Runnable> tasks = new ArrayList<>();

    public static Bukkit getServer() {
        if (server == null) {
            server = new Bukkit();
            JavaPlugin.enable();
        }
        return server;
    }

    public static Bukkit getScheduler() {
        return getServer();
    }

    public static Inventory createInventory(InventoryHolder holder, int size, Component title) {
        return new Inventory(InventoryType.CHEST, new ItemStack[size], holder, title);
    }

    public Bukkit getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                // The map is keyed by method, so a second listener of the same class replaces the
                // first; Bukkit keeps both.
                handlers.put(method, listener);
            }
        }
    }

    public void callEvent(Object event) {
        handlers.forEach((method, listener) -> {
            try {
                // Handlers run in registration order, with no priority or ignoreCancelled
                // handling, unlike Bukkit.
                if (method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void runTask(JavaPlugin plugin, Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        List<Runnable> due = List.copyOf(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
    }
}
