// Stand-in for the game server's plug-in base.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.configuration2.YAMLConfiguration;
import org.apache.commons.configuration2.io.FileHandler;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {
	public File dataFolder;

	public Bukkit getServer(){
		return Bukkit.server;
	}
	public File getDataFolder(){
		return dataFolder;
	}
	/**
	 * Throws if config.yml already exists, while Bukkit's version leaves an existing file
	 * untouched.
	 */
	public void saveDefaultConfig(){
		try{
			Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
		}
		catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	public YAMLConfiguration getConfig(){
		YAMLConfiguration config = new YAMLConfiguration();
		try{
			new FileHandler(config).load(new File(dataFolder, "config.yml"));
		}
		catch(Exception e){
			throw new RuntimeException(e);
		}
		return config;
	}
	public void onEnable(){
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
}
