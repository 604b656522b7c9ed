/*
 * Starts the plugin by registering the listener that runs all the enchanting menus.
 */
package com.brivilio.enchantmentPicker;

import org.bukkit.plugin.java.JavaPlugin;

public class EnchantmentPicker extends JavaPlugin {
    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new EnchantmentListener(this), this);
    }
}
