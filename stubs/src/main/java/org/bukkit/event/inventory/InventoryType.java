// Stand-in for the Paper server
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, ENCHANTING, CRAFTING, PLAYER
}
