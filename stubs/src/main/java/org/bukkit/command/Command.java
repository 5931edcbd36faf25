// Stand-in for the Bukkit API, which no reachable registry serves: only what the Vanish plug-in calls.
package org.bukkit.command;

public abstract class Command {
}
