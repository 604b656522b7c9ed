/*
 * Opens the custom menus when an item lands in an enchanting table, and handles clicks inside
 * them. A click or drag that touches the table's item slot schedules a read of that slot on the
 * next tick. Any item found there is copied and the player is moved to the main menu. Clicks in
 * menus whose holder is EnchantMenuHolder are cancelled and sent on by the icon's tag: they open
 * the level submenu, buy an enchantment, or go back. The one EnchantmentMenu instance supplies
 * both the menus and the keys used to read the tags.
 */
package com.brivilio.enchantmentPicker;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class EnchantmentListener implements Listener {
    private final JavaPlugin plugin;
    private final EnchantmentMenu enchantmentMenu;

    public EnchantmentListener(JavaPlugin plugin) {
        this.plugin = plugin;
        this.enchantmentMenu = new EnchantmentMenu(plugin);
    }

    @EventHandler
    public void onEnchantTableClick(InventoryClickEvent event) {
        Inventory topInventory = event.getView().getTopInventory();

        // This handler and onMenuClick both receive every click, so each filters on its own kind
        // of inventory first.
        if (topInventory.getType() != InventoryType.ENCHANTING) return;

        // Raw slot 0 is the table's item slot. A raw slot at or beyond the top inventory's size is
        // in the player's own inventory, where a shift-click can move the item into the table.
        boolean affectsSlot0 =
                event.getRawSlot() == 0 ||
                        (event.isShiftClick() && event.getRawSlot() >= topInventory.getSize());

        if (!affectsSlot0) return;

        // Opening an enchanting view is assumed to come from a player, so the clicker is cast
        // without a check.
        Player player = (Player) event.getWhoClicked();

        // Read the slot on the next tick, after the click has been applied
        Bukkit.getScheduler().runTask(plugin, () -> {
            ItemStack item = topInventory.getItem(0);
            handleItemPlaced(player, item);
        });
    }


    @EventHandler
    public void onEnchantTableDrag(InventoryDragEvent event) {
        Inventory topInventory = event.getView().getTopInventory();

        if (topInventory.getType() != InventoryType.ENCHANTING) return;

        // Drag events list every slot touched, so the menu only opens when the table's item slot
        // is one of them.
        if (!event.getRawSlots().contains(0)) return;

        Player player = (Player) event.getWhoClicked();

        Bukkit.getScheduler().runTask(plugin, () -> {
            ItemStack item = topInventory.getItem(0);
            handleItemPlaced(player, item);
        });
    }

    private void handleItemPlaced(Player player, ItemStack item) {
        // An empty slot, such as one left after the item was taken out, opens no menu.
        if (item == null || item.getType() == Material.AIR) return;

        // The copy is what the menus keep as the target. A purchase later finds the real item by
        // matching this copy against the player's own inventory.
        ItemStack itemCopy = item.clone();
        player.closeInventory();
        player.openInventory(enchantmentMenu.build(itemCopy));
    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent event) {
        // The pattern match both identifies the plugin's menus and gives access to the target item
        // carried by the holder.
        if (!(event.getInventory().getHolder() instanceof EnchantMenuHolder holder)) return;
        // Cancelling every click in the menu keeps icons from being taken or items from being put
        // in, even when the click hits no tagged icon.
        event.setCancelled(true);

        ItemStack clicked = event.getCurrentItem();
        if (clicked == null || !clicked.hasItemMeta()) return;

        PersistentDataContainer pdc = clicked.getItemMeta().getPersistentDataContainer();
        String tag = pdc.get(enchantmentMenu.MENU_TAG, PersistentDataType.STRING);
        // Only icons built by EnchantmentMenu carry a tag; other slots are ignored.
        if (tag == null) return;

        Player player = (Player) event.getWhoClicked();
        ItemStack targetItem = holder.getTargetItem();

        switch (tag) {
            case "enchant_group" -> {
                String key = pdc.get(enchantmentMenu.ENCHANT_KEY, PersistentDataType.STRING);
                Enchantment enchantment = Enchantment.getByKey(NamespacedKey.fromString(key));
                if (enchantment == null) return;

                // The submenu gets a new holder with the same target, so the item stays known
                // through later clicks.
                player.openInventory(enchantmentMenu.buildLevelSubmenu(targetItem, enchantment));
            }

            case "purchase" -> {
                String key = pdc.get(enchantmentMenu.ENCHANT_KEY, PersistentDataType.STRING);
                Integer level = pdc.get(enchantmentMenu.LEVEL_KEY, PersistentDataType.INTEGER);
                Integer cost = pdc.get(enchantmentMenu.COST_KEY, PersistentDataType.INTEGER);

                // All three values are written together by buildPurchaseIcon; anything incomplete
                // is ignored.
                if (key == null || level == null || cost == null) return;

                Enchantment enchantment = Enchantment.getByKey(NamespacedKey.fromString(key));
                if (enchantment == null) return;

                // The cost is in experience levels. A player at level 9 cannot buy an icon costing
                // 10.
                if (player.getLevel() < cost) {
                    player.sendMessage(Component.text("Not enough levels!", NamedTextColor.RED));
                    return;
                }

                // Swap the plain item in the player's inventory for the enchanted one
                ItemStack toRemove = targetItem.clone();
                toRemove.setAmount(1);
                // removeItem returns the stacks it could not remove. A non-empty result means no
                // matching single item was found, so nothing is charged or added.
                if (!player.getInventory().removeItem(toRemove).isEmpty()) {
                    player.sendMessage(Component.text("Item not found in your inventory!", NamedTextColor.RED));
                    player.closeInventory();
                    return;
                }

                ItemStack enchanted = targetItem.clone();
                enchanted.setAmount(1);
                // The unsafe variant applies the chosen level as it is and replaces any lower
                // level already on the copy.
                enchanted.addUnsafeEnchantment(enchantment, level);
                player.getInventory().addItem(enchanted);

                // Levels are taken only after the enchanted copy has been given. Because of the
                // check above, the result cannot go below zero.
                player.setLevel(player.getLevel() - cost);
                player.sendMessage(Component.text("Applied " + EnchantmentMenu.formatEnchantName(enchantment) + " " + level, NamedTextColor.GREEN));
                player.closeInventory();
            }

            case "back" -> {
                // The main menu is built again from the same stored target, so its icons match the
                // item as it was first placed.
                player.openInventory(enchantmentMenu.build(targetItem));
            }
        }
    }
}
