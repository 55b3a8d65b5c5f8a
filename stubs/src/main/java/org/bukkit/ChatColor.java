// Stand-in for the game server's chat colours: each prints as § and its code.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), GOLD('6'), DARK_GRAY('8'), BLUE('9');

	char code;

	ChatColor(char code){
		this.code = code;
	}
	public String toString(){
		return "§" + code;
	}
}
