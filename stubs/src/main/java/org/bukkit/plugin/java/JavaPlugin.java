// Stand-in for the Paper server
package org.bukkit.plugin.java;

import java.io.IOException;
import java.util.Properties;

import org.bukkit.Bukkit;

public abstract class JavaPlugin {
    private String name;

    // Loads and enables the plug-in that plugin.yml names, read as properties
    public static void enable() {
        Properties description = new Properties();
        try {
            description.load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getConstructor().newInstance();
            plugin.name = description.getProperty("name");
            // Only onEnable runs; Bukkit calls onLoad before it.
            plugin.onEnable();
            System.out.println("Enabled " + plugin.name);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the plug-in", e);
        }
    }

    public void onEnable() {
    }

    public String getName() {
        return name;
    }

    public Bukkit getServer() {
        return Bukkit.getServer();
    }
}
