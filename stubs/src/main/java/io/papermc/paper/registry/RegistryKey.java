// Stand-in for the Paper server: a key that is its own registry
package io.papermc.paper.registry;

import java.util.List;

import org.bukkit.Registry;
import org.bukkit.enchantments.Enchantment;

public interface RegistryKey<T> extends Registry<T> {
    RegistryKey<Enchantment> ENCHANTMENT = List.of(Enchantment.values())::iterator;
}
