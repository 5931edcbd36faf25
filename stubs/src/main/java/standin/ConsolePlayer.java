// Stand-in for a Minecraft server's player: a name, the permissions given when joining, the players it doesn't see;
// messages sent to it are printed as "[NAME] message".
package standin;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import org.bukkit.entity.Player;

class ConsolePlayer implements Player {

    final Set<String> hidden = new HashSet<>();
    private final ConsoleServer server;
    private final String name;
    private final Collection<String> permissions;

    ConsolePlayer(ConsoleServer server, String name, Collection<String> permissions) {
        this.server = server;
        this.name = name;
        this.permissions = permissions;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        server.out.println("[" + name + "] " + message);
    }

    @Override
    public void hidePlayer(Player player) {
        hidden.add(player.getName());
    }

    @Override
    public void showPlayer(Player player) {
        hidden.remove(player.getName());
    }
}
