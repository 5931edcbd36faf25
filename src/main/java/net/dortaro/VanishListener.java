/*
 * Restores visibility when a player joins, using the vanish flags kept in the shared config. JOIN
 * sets what the joining player sees: vanished players stay visible only to a vanished joiner.
 * ReVanish handles a joiner who is still flagged as vanished by re-announcing the mode, clearing
 * their chat bypass and hiding them from everyone who is not vanished.
 */
package net.dortaro;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class VanishListener implements Listener {

    @EventHandler
    public void JOIN(PlayerJoinEvent event){
        for(Player p : Bukkit.getServer().getOnlinePlayers()){
            FileConfiguration config = Vanish.getPlugin().getConfig();
            if(config.getBoolean(p.getName())){
                if(config.getBoolean(event.getPlayer().getName())){
                    event.getPlayer().showPlayer(p);
                }else{
                    event.getPlayer().hidePlayer(p);
                }
            }else{
                event.getPlayer().showPlayer(p);
            }
        }
    }

    @EventHandler
    public void ReVanish(PlayerJoinEvent event){
        Player player = event.getPlayer();
        FileConfiguration config = Vanish.getPlugin().getConfig();
        if(config.getBoolean(player.getName())){

            player.sendMessage(config.getString("message-vanish-reactivated"));

            // Clears the bypass in memory only; it reaches disk at the next saveConfig call.
            config.set("bypass." + player.getName(), false);

            for(Player p : Bukkit.getServer().getOnlinePlayers()){
                if(config.getBoolean(p.getName())){
                    p.showPlayer(player);
                }else{
                    p.hidePlayer(player);
                }
            }
        }
    }

}
