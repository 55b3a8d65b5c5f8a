// Stand-in for the game server's player.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public boolean allowFlight, flying;
	String listName;

	public Player(String name, boolean op){
		super(name, op);
	}
	public boolean getAllowFlight(){
		return allowFlight;
	}
	public void setAllowFlight(boolean allowFlight){
		this.allowFlight = allowFlight;
	}
	public void setFlying(boolean flying){
		this.flying = flying;
	}
	public String getPlayerListName(){
		return listName == null ? getName() : listName;
	}
	public void setPlayerListName(String listName){
		this.listName = listName;
	}
	/**
	 * Always the plain name here; Bukkit lets plugins set display names.
	 */
	public String getDisplayName(){
		return getName();
	}
	public boolean isOnline(){
		return Bukkit.getPlayer(getName()) == this;
	}
}
