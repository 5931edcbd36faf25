// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private File configFile;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    // Called by the server that loads the plug-in, before onEnable.
    public final void init(File dataFolder, Map<String, PluginCommand> commands) {
        this.configFile = new File(dataFolder, "config.yml");
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /**
     * Reads only config.yml on disk, without Bukkit's defaults from the config.yml inside the
     * plug-in jar.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            if (configFile.isFile()) {
                try {
                    config.load(configFile);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return config;
    }

    /**
     * Throws on failure, where Bukkit logs the error.
     */
    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
