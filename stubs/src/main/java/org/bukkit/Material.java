// Stand-in for the Paper server
package org.bukkit;

public enum Material {
    AIR, STICK, DIAMOND_SWORD, DIAMOND_BOOTS, DIAMOND_LEGGINGS, ENCHANTED_BOOK, ARROW
}
