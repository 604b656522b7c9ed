// Stand-in for the Paper server
package org.bukkit.inventory;

import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.bukkit.event.inventory.InventoryType;

public record Inventory(InventoryType type, ItemStack[] items, InventoryHolder holder, Component title) {
    public InventoryType getType() {
        return type;
    }

    public int getSize() {
        return items.length;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public Map<Integer, ItemStack> addItem(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) {
                // Takes the first empty slot without merging into like stacks, and accepts null,
                // which Bukkit rejects.
                items[slot] = item;
                return Map.of();
            }
        }
        return Map.of(0, item);
    }

    public Map<Integer, ItemStack> removeItem(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            ItemStack held = items[slot];
            // Only one slot holding the whole amount counts; Bukkit takes the amount across
            // several slots.
            if (held != null && held.isSimilar(item) && held.getAmount() >= item.getAmount()) {
                held.setAmount(held.getAmount() - item.getAmount());
                if (held.getAmount() == 0) {
                    items[slot] = null;
                }
                return Map.of();
            }
        }
        return Map.of(0, item);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(((TextComponent) title).content());
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append("\n  ").append(slot).append(": ").append(items[slot]);
            }
        }
        return text.toString();
    }
}
