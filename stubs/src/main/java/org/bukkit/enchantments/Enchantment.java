// Stand-in for the Paper server: the enchantments that the jobs meet, in the game's order
package org.bukkit.enchantments;

import java.util.Arrays;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

public enum Enchantment {
    FROST_WALKER(2, null, "BOOTS"),
    BINDING_CURSE(1, null, "BOOTS|LEGGINGS"),
    SOUL_SPEED(3, null, "BOOTS"),
    SWIFT_SNEAK(3, null, "LEGGINGS"),
    SHARPNESS(5, "damage", "SWORD"),
    SMITE(5, "damage", "SWORD"),
    BANE_OF_ARTHROPODS(5, "damage", "SWORD"),
    KNOCKBACK(2, null, "SWORD"),
    FIRE_ASPECT(2, null, "SWORD"),
    LOOTING(3, null, "SWORD"),
    SWEEPING_EDGE(3, null, "SWORD"),
    UNBREAKING(3, null, "SWORD|BOOTS|LEGGINGS"),
    MENDING(1, null, "SWORD|BOOTS|LEGGINGS"),
    VANISHING_CURSE(1, null, "SWORD|BOOTS|LEGGINGS");

    private final int maxLevel;
    private final String group;
    private final String items;

    // Items: the ends of the Material names it fits, as a pattern
    Enchantment(int maxLevel, String group, String items) {
        this.maxLevel = maxLevel;
        this.group = group;
        this.items = items;
    }

    public static Enchantment getByKey(NamespacedKey key) {
        return Arrays.stream(values()).filter(enchantment -> enchantment.getKey().equals(key)).findFirst().orElse(null);
    }

    public NamespacedKey getKey() {
        return NamespacedKey.fromString(name().toLowerCase());
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean canEnchantItem(ItemStack item) {
        return item.getType().name().matches(".*_(" + items + ")");
    }

    // An enchantment conflicts with itself and with the others of its group
    public boolean conflictsWith(Enchantment other) {
        return other == this || group != null && group.equals(other.group);
    }

    @Override
    public String toString() {
        return getKey().toString();
    }
}
