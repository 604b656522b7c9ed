/*
 * Drives the enchantment picker through the stub server: each test puts an item in the player's
 * slot 0, opens a two-slot enchanting table and plays raw-slot clicks against it. After each click
 * the server ticks to run any tasks queued with runTask. The helpers return one string of the open
 * top inventory, the player's inventory, the level and the chat messages, and the assertions match
 * against it. The last test asks EnchantmentData directly which enchantments an item is offered.
 */
package com.brivilio.enchantmentPicker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class EnchantmentPickerTest {
    /**
     * Expected level menu for a Sharpness 3 sword: only the levels above 3, up to its maximum of
     * 5, plus Back.
     */
    private static final String LEVELS = "Choose Level: Sharpness\n  10: Level 4, Cost: 5 levels\n  11: Level 5, Cost: 10 levels\n  22: Back";
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh player, while the stub
     * server lives once per JVM.
     */
    private final Player player = new Player();

    private static ItemStack sword(int sharpness) {
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        sword.addUnsafeEnchantment(Enchantment.SHARPNESS, sharpness);
        return sword;
    }

    // Opens a table over the item in raw slot 2, then clicks
    private String table(ItemStack item, int... rawSlots) {
        player.getInventory().setItem(0, item);
        // With two table slots, the player's slot 0 is raw slot 2.
        player.openInventory(new Inventory(InventoryType.ENCHANTING, new ItemStack[2], null, Component.text("Enchant")));
        return click(rawSlots);
    }

    // Ticks, and after each click (a negative slot shift-clicks); shows the view, inventory, level and messages
    private String click(int... rawSlots) {
        // The first getServer call also enables the plug-in, so it must come before any click.
        Bukkit.getServer().tick();
        for (int rawSlot : rawSlots) {
            // Raw slot 0 can't be shift-clicked this way, since -0 is 0.
            if (rawSlot < 0) {
                player.shiftClick(-rawSlot);
            } else {
                player.click(rawSlot);
            }
            // Lets tasks queued during a click run before the next click and before the result is
            // read.
            Bukkit.getServer().tick();
        }
        return player.getOpenInventory().getTopInventory() + " " + player.getInventory() + " " + player.getLevel() + " " + player.getMessages();
    }

    @Test
    void placingAnItemOpensTheMenu() {
        assertTrue(table(new ItemStack(Material.DIAMOND_SWORD), 0).startsWith("Enchant "));
        assertTrue(click(2, 0).endsWith("Sweeping Edge, Not applied, Click to choose a level\n  17: Unbreaking, Not applied, Click to choose a level Inventory\n  0: DIAMOND_SWORD {} 0 []"));
        assertTrue(table(sword(3), -2).contains("10: Sharpness, Current: Level 3"));
        table(new ItemStack(Material.STICK), 2);
        player.drag(0);
        assertEquals("Choose Enchantment Inventory\n  0: STICK {} 0 []", click());
    }

    @Test
    void anEnchantmentOpensItsLevelsAboveTheCurrentOne() {
        assertTrue(table(sword(3), -2, 10).startsWith(LEVELS + " "));
    }

    @Test
    void backReturnsToTheEnchantments() {
        assertTrue(table(sword(3), -2, 10, 22).startsWith("Choose Enchantment"));
    }

    @Test
    void aPurchaseSwapsTheItemAndTakesTheLevels() {
        player.setLevel(12);
        // Level 5 costs 10, so 12 levels leave 2.
        assertEquals("Inventory Inventory\n  0: DIAMOND_SWORD {minecraft:sharpness=5} 2 [Applied Sharpness 5]", table(sword(3), -2, 10, 11));
    }

    @Test
    void tooFewLevelsChangeNothing() {
        player.setLevel(9);
        assertEquals(LEVELS + " Inventory\n  0: DIAMOND_SWORD {minecraft:sharpness=3} 9 [Not enough levels!]", table(sword(3), -2, 10, 11));
    }

    @Test
    void anItemGoneFromTheInventoryIsRefused() {
        player.setLevel(12);
        table(sword(3), -2, 10);
        player.getInventory().setItem(0, sword(4));
        // The two swords' enchantments differ, so the stub's isSimilar tells the Sharpness 4 sword
        // from the Sharpness 3 one.
        assertEquals("Inventory Inventory\n  0: DIAMOND_SWORD {minecraft:sharpness=4} 12 [Item not found in your inventory!]", click(11));
    }

    @Test
    void clicksInTheMenusAreCancelled() {
        table(sword(3), -2, 10);
        Inventory menu = player.getOpenInventory().getTopInventory();
        click(10, 22);
        // An uncancelled click would let Player.swap write the empty cursor into the captured menu
        // and change its text.
        assertEquals(LEVELS, menu.toString());
    }

    @Test
    void offersWhatFitsIsBelowItsMaximumAndIsNotBlockedByAConflict() {
        // Boots fit five of the six left out, leggings the sixth; Unbreaking 3 is at its maximum; Sharpness 4 blocks Smite
        ItemStack sword = sword(4);
        sword.addUnsafeEnchantment(Enchantment.UNBREAKING, 3);
        List<Enchantment> offered = EnchantmentData.getApplicableEnchantments(sword);
        // Of the stub's ten sword enchantments, Smite and Bane are blocked, Unbreaking is at its
        // maximum, and Mending and Vanishing Curse are left out. That leaves five in enum order,
        // Sharpness and then Knockback at index 1.
        assertEquals(List.of(List.of(Enchantment.UNBREAKING), List.of(Enchantment.UNBREAKING), 5, Enchantment.KNOCKBACK), List.of(
                EnchantmentData.getApplicableEnchantments(new ItemStack(Material.DIAMOND_BOOTS)),
                EnchantmentData.getApplicableEnchantments(new ItemStack(Material.DIAMOND_LEGGINGS)),
                offered.size(), offered.get(1)));
    }
}
