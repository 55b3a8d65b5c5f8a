// Stand-in for the game server's respawn event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerRespawnEvent {
	Player player;

	public PlayerRespawnEvent(Player player){
		this.player = player;
	}
	public Player getPlayer(){
		return player;
	}
}
