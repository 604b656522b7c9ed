// Stand-in for the Paper server: plays one player's actions from standard input
package example;

import java.util.Scanner;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class ExampleHost {
    public static void main(String[] args) {
        Bukkit.getServer();
        Player player = new Player();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = (in.nextLine() + " 0").trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "give" -> player.getInventory().addItem(new ItemStack(Material.valueOf(words[1].toUpperCase())));
                    case "level" -> player.setLevel(Integer.parseInt(words[1]));
                    case "table" -> player.openInventory(new Inventory(InventoryType.ENCHANTING, new ItemStack[2], null, Component.text("Enchant")));
                    case "click" -> player.click(Integer.parseInt(words[1]));
                    case "shift" -> player.shiftClick(Integer.parseInt(words[1]));
                    case "drag" -> player.drag(Integer.parseInt(words[1]));
                    default -> throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("Actions: give ITEM, level N, table, click SLOT, shift SLOT, drag SLOT");
            }
            Bukkit.getServer().tick();
            System.out.println("== " + player.getOpenInventory().getTopInventory() + "\nLevel " + player.getLevel() + ", " + player.getInventory());
        }
    }
}
