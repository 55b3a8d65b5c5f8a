// Stand-in for the game server's registered service.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	T provider;

	public RegisteredServiceProvider(T provider){
		this.provider = provider;
	}
	public T getProvider(){
		return provider;
	}
}
