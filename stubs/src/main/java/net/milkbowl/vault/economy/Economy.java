// Stand-in for the economy service.
package net.milkbowl.vault.economy;

import java.util.HashMap;

public class Economy extends HashMap<String, Double> {
	public double getBalance(String name){
		return getOrDefault(name, 0d);
	}
	/**
	 * Returns nothing, unlike Vault's EconomyResponse.
	 */
	public void withdrawPlayer(String name, double amount){
		merge(name, -amount, Double::sum);
	}
}
