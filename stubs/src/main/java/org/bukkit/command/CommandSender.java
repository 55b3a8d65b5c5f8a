// Stand-in for the game server's command sender.
package org.bukkit.command;

import java.util.ArrayList;

public class CommandSender {
	String name;
	boolean op;
	public ArrayList<String> messages = new ArrayList<>();

	public CommandSender(String name, boolean op){
		this.name = name;
		this.op = op;
	}
	public String getName(){
		return name;
	}
	public boolean isOp(){
		return op;
	}
	/**
	 * Keeps each message in messages, which Bukkit doesn't.
	 */
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
		messages.add(message);
	}
}
