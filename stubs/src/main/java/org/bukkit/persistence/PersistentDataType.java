// Stand-in for the Paper server
package org.bukkit.persistence;

/**
 * Only a class, with none of Bukkit's primitive conversion methods.
 */
public record PersistentDataType<C>(Class<C> type) {
    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);
    public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>(Integer.class);
}
