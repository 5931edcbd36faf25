// Stand-in for the Bukkit API.
package org.bukkit.command;

public final class PluginCommand extends Command {

    private CommandExecutor executor;

    /**
     * Keeps a null executor, where Bukkit falls back to the owning plug-in.
     */
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
