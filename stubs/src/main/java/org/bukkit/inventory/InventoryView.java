// Stand-in for the Paper server: raw slots count the top inventory first, then the player's
package org.bukkit.inventory;

public record InventoryView(Inventory top, Inventory bottom) {
    public Inventory getTopInventory() {
        return top;
    }

    /**
     * Bukkit puts hotbar slots 0 to 8 after the other 27; this stub doesn't.
     */
    public ItemStack getItem(int rawSlot) {
        return rawSlot < top.getSize() ? top.getItem(rawSlot) : bottom.getItem(rawSlot - top.getSize());
    }

    public void setItem(int rawSlot, ItemStack item) {
        (rawSlot < top.getSize() ? top.items() : bottom.items())[rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize()] = item;
    }
}
