// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {

    private boolean cancel;

    /**
     * Carries no message, format or recipients, unlike Bukkit's.
     */
    public AsyncPlayerChatEvent(Player who) {
        super(who);
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
