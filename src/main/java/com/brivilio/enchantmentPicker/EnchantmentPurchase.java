/*
 * Bundles an enchantment, a target level and its cost for one purchase icon.
 */
package com.brivilio.enchantmentPicker;

import org.bukkit.enchantments.Enchantment;

public record EnchantmentPurchase(Enchantment enchantment, int level, int cost) {
}
