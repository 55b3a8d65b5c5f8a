/*
 * Exercises the plug-in on the stub server: start resets the config file, the static flyers set,
 * the economy and two players, then reloads the plug-in, and each test sends commands, ticks and
 * events before checking flags, messages and balances.
 */
package org.ElmeLor.Ifly;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.junit.Test;

public class IflyTest {
	/**
	 * Bukkit.server is static, so static lookups such as getPlayer see this instance.
	 */
	Bukkit s = Bukkit.server = new Bukkit();
	Economy economy = new Economy();
	Player steve = new Player("Steve", false), alex = new Player("Alex", true);
	CommandSender console = new CommandSender("console", false);
	File config = new File("plugins/Ifly/config.yml");

	void start(String yml) throws Exception{
		config.delete();
		config.getParentFile().mkdirs();
		if(yml != null){
			Files.write(config.toPath(), yml.getBytes());
		}
		// flyers is static and survives from one test to the next, so it is cleared here.
		Ifly.flyers.clear();
		s.services.put(Economy.class, economy);
		s.players.put("Steve", steve);
		s.players.put("Alex", alex);
		economy.put("Steve", 150d);
		// Runs last so onEnable sees the config file, service and players set above.
		s.load();
	}
	@Test
	public void flyListAndStop() throws Exception{
		start(null);
		s.dispatch(steve, "fly stop");
		s.dispatch(steve, "fly");
		s.dispatch(console, "list");
		assertTrue(config.exists() && steve.flying);
		assertEquals("[§6connected players(2)§8:, Steve, Alex]", console.messages + "");
		s.dispatch(steve, "fly stop");
		assertFalse(steve.allowFlight || Ifly.flyers.contains("Steve"));
		assertEquals("§cyou aren't flying!", steve.messages.get(0));
	}
	@Test
	public void settings() throws Exception{
		start("free ops: true\nflyers name: '&E%player &athe great'\nconstant updates enabled: false\n");
		s.dispatch(alex, "fly");
		s.dispatch(steve, "fly");
		assertTrue(alex.allowFlight);
		alex.allowFlight = false;
		// With constant updates off, this tick must leave the cleared flag alone.
		s.tick();
		assertFalse(alex.allowFlight);
		// Names are cut to 16 characters, so '§eAlex §athe great' ends as '§eAlex §athe gre';
		// Steve pays 100, going from 150 to 50.0.
		assertEquals("§eAlex §athe gre§eSteve §athe gr50.0", alex.getPlayerListName() + steve.getPlayerListName() + economy.getBalance("Steve"));
		s.dispatch(alex, "fly stop");
		assertEquals("Alex", alex.getPlayerListName());
	}
	@Test
	public void refusals() throws Exception{
		start(null);
		s.dispatch(console, "fly");
		s.dispatch(steve, "fly");
		s.dispatch(steve, "fly");
		s.dispatch(alex, "fly");
		// Reload with no economy service registered, so getRegistration gives null for Alex's next
		// try.
		s.services.clear();
		s.load();
		s.dispatch(alex, "fly");
		assertTrue((steve.messages + "").endsWith("§cyour already flying!]"));
		assertEquals(4, alex.messages.size());
	}
	@Test
	public void updatesRespawnAndQuit() throws Exception{
		start(null);
		s.dispatch(steve, "fly");
		steve.allowFlight = steve.flying = false;
		s.tick();
		assertTrue(steve.allowFlight);
		s.call(new PlayerRespawnEvent(steve));
		assertTrue(steve.flying);
		s.call(new PlayerQuitEvent(steve));
		assertFalse(steve.flying || steve.allowFlight || Ifly.flyers.contains("Steve"));
	}
}
