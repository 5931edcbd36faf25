/*
 * Toggles vanish for the sender when there are no arguments, or for a named online player when
 * there is one argument, storing the state as a boolean under the player's name in the shared
 * config and saving it. After each toggle it walks the online players and calls showPlayer or
 * hidePlayer, so vanished players see each other while everyone else sees only non-vanished ones.
 * Both /v and /vanish use this executor.
 */
package net.dortaro;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class VanishCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        FileConfiguration config = Vanish.getPlugin().getConfig();
        if(args.length == 0){
            if(sender.hasPermission("vanish.vanish")){


                // Requires a Player sender, because its name is the config key.
                Player player = (Player) sender;
                if(config.getBoolean(player.getName())){
                    config.set(player.getName(), false);
                    Vanish.getPlugin().saveConfig();

                    player.sendMessage(config.getString("message-vanish-deactivated"));

                    for(Player p : Bukkit.getOnlinePlayers()){
                        p.showPlayer(player);
                    }

                    // Runs after the state is saved as false, so the player now counts as visible
                    // and loses sight of every player who is still vanished.
                    for(Player p : Bukkit.getOnlinePlayers()){
                        if(config.getBoolean(p.getName())){
                            player.hidePlayer(p);
                        }
                    }

                }else{
                    // Set before the loop so the player counts as vanished inside it, including
                    // when p is the player itself.
                    config.set(player.getName(), true);
                    Vanish.getPlugin().saveConfig();

                    player.sendMessage(config.getString("message-vanish-activated"));

                    // Example: with A vanished and B not, C vanishing makes A and C see each other
                    // and hides C from B.
                    for(Player p : Bukkit.getOnlinePlayers()){
                        if(config.getBoolean(p.getName())){
                            p.showPlayer(player);
                            player.showPlayer(p);
                        }else{
                            p.hidePlayer(player);
                        }
                    }
                }

            }else{
                sender.sendMessage(config.getString("nopermission"));
            }

            return true;
        }else
            if(sender.hasPermission("vanish.vanish.other")){
                if(args.length == 1){
                    // Looks up an online player by name; the result is null when none is found.
                    Player target = Bukkit.getServer().getPlayer(args[0]);

                    if(target == null){
                        sender.sendMessage(config.getString("provideaplayer"));
                        return true;
                    }else{
                        // Toggling another player also needs vanish.vanish itself.
                        if(sender.hasPermission("vanish.vanish")){
                            // Same visibility steps as the self toggle, applied to target instead
                            // of the sender.
                            if(config.getBoolean(target.getName())){
                                config.set(target.getName(), false);
                                Vanish.getPlugin().saveConfig();

                                sender.sendMessage(config.getString("message-vanish-deactivated-other").replace("%player%", target.getName()));

                                for(Player p : Bukkit.getOnlinePlayers()){
                                    p.showPlayer(target);
                                }

                                for(Player p : Bukkit.getOnlinePlayers()){
                                    if(config.getBoolean(p.getName())){
                                        target.hidePlayer(p);
                                    }
                                }


                            }else{
                                config.set(target.getName(), true);
                                Vanish.getPlugin().saveConfig();
                                sender.sendMessage(config.getString("message-vanish-activated-other").replace("%player%", target.getName()));

                                for(Player p : Bukkit.getOnlinePlayers()){
                                    if(config.getBoolean(p.getName())){
                                        p.showPlayer(target);
                                        target.showPlayer(p);
                                    }else{
                                        p.hidePlayer(target);
                                    }
                                }
                            }

                        }else{
                            sender.sendMessage(config.getString("nopermission"));
                        }
                        return true;
                    }
                }else
                    return false;
            }else
                sender.sendMessage(config.getString("nopermission"));
                // Reached only on the permission-denied path, since every other branch has already
                // returned.
                return false;
    }
}
