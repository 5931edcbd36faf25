// Stand-in for a Minecraft server, which can't be had here: it loads the plug-ins in plugins/ as a server does,
// and takes players joining and quitting, their commands and their chat as typed lines on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {

    private static final String USAGE = "usage: join NAME [PERMISSION ...] | quit NAME | see NAME | NAME /COMMAND [ARG ...] | NAME TEXT ...";

    final PrintStream out;
    private final File pluginsFolder;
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
        for (File jar : jars == null ? new File[0] : jars) {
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

    // Loads a plug-in from its jar (or class folder): plugin.yml, its main class in a class loader of its own,
    // its data folder plugins/NAME/ and the commands plugin.yml declares; then enables it.
    public void load(URL url) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {url}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, PluginCommand> own = new HashMap<>();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            own.put((String) name, new PluginCommand());
        }
        commands.putAll(own);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")), own);
        plugins.add(plugin);
        plugin.onEnable();
    }

    // Runs one typed line.
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        ConsolePlayer player = players.get(words[0]);
        if (words[0].equals("join") && words.length > 1) {
            player = new ConsolePlayer(this, words[1], Arrays.asList(words).subList(2, words.length));
            players.put(words[1], player);
            call(new PlayerJoinEvent(player));
        } else if (words[0].equals("quit") && words.length == 2) {
            players.remove(words[1]);
        } else if (words[0].equals("see") && words.length == 2 && players.containsKey(words[1])) {
            List<String> seen = new ArrayList<>(players.keySet());
            seen.remove(words[1]);
            seen.removeAll(players.get(words[1]).hidden);
            out.println(words[1] + " sees " + seen);
        } else if (player != null && words.length > 1 && words[1].startsWith("/")) {
            String label = words[1].substring(1);
            PluginCommand command = commands.get(label);
            if (command == null) {
                out.println("Unknown command: " + label);
            } else {
                command.getExecutor().onCommand(player, command, label, Arrays.copyOfRange(words, 2, words.length));
            }
        } else if (player != null && words.length > 1) {
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player);
            call(chat);
            if (!chat.isCancelled()) {
                out.println("<" + words[0] + "> " + line.trim().substring(words[0].length()).trim());
            }
        } else {
            out.println(USAGE);
        }
    }

    // Hands an event to every @EventHandler method of the registered listeners that takes it.
    private void call(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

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
}
