/*
 * Tests of the freeze plugin feed console lines to a Server on a fresh temporary folder and assert
 * on what was printed to standard output meanwhile. start sends System.out into a buffer, builds
 * the Server, which enables the plugin, and joins mod with the freeze, unfreeze and alert
 * permissions and bob and al with none. run empties the buffer first, so each call returns only
 * the output of its own lines.
 */
package me.ralronor.freeze;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plugin through the stand-in server's console lines and reads what was printed. */
class FreezeTest {
	@TempDir
	Path dir;
	Server server;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		// Players and the console print what they are sent as "[NAME] text", so catching
		// System.out lets each test read every message.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(dir.toFile());
		run("mod join +playerfreeze.freeze +playerfreeze.unfreeze +playerfreeze.alert", "bob join", "al join");
	}

	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) server.run(line);
		return out.toString("UTF-8");
	}

	static void has(String out, String... parts) {
		for (String part : parts) assertTrue(out.contains(part), part + " not in:\n" + out);
	}

	@Test
	void startWritesTheDefaultConfig() throws Exception {
		has(Files.readString(dir.resolve("Freeze/config.yml")), "Time: 3", "Player-Not-Allowed:");
	}

	@Test
	void freezeAlertsRemindsAndRefuses() throws Exception {
		// al rejoins with playerfreeze.bypass, replacing the al from start; wait 4 runs 80
		// scheduler ticks, in which the test expects bob to be reminded twice.
		String o = run("al join +playerfreeze.bypass", "bob /freeze mod", "mod /freeze", "mod /freeze mod", "mod /freeze zed",
				"mod /freeze al", "mod /freeze bob", "mod /freeze bob", "wait 4");
		has(o, "[bob] §cYou do not have permission", "[mod] §cUsage: /freeze <player>", "[mod] §7[Freeze] §cYou can not freeze yourself!",
				"§czed is not online!", "[mod] §cThis player can not be frozen!", "[mod] §7[Freeze] §ebob was frozen by mod.",
				"[CONSOLE] §7[Freeze] §ebob was frozen by mod.", "§cbob is already frozen!");
		// The output ends in a newline after the last reminder, so splitting gives one piece more
		// than there are reminders.
		assertEquals(2, o.split("\\[bob] §cYou are frozen!").length - 1);
	}

	@Test
	void unfreezeAlertsAndStopsTheReminders() throws Exception {
		run("mod /freeze bob", "mod /freeze al");
		String o = run("mod /unfreeze bob", "mod /unfreeze bob", "bob /unfreeze al", "wait 4");
		has(o, "[mod] §7[Freeze] §ebob was unfrozen by mod.", "[bob] §aYou are no longer frozen.", "§cbob is not frozen!", "[al] §cYou are frozen!");
		assertFalse(o.contains("[bob] §cYou are frozen!"));
	}

	@Test
	void frozenPlayerIsHeldAndAFreeOneIsNot() throws Exception {
		run("mod /freeze bob");
		// The test expects bob's 0.3 step to be kept, his 2 step to leave him in place, and al's
		// step to go through.
		String o = run("bob move 0.3 0 0", "bob move 2 0 0", "al move 2 0 0", "bob /nosuch", "al /nosuch", "mod hit bob");
		has(o, "bob is at 0.3 64.0 0.0\nbob is at 0.3 64.0 0.0", "al is at 2.0", "[bob] §cYou can not do that while frozen!",
				"[al] Unknown command.", "mod hit: cancelled", "[mod] §cYou can not do that while this player is frozen!");
		assertFalse(o.contains("[bob] Unknown"));
		for (String a : new String[] {"hit", "place", "break", "pickup", "click", "drop"})
			has(run("bob " + a + " al", "al " + a + " mod"), "bob " + a + ": cancelled", "al " + a + ": done");
	}

	@Test
	void quitUnfreezes() throws Exception {
		run("mod /freeze bob");
		has(run("bob quit", "bob join", "bob drop"), "[mod] §7[Freeze] §cbob logged out while frozen!", "bob drop: done");
	}

	@Test
	void infoPanel() throws Exception {
		has(run("bob /playerfreeze"), "[bob] §c Player Freeze §a v2.0", "[bob] §7 /playerfreeze reload");
	}

	@Test
	void reloadUsesTheEditedConfig() throws Exception {
		Path config = dir.resolve("Freeze/config.yml");
		// The console runs the first reload as an op; bob's refusal then shows the no-permission
		// text read from the edited file.
		Files.writeString(config, Files.readString(config).replace("You do not have permission to do that.", "No."));
		has(run("/playerfreeze reload", "bob /playerfreeze reload"), "[CONSOLE] §e[PlayerFreeze] Config reloaded!", "[bob] §cNo.");
	}
}
