// Stand-in for the Paper server
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryInteractEvent {
    public InventoryClickEvent(InventoryView view, Player player, int rawSlot, boolean shiftClick) {
        // Carries no click type or action, unlike Bukkit's event.
        super(view, player, rawSlot, shiftClick);
    }
}
