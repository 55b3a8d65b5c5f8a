/*
 * Sells flight to players through the server's Economy service. The /fly command checks the
 * balance, charges the configured price, enables flight, adds the name to the shared static flyers
 * list and sets a configured player-list name. /fly stop undoes this. IflyListener and an optional
 * per-tick task use the same list to restore flight on respawn and clear it on quit.
 */
package org.ElmeLor.Ifly;

import java.io.File;
import java.util.ArrayList;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Ifly extends JavaPlugin {

	Economy economy;
	public boolean eco;

	/**
	 * Returns false when no Economy provider is registered; that then blocks every /fly except
	 * stop.
	 */
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}
		return (economy != null);
	}

	/**
	 * Holds the names of current flyers; read and changed by onCommand, the repeating task and
	 * IflyListener.
	 */
	public static ArrayList<String> flyers = new ArrayList<String>();
	public void onEnable(){
		eco = setupEconomy();
		Bukkit.getPluginManager().registerEvents(new IflyListener(), this);
		if(!getDataFolder().exists()){
			getDataFolder().mkdirs();
		}
		if(!new File(getDataFolder(), "config.yml").exists()){
			saveDefaultConfig();
		}
		// Defaults to true when the key is missing; a delay of 0 and a period of 1 run the task
		// from the first tick and then every tick.
		if(getConfig().getBoolean("constant updates enabled", true)){
			// re-grant flight every tick to flyers who lost it
			Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){

				public void run() {
					for(String s : flyers){
						if(Bukkit.getPlayer(s).isOnline()){
							if(!Bukkit.getPlayer(s).getAllowFlight()){
								Bukkit.getPlayer(s).setAllowFlight(true);
							}
						}
					}
				}
				
			}, 0, 1);
		}
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The console may only use list; any other command from a non-player is refused here,
		// before the Player casts below.
		if(!(sender instanceof Player) && !cmd.getName().equalsIgnoreCase("list")){
			sender.sendMessage(ChatColor.RED + "You are not a player!");
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("list")){
			sender.sendMessage(ChatColor.GOLD + "connected players(" + Bukkit.getOnlinePlayers().length + ")" + ChatColor.DARK_GRAY + ":");
			for(Player p : Bukkit.getOnlinePlayers()){
				sender.sendMessage(p.getPlayerListName());
			}
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("fly")){
			// stop is handled before the economy check, so flight can be ended even without a
			// provider. The null list name resets the player to the default name.
			if(args.length == 1 && args[0].equalsIgnoreCase("stop")){
				if(flyers.contains(sender.getName())){
					((Player)sender).setFlying(false);
					((Player)sender).setAllowFlight(false);
					flyers.remove(sender.getName());
					((Player)sender).setPlayerListName(null);
					sender.sendMessage(ChatColor.BLUE + "you have stopped flying");
					return true;
				}
				else{
					sender.sendMessage(ChatColor.RED + "you aren't flying!");
					return true;
				}
			}
			if(!eco){
				sender.sendMessage(ChatColor.RED + "there was an error when seting up economy");
				sender.sendMessage(ChatColor.RED + "please notify an admin or moderator");
				return true;
			}
			Player p = (Player) sender;
			if(flyers.contains(p.getName())){
				sender.sendMessage(ChatColor.RED + "your already flying!");
				for(Player op: Bukkit.getOnlinePlayers()){
					if(op.isOp()){
						op.sendMessage(ChatColor.RED + p.getDisplayName() + " tried flying... Again!");
					}
				}
				return true;
			}
			// Charges unless the sender is an op and free ops is true. For example, an op with
			// free ops false still pays the price, which defaults to 100.
			if(!sender.isOp() || !getConfig().getBoolean("free ops", false)){
				if(economy.getBalance(sender.getName()) < getConfig().getDouble("price", 100d)){
					sender.sendMessage(ChatColor.RED + "you dont have enough money to fly!");
					return true;
				}
				p.setAllowFlight(true);
				p.setFlying(true);
				p.sendMessage(ChatColor.BLUE + "have fun flying!");
				p.sendMessage(ChatColor.GREEN + "you have been charged " + getConfig().getDouble("price", 100d));
				economy.withdrawPlayer(p.getName(), getConfig().getDouble("price", 100d));
				flyers.add(p.getName());
				// Replaces %player in the configured name with the player's name, then converts &
				// codes through Color.
				String s = Color(getConfig().getString("flyers name", "%player").replaceAll("%player", p.getName()));
				// player list names are limited to 16 characters
				if(s.length() > 16){
					String s1 = "";
					// Keeps characters 0 to 15; a 20-character name loses its last 4.
					for(int i = 0; i < 16; i++){
						s1 += s.toCharArray()[i];
					}
					s = s1;
				}
				p.setPlayerListName(s);
				return true;
			}
			else{
				p.setAllowFlight(true);
				p.setFlying(true);
				p.sendMessage(ChatColor.BLUE + "have fun flying!");
				flyers.add(p.getName());
				String s = Color(getConfig().getString("flyers name", "%player").replaceAll("%player", p.getName()));
				if(s.length() > 16){
					String s1 = "";
					for(int i = 0; i < 16; i++){
						s1 += s.toCharArray()[i];
					}
					s = s1;
				}
				p.setPlayerListName(s);
				return true;
			}
		}
		return false;
	}
	/**
	 * Rewrites &x and &X as a section-sign code for 0-9, a-f, k-o and r; &A becomes §a. Digits
	 * have no case, so their second replace finds nothing.
	 */
	public String Color(String input){
		String s = input;
		Object[] data = {"a", "b", "c", "d", "e", "f", "k", "l", "m", "n", "o", "r",1,2,3,4,5,6,7,8,9,0};
		for(Object o : data){
			s = s.replaceAll("&" + o.toString(), String.valueOf('§') + o.toString());
			s = s.replaceAll("&" + o.toString().toUpperCase(), String.valueOf('§') + o.toString());
		}
		return s;
	}
}
