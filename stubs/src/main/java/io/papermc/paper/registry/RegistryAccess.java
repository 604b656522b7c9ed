// Stand-in for the Paper server
package io.papermc.paper.registry;

import org.bukkit.Registry;

public interface RegistryAccess {
    static RegistryAccess registryAccess() {
        return new RegistryAccess() { };
    }

    default <T> Registry<T> getRegistry(RegistryKey<T> key) {
        // The key is its own registry here, unlike Paper.
        return key;
    }
}
