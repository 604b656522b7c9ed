/*
 * Lets a player who puts an item into an enchanting table pick an enchantment and level from
 * custom menus instead. The menus carry the item being enchanted and mark the icons they contain
 * with data tags.
 */
package com.brivilio.enchantmentPicker;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class EnchantMenuHolder implements InventoryHolder {
    private final ItemStack targetItem;

    public EnchantMenuHolder(ItemStack targetItem) {
        this.targetItem = targetItem;
    }

    public ItemStack getTargetItem() {
        return targetItem;
    }

    @NotNull @Override
    public Inventory getInventory() {
        // Callers never use this inventory. They only check whether a menu's holder is of this
        // type and read the target item.
        throw new UnsupportedOperationException("Not used directly");
    }
}
