// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

    Player getPlayer(String name);

    PluginManager getPluginManager();

    Collection<? extends Player> getOnlinePlayers();
}
