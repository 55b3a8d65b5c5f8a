// Stand-in for the game server's chat colours.
package org.bukkit;

public class ChatColor {
	public static final String GREEN = "§a", RED = "§c", GOLD = "§6", DARK_GRAY = "§8", BLUE = "§9";
}
