/*
 * Keeps the flyers list in step with players. Quitting removes the player and resets flight to the
 * server's allow-flight setting. Respawning re-enables flight for listed players.
 */
package org.ElmeLor.Ifly;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class IflyListener implements Listener {
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		if(Ifly.flyers.contains(e.getPlayer().getName())){
			Ifly.flyers.remove(e.getPlayer().getName());
			e.getPlayer().setFlying(false);
			e.getPlayer().setAllowFlight(Bukkit.getAllowFlight());
		}
	}
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e){
		if(Ifly.flyers.contains(e.getPlayer().getName())){
			e.getPlayer().setAllowFlight(true);
			e.getPlayer().setFlying(true);
		}
	}
	
}
