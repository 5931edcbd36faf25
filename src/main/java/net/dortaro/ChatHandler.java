/*
 * Blocks chat from vanished players holding vanish.vanish when askforchatonvanish is enabled,
 * unless their bypass.<name> flag is set, and sends them the configured prompt instead.
 */
package net.dortaro;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatHandler implements Listener {

    @EventHandler
    public void Chat(AsyncPlayerChatEvent event){

        FileConfiguration config = Vanish.getPlugin().getConfig();

        if(event.getPlayer().hasPermission("vanish.vanish")){
            if(config.getBoolean("askforchatonvanish") == true){
                // The top-level key named after the player holds the vanish state; getBoolean
                // yields false for an unset key, so unknown players count as visible.
                if(config.getBoolean(event.getPlayer().getName())){

                    if(!(config.getBoolean("bypass." + event.getPlayer().getName()))){
                        event.setCancelled(true);
                        event.getPlayer().sendMessage(config.getString("askforchatonvanishmessage"));
                    }
                }
            }
        }
    }
}
