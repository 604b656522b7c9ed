// Stand-in for the Paper server
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import net.kyori.adventure.text.TextComponent;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private int amount = 1;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    // Clones share their meta, which the stand-in hands out to change in place
    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.enchantments.putAll(enchantments);
        copy.amount = amount;
        copy.meta = meta;
        return copy;
    }

    public boolean isSimilar(ItemStack other) {
        // Meta counts only when it is the same object, where Bukkit compares its contents.
        return type == other.type && enchantments.equals(other.enchantments) && meta == other.meta;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        return meta == null ? new ItemMeta() : meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        // The live map comes back, so changes to it reach the item; Bukkit hands out an
        // unmodifiable copy.
        return enchantments;
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    // An icon's name and lore, or a plain item's type and enchantments
    @Override
    public String toString() {
        if (meta == null) {
            return type + " " + enchantments;
        }
        StringBuilder text = new StringBuilder(((TextComponent) meta.displayName()).content());
        meta.lore().forEach(line -> text.append(", ").append(((TextComponent) line).content()));
        return text.toString();
    }
}
