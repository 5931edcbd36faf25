/*
 * Handles the bypass command, which lets a player with vanish.bypass mark themselves as allowed to
 * chat while vanished. It stores true under bypass.<name> in the plugin config and saves it, and
 * ChatHandler reads that flag.
 */
package net.dortaro;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ByPassCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        FileConfiguration config = Vanish.getPlugin().getConfig();

        if(sender.hasPermission("vanish.bypass")){
            // Requires the sender to be a Player, because the player's name is used as the config
            // key.
            Player player = (Player) sender;

            if(!(config.getBoolean("bypass." + player.getName()))){
                player.sendMessage(config.getString("bypassmessage"));
                config.set("bypass." + player.getName(), true);
                Vanish.getPlugin().saveConfig();
            }else{
                player.sendMessage(config.getString("bypassmessage-isbypassed"));
            }

        }else{
            sender.sendMessage(config.getString("nopermission"));
        }

        return false;
    }
}
