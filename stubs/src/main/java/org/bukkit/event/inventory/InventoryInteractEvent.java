// Stand-in for the Paper server
package org.bukkit.event.inventory;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public abstract class InventoryInteractEvent {
    private final InventoryView view;
    private final Player player;
    private final int rawSlot;
    private final boolean shiftClick;
    private boolean cancelled;

    protected InventoryInteractEvent(InventoryView view, Player player, int rawSlot, boolean shiftClick) {
        this.view = view;
        this.player = player;
        this.rawSlot = rawSlot;
        this.shiftClick = shiftClick;
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public Player getWhoClicked() {
        return player;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /**
     * Every event here has both getRawSlot and getRawSlots; in Bukkit clicks have only the first
     * and drags only the second.
     */
    public Set<Integer> getRawSlots() {
        return Set.of(rawSlot);
    }

    public boolean isShiftClick() {
        return shiftClick;
    }

    public ItemStack getCurrentItem() {
        return view.getItem(rawSlot);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
