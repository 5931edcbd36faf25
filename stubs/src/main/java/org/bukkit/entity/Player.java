// Stand-in for the Bukkit API, which no reachable registry serves: only what the Vanish plug-in calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    void hidePlayer(Player player);

    void showPlayer(Player player);
}
