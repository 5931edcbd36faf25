/*
 * Runs the plug-in built into target/classes inside a ConsoleServer, types lines at it and
 * compares everything it printed with the expected text. Each test calls start first, because run
 * needs a server, and the join test starts a second server over the same folder with no players
 * online. Replies to a sender appear after its name in brackets, and chat appears after the name
 * in angle brackets.
 */
package net.dortaro;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ConsoleServer;

class VanishTest {

    /**
     * Includes the newline that println adds after every printed message.
     */
    private static final String NO = "§cYou have not enough perms for that\n";
    private static final String ASK = "§cAre you sure? §eYou are in Vanish! §eType §7/bypass\n";

    /**
     * JUnit gives each test a new empty directory, so config.yml never carries over between tests.
     */
    @TempDir
    Path plugins;

    /**
     * The stream is autoflushed and run resets it, so each run returns only its own output.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ConsoleServer server;

    private void start() throws Exception {
        server = new ConsoleServer(plugins.toFile(), new PrintStream(output, true, UTF_8));
        // Needs target/classes to hold the compiled plug-in and its plugin.yml.
        server.load(Paths.get("target/classes").toUri().toURL());
    }

    private String run(String... lines) throws Exception {
        output.reset();
        for (String line : lines) {
            server.run(line);
        }
        return output.toString(UTF_8);
    }

    @Test
    void enables() throws Exception {
        start();
        assertTrue(Files.readString(plugins.resolve("Vanish/config.yml")).contains("nopermission: " + NO));
        // Bob joins with no permissions, so all three commands get the same refusal.
        assertEquals("[Bob] " + NO + "[Bob] " + NO + "[Bob] " + NO, run("join Bob", "Bob /vanish", "Bob /v", "Bob /bypass"));
    }

    @Test
    void vanish() throws Exception {
        start();
        run("join Alice vanish.vanish", "join Bob vanish.vanish", "join Carl", "Bob /v");
        // Carl, who lacks vanish.vanish, sees no vanished player, while Alice still sees vanished
        // Bob.
        assertEquals("[Alice] §aVanish Mode is now activated\nCarl sees []\nAlice sees [Bob, Carl]\n", run("Alice /vanish", "see Carl", "see Alice"));
        assertEquals("[Alice] §cVanish Mode is now deactivated\nCarl sees [Alice]\nAlice sees [Carl]\n", run("Alice /v", "see Carl", "see Alice"));
    }

    @Test
    void vanishOther() throws Exception {
        start();
        run("join Alice vanish.vanish vanish.vanish.other", "join Bob", "join Carl vanish.vanish");
        assertEquals("[console] §aThe Player Bob is now in Vanish Mode!\nCarl sees [Alice]\n", run("console /vanish Bob", "see Carl"));
        assertEquals("[Alice] §cThe Player Bob is now not any more in Vanish Mode!\nCarl sees [Alice, Bob]\n", run("Alice /v Bob", "see Carl"));
        // Dave never joined, so there is no player to vanish, and Carl lacks vanish.vanish.other.
        assertEquals("[Alice] §cPlease provide a Player!\n[Carl] " + NO, run("Alice /v Dave", "Carl /v Bob"));
    }

    @Test
    void bypass() throws Exception {
        start();
        assertEquals("[Alice] §aYou bypassed the Chat!\n[Alice] §cYou alreasy bypassed the Chat!\n", run("join Alice vanish.bypass", "Alice /bypass", "Alice /bypass"));
    }

    @Test
    void chat() throws Exception {
        start();
        run("join Alice vanish.vanish vanish.bypass", "join Bob vanish.vanish", "Alice /v");
        // Alice's first chat while vanished is not shown and she gets ASK instead, while Bob's
        // chat passes.
        assertEquals("[Alice] " + ASK + "<Bob> hi\n", run("Alice hello", "Bob hi"));
        assertTrue(run("Alice /bypass", "Alice hello").endsWith("\n<Alice> hello\n"));
    }

    @Test
    void join() throws Exception {
        start();
        run("join Alice vanish.vanish", "join Carl vanish.vanish vanish.bypass", "Alice /v", "Carl /v", "Carl /bypass", "quit Carl");
        assertEquals("Bob sees []\n", run("join Bob", "see Bob"));
        assertEquals("[Carl] §aVanish Mode is now activated again\nCarl sees [Alice, Bob]\n", run("join Carl", "see Carl"));
        // A second server over the same folder, where Carl's vanish must survive the restart.
        start();
        assertEquals("[Carl] §aVanish Mode is now activated again\nBob sees []\n[Carl] " + ASK,
                run("join Bob", "join Carl vanish.vanish", "see Bob", "Carl hi"));
    }

    @Test
    void config() throws Exception {
        Files.createDirectories(plugins.resolve("Vanish"));
        Files.writeString(plugins.resolve("Vanish/config.yml"), "nopermission: Nope\naskforchatonvanish: false\n");
        start();
        run("join Alice vanish.vanish", "Alice /v");
        // The written values replace the defaults: the refusal reads Nope, and vanished Alice
        // chats without ASK.
        assertEquals("[Bob] Nope\n<Alice> hi\n", run("join Bob", "Bob /v", "Alice hi"));
    }
}
