// Stand-in for the Bukkit API, which no reachable registry serves: only what the Vanish plug-in calls.
package org.bukkit.event;

public interface Listener {
}
