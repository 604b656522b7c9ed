// Stand-in for the Paper server
package org.bukkit.persistence;

import java.util.Map;

import org.bukkit.NamespacedKey;

public record PersistentDataContainer(Map<NamespacedKey, Object> values) {
    public <C> void set(NamespacedKey key, PersistentDataType<C> type, C value) {
        // The type is ignored when storing; Bukkit converts the value through it.
        values.put(key, value);
    }

    public <C> C get(NamespacedKey key, PersistentDataType<C> type) {
        return type.type().cast(values.get(key));
    }
}
