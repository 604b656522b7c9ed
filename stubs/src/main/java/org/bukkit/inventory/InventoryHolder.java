// Stand-in for the Paper server
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
