/*
 * Lists the enchantments that an item can still receive from the server's enchantment registry. An
 * enchantment is skipped if the item cannot take it, already has it at its maximum level, or has
 * another enchantment that conflicts with it, and a fixed set is then removed.
 */
package com.brivilio.enchantmentPicker;

import io.papermc.paper.registry.RegistryAccess;
import io.papermc.paper.registry.RegistryKey;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Registry;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class EnchantmentData {
    public static List<Enchantment> getApplicableEnchantments(ItemStack item) {
        List<Enchantment> result = new ArrayList<>();
        Registry<Enchantment> registry =
                RegistryAccess.registryAccess().getRegistry(RegistryKey.ENCHANTMENT);
        for (Enchantment enchantment : registry) {
            if (!enchantment.canEnchantItem(item)) continue;

            // Drops enchantments that cannot be raised any further. For example, level 3 with a
            // maximum of 3 gives 3 >= 3 and is skipped, while level 2 stays so it can be upgraded.
            if (item.getEnchantmentLevel(enchantment) >= enchantment.getMaxLevel()) continue;

            if (conflictsWithExisting(item, enchantment)) continue;
            result.add(enchantment);
        }
        // Enchantments that are never offered in the menu
        result.remove(Enchantment.BINDING_CURSE);
        // List.remove(Object) removes the first equal element and does nothing if it is absent, so
        // each of these lines is harmless when the filters above have already dropped that
        // enchantment.
        result.remove(Enchantment.VANISHING_CURSE);
        result.remove(Enchantment.MENDING);
        result.remove(Enchantment.SOUL_SPEED);
        result.remove(Enchantment.SWIFT_SNEAK);
        result.remove(Enchantment.FROST_WALKER);

        return result;
    }

    // Only the first conflicting enchantment on the item is considered
    private static boolean conflictsWithExisting(ItemStack item, Enchantment candidate) {
        for (Enchantment existing : item.getEnchantments().keySet()) {
            if (existing.conflictsWith(candidate)) {
                // If the first conflicting enchantment found is the candidate itself, the result
                // is false. That keeps an enchantment the item already has available for a higher
                // level.
                return !existing.equals(candidate);
            }
        }
        return false;
    }

}
