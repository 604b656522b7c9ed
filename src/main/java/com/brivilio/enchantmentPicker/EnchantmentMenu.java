/*
 * Builds the plugin's menus as 27-slot inventories and tags their icons so clicks can be decoded.
 * The main menu shows one book for each enchantment that EnchantmentData still allows. The level
 * submenu offers each level above the item's current one, priced by the number of levels gained,
 * plus a back arrow. Each icon stores its action under MENU_TAG, and purchase icons also hold the
 * enchantment key, level and cost that the listener reads back.
 */
package com.brivilio.enchantmentPicker;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class EnchantmentMenu {
    /**
     * The cost is this many experience levels for each level gained above the item's current
     * level.
     */
    private static final int BASE_COST_PER_LEVEL = 5;
    /**
     * Namespaced by the plugin, so these keys cannot clash with data written by other plugins. The
     * listener reads icons with the same instances.
     */
    public final NamespacedKey MENU_TAG;
    public final NamespacedKey ENCHANT_KEY;
    public final NamespacedKey LEVEL_KEY;
    public final NamespacedKey COST_KEY;

    public EnchantmentMenu(JavaPlugin plugin) {
        MENU_TAG = new NamespacedKey(plugin, "menu_tag");
        ENCHANT_KEY = new NamespacedKey(plugin, "enchant_id");
        LEVEL_KEY = new NamespacedKey(plugin, "enchant_level");
        COST_KEY = new NamespacedKey(plugin, "enchant_cost");
    }

    public Inventory build(ItemStack targetItem) {
        Inventory menu = Bukkit.createInventory(
                new EnchantMenuHolder(targetItem),
                27,
                Component.text("Choose Enchantment")
        );

        List<Enchantment> enchantments =
                EnchantmentData.getApplicableEnchantments(targetItem);

        // Icons fill the slots from 10 to the end of the menu
        int slot = 10;
        for (Enchantment enchantment : enchantments) {
            // Slots 10 to 26 hold at most 17 icons; any enchantments beyond that are not shown.
            if (slot >= 27) break;

            menu.setItem(slot, buildEnchantIcon(enchantment, targetItem));
            slot++;
        }
        return menu;
    }

    public Inventory buildLevelSubmenu(ItemStack targetItem, Enchantment enchantment) {
        Inventory submenu = Bukkit.createInventory(
                new EnchantMenuHolder(targetItem),
                27,
                Component.text("Choose Level: " + formatEnchantName(enchantment))
        );

        int currentLevel = targetItem.getEnchantmentLevel(enchantment);
        // Offers start one above the current level, so a level the item already has is never sold
        // again.
        int level = currentLevel + 1;
        int slot = 10;

        // Slots 10 to 16 fill the middle row, so at most 7 levels are shown, and never more than
        // the enchantment's maximum.
        while (level <= enchantment.getMaxLevel() && slot < 17) {
            // For example, with the item at level 1, level 3 costs (3 - 1) * 5 = 10 levels, and
            // level 2 costs 5.
            int cost = (level - currentLevel) * BASE_COST_PER_LEVEL;
            submenu.setItem(slot, buildPurchaseIcon(
                    new EnchantmentPurchase(enchantment, level, cost)));
            slot++;
            level++;
        }

        // Slot 22 is the centre of the bottom row, below the level icons.
        submenu.setItem(22, buildBackButton());
        return submenu;
    }

    private ItemStack buildEnchantIcon(Enchantment enchantment, ItemStack targetItem) {
        ItemStack icon = new ItemStack(Material.ENCHANTED_BOOK);
        var meta = icon.getItemMeta();

        // A result of 0 means the item does not have the enchantment, which picks the "Not
        // applied" line below.
        int currentLevel = targetItem.getEnchantmentLevel(enchantment);

        meta.displayName(
                Component.text(formatEnchantName(enchantment), NamedTextColor.AQUA)
                        .decoration(TextDecoration.ITALIC, false)
        );

        meta.lore(List.of(
                Component.text(
                        currentLevel > 0 ? "Current: Level " + currentLevel : "Not applied",
                        NamedTextColor.GRAY
                ).decoration(TextDecoration.ITALIC, false),
                Component.text(
                        "Click to choose a level",
                        NamedTextColor.YELLOW
                ).decoration(TextDecoration.ITALIC, false)
        ));

        var pdc = meta.getPersistentDataContainer();
        // The full namespaced key is stored so the listener can turn it back into an Enchantment
        // with NamespacedKey.fromString.
        pdc.set(ENCHANT_KEY, PersistentDataType.STRING, enchantment.getKey().toString());
        // The listener answers this tag by opening the level submenu for the stored enchantment.
        pdc.set(MENU_TAG, PersistentDataType.STRING, "enchant_group");

        icon.setItemMeta(meta);
        return icon;
    }

    private ItemStack buildPurchaseIcon(EnchantmentPurchase purchase) {
        ItemStack icon = new ItemStack(Material.ENCHANTED_BOOK);
        var meta = icon.getItemMeta();

        meta.displayName(
                Component.text("Level " + purchase.level(), NamedTextColor.AQUA)
                        .decoration(TextDecoration.ITALIC, false)
        );

        meta.lore(List.of(
                Component.text(
                        "Cost: " + purchase.cost() + " levels",
                        NamedTextColor.GREEN
                ).decoration(TextDecoration.ITALIC, false)
        ));

        // The level and cost are fixed when the icon is built. The listener charges these stored
        // values and does not work them out again.
        var pdc = meta.getPersistentDataContainer();
        pdc.set(ENCHANT_KEY, PersistentDataType.STRING, purchase.enchantment().getKey().toString());
        pdc.set(LEVEL_KEY, PersistentDataType.INTEGER, purchase.level());
        pdc.set(COST_KEY, PersistentDataType.INTEGER, purchase.cost());
        pdc.set(MENU_TAG, PersistentDataType.STRING, "purchase");

        icon.setItemMeta(meta);
        return icon;
    }

    private ItemStack buildBackButton() {
        ItemStack icon = new ItemStack(Material.ARROW);
        var meta = icon.getItemMeta();

        meta.displayName(
                Component.text("Back", NamedTextColor.RED)
                        .decoration(TextDecoration.ITALIC, false)
        );

        var pdc = meta.getPersistentDataContainer();
        // Only the tag is needed, because the target item comes from the menu's holder.
        pdc.set(MENU_TAG, PersistentDataType.STRING, "back");

        icon.setItemMeta(meta);
        return icon;
    }

    // Turns a key like "fire_aspect" into "Fire Aspect"
    public static String formatEnchantName(Enchantment enchantment) {
        // Only the key's path is used, without its namespace.
        String raw = enchantment.getKey().getKey();
        String[] parts = raw.split("_");

        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(Character.toUpperCase(part.charAt(0)))
                    .append(part.substring(1))
                    .append(" ");
        }

        // trim removes the space added after the last word.
        return sb.toString().trim();
    }
}
