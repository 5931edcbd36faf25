/*
 * Plugin entry point that registers the join and chat listeners and the bypass, v and vanish
 * commands, and keeps a static reference that every other class uses to reach the shared config.
 */
package net.dortaro;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Vanish extends JavaPlugin {


    @Override
    public void onEnable() {

        PluginManager plm = Bukkit.getPluginManager();

        plm.registerEvents(new VanishListener(), this);
        plm.registerEvents(new ChatHandler(), this);

        getCommand("bypass").setExecutor(new ByPassCommand());

        // Assigned before createConfigIfNotSet because that method calls getPlugin().
        plugin = this;

        MessageHandler.createConfigIfNotSet();

        getCommand("v").setExecutor(new VanishCommand());
        getCommand("vanish").setExecutor(new VanishCommand());

    }

    @Override
    public void onDisable() {

    }

    private static Vanish plugin;

    public static Vanish getPlugin(){
        return plugin;
    }
}
