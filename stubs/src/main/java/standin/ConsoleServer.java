// Stand-in for a Minecraft server: loads the plug-ins in plugins/ and runs typed lines (see README).
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {

    private final File pluginsFolder;
    private final PrintStream out;
    private final Map<String, ConsolePlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public ConsoleServer(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File("plugins"), System.out);
        File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars) {
            server.load(jar.toURI().toURL());
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            server.run(line);
        }
        for (JavaPlugin plugin : server.plugins) {
            plugin.onDisable();
        }
    }

    // Loads a plug-in jar or class folder in a class loader of its own, as plugin.yml describes it, and enables it.
    public void load(URL url) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {url}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            // All plug-ins share this one map, so a command of the same name replaces an earlier
            // one, while Bukkit's getCommand returns only the plug-in's own commands.
            commands.put((String) name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
        plugins.add(plugin);
        // Enables the plug-in right after loading it and never calls onLoad, where a Bukkit server
        // loads every plug-in before enabling any.
        plugin.onEnable();
    }

    public void run(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        ConsolePlayer player = players.get(words[0]);
        CommandSender sender = words[0].equals("console") ? new ConsoleSender("console", null) : player;
        if (words[0].equals("join") && words.length > 1) {
            player = new ConsolePlayer(words[1], Arrays.asList(words).subList(2, words.length));
            players.put(words[1], player);
            call(new PlayerJoinEvent(player));
        } else if (words[0].equals("quit") && words.length == 2) {
            // Fires no quit event, unlike a Bukkit server.
            players.remove(words[1]);
        } else if (words[0].equals("see") && words.length == 2 && players.containsKey(words[1])) {
            List<String> seen = new ArrayList<>(players.keySet());
            seen.remove(words[1]);
            seen.removeAll(players.get(words[1]).hidden);
            out.println(words[1] + " sees " + seen);
        } else if (sender != null && words.length > 1 && words[1].startsWith("/") && commands.containsKey(words[1].substring(1))) {
            String label = words[1].substring(1);
            PluginCommand command = commands.get(label);
            // Checks no permission from plugin.yml and ignores the executor's result, where Bukkit
            // refuses senders lacking that permission and shows the usage message on false.
            command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
        } else if (player != null && words.length > 1 && !words[1].startsWith("/")) {
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player);
            call(chat);
            if (!chat.isCancelled()) {
                out.println("<" + words[0] + "> " + line.trim().substring(words[0].length()).trim());
            }
        } else {
            out.println("usage: join NAME [PERMISSION ...] | quit NAME | see NAME | NAME /COMMAND [ARG ...] | NAME TEXT ...");
        }
    }

    // Hands an event to each @EventHandler method of the registered listeners that takes it.
    private void call(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in registration order, where Bukkit orders them by priority.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    /**
     * Matches only the exact name, case-sensitively, where a Bukkit server also accepts a name
     * prefix, ignoring case.
     */
    @Override
    public Player getPlayer(String name) {
        return players.get(name);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    // Its console (null: all permissions) and players: the permissions given when joining and the names of the players each doesn't see.
    private class ConsoleSender implements CommandSender {

        private final String name;
        private final List<String> permissions;

        ConsoleSender(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions == null || permissions.contains(permission);
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }
    }

    private class ConsolePlayer extends ConsoleSender implements Player {

        private final Set<String> hidden = new HashSet<>();

        ConsolePlayer(String name, List<String> permissions) {
            super(name, permissions);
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
}
