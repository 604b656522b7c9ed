// Stand-in for the Paper server
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(JavaPlugin plugin, String key) {
        this(plugin.getName().toLowerCase(), key);
    }

    public static NamespacedKey fromString(String text) {
        // With extra colons this keeps the last two parts; Bukkit returns null.
        String[] parts = ("minecraft:" + text).split(":");
        return new NamespacedKey(parts[parts.length - 2], parts[parts.length - 1]);
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
