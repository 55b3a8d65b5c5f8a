// Stand-in for the game server, the plug-in's host.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	public static Bukkit server = new Bukkit();
	public static boolean allowFlight;
	public Map<String, Player> players = new LinkedHashMap<>();
	public Map<Class<?>, Object> services = new LinkedHashMap<>();
	JavaPlugin plugin;
	Map<?, ?> commands;
	ArrayList<Listener> listeners = new ArrayList<>();
	ArrayList<Runnable> tasks = new ArrayList<>();

	public static Bukkit getPluginManager(){
		return server;
	}
	public static Bukkit getScheduler(){
		return server;
	}
	public static Player[] getOnlinePlayers(){
		return server.players.values().toArray(new Player[0]);
	}
	public static Player getPlayer(String name){
		return server.players.get(name);
	}
	public static boolean getAllowFlight(){
		return allowFlight;
	}
	public Bukkit getServicesManager(){
		return this;
	}
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> type){
		return services.containsKey(type) ? new RegisteredServiceProvider<>(type.cast(services.get(type))) : null;
	}
	/**
	 * The plugin argument is ignored here, while Bukkit ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}
	/**
	 * Delay and period are ignored and nothing is returned: each task runs once per tick() call,
	 * whereas Bukkit's scheduler returns a task id and keeps the timing.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){
		tasks.add(task);
	}
	public void load() throws Exception{
		Map<?, ?> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.dataFolder = new File("plugins", (String) yml.get("name"));
		plugin.onEnable();
	}
	public void dispatch(CommandSender sender, String line){
		String[] words = line.split(" ");
		if(commands.containsKey(words[0])){
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		else{
			sender.sendMessage("Unknown command");
		}
	}
	/**
	 * Only handlers whose parameter is exactly the event's class run, in no priority order, unlike
	 * Bukkit.
	 */
	public void call(Object event) throws Exception{
		for(Listener listener : listeners){
			for(Method m : listener.getClass().getMethods()){
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass()){
					m.invoke(listener, event);
				}
			}
		}
	}
	public void tick(){
		for(Runnable task : tasks){
			task.run();
		}
	}
	public static void main(String[] args) throws Exception{
		Economy economy = new Economy();
		server.services.put(Economy.class, economy);
		server.load();
		for(Scanner in = new Scanner(System.in); in.hasNextLine(); server.tick()){
			String[] w = in.nextLine().split(" ", 2);
			String rest = w[w.length - 1];
			Player p = getPlayer(w[0]);
			if(rest.startsWith("joins ")){
				server.players.put(w[0], new Player(w[0], rest.endsWith(" op")));
				economy.put(w[0], Double.valueOf(rest.split(" ")[1]));
			}
			else if(p != null && rest.equals("quits")){
				server.call(new PlayerQuitEvent(p));
				server.players.remove(w[0]);
			}
			else if(p != null && rest.equals("respawns")){
				server.call(new PlayerRespawnEvent(p));
			}
			else{
				server.dispatch(p == null ? new CommandSender("console", false) : p, rest);
			}
		}
	}
}
