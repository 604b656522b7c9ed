// Stand-in for the Paper server
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

public class InventoryDragEvent extends InventoryInteractEvent {
    public InventoryDragEvent(InventoryView view, Player player, int rawSlot) {
        // One slot only, where Bukkit drags can span several.
        super(view, player, rawSlot, false);
    }
}
