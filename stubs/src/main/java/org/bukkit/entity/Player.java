// Stand-in for the Paper server: a player, and the server's side of their clicks
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player {
    private final Inventory inventory = new Inventory(InventoryType.PLAYER, new ItemStack[36], null, Component.text("Inventory"));
    private final List<String> messages = new ArrayList<>();
    private InventoryView view;
    private ItemStack cursor;
    private int level;

    public Player() {
        closeInventory();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void openInventory(Inventory top) {
        view = new InventoryView(top, inventory);
    }

    // The cursor and an enchanting table's items go back to the player, as in the game
    public void closeInventory() {
        // No InventoryCloseEvent is fired here, unlike Paper.
        for (int slot = 0; view != null && view.getTopInventory().getType() == InventoryType.ENCHANTING && slot < 2; slot++) {
            inventory.addItem(view.getItem(slot));
            view.setItem(slot, null);
        }
        inventory.addItem(cursor);
        cursor = null;
        openInventory(new Inventory(InventoryType.CRAFTING, new ItemStack[0], null, Component.text("Inventory")));
    }

    public void sendMessage(Component message) {
        // Only text components work here; Paper takes any component.
        messages.add(((TextComponent) message).content());
        System.out.println("[chat] " + messages.get(messages.size() - 1));
    }

    // Each action fires its event, then is applied unless cancelled; a click or drag swaps the cursor with the slot
    public void click(int rawSlot) {
        swap(new InventoryClickEvent(view, this, rawSlot, false));
    }

    public void drag(int rawSlot) {
        swap(new InventoryDragEvent(view, this, rawSlot));
    }

    public void shiftClick(int rawSlot) {
        InventoryClickEvent event = new InventoryClickEvent(view, this, rawSlot, true);
        ItemStack item = event.getCurrentItem();
        Bukkit.getServer().callEvent(event);
        // Only a stack from the player's inventory moves, into the first empty top slot; in the
        // game shift-clicks also move top items down and obey each slot's rules.
        if (!event.isCancelled() && rawSlot >= event.getInventory().getSize() && event.getInventory().addItem(item).isEmpty()) {
            event.getView().setItem(rawSlot, null);
        }
    }

    private void swap(InventoryInteractEvent event) {
        ItemStack picked = event.getCurrentItem();
        Bukkit.getServer().callEvent(event);
        if (!event.isCancelled()) {
            event.getView().setItem(event.getRawSlot(), cursor);
            cursor = picked;
        }
    }
}
