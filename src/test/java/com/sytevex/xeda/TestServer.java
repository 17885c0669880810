/*
 * Gives the tests one running server and a way to see what it prints. capture points System.out at
 * a buffer, starts the server on first use, runs the action and puts the real stream back even
 * when the action throws. run and climb turn command lines into actions, and count, has and lacks
 * search the captured text. player and check read live server and plug-in state, so they give
 * useful answers only after a first capture.
 */
package com.sytevex.xeda;

import static org.junit.Assert.assertTrue;

import com.sytevex.xeda.checks.Check;
import com.sytevex.xeda.utilities.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import standin.StandInServer;

/**
 * One stand-in server per test JVM, as Main and Utilities keep static state: the plug-in from
 * target/classes with a config.yml written before the start, ladders from y 63 to 80 at x 0, z 0,
 * and Staff, an op with alerts on. capture and run return what was printed.
 */
public class TestServer {
	public static final File DATA = new File("target/test-server/plugins/Xeda");
	/**
	 * Set once, by the first capture; that call's own result also begins with this same text.
	 */
	public static String started;
	private static StandInServer server;

	public interface Action {
		void run() throws Exception;
	}

	/**
	 * synchronized keeps two callers from swapping System.out over each other, and the
	 * autoflushing UTF-8 stream matches the decoding done on return.
	 */
	public static synchronized String capture(Action action) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			if (server == null) started = start(printed);
			action.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	public static String run(String... lines) throws Exception {
		return capture(() -> {
			for (String line : lines) server.execute(line);
		});
	}

	private static String start(ByteArrayOutputStream printed) throws Exception {
		Path folder = new File("target/test-server").toPath();
		// Reverse order sorts children before their parents, so each folder is already empty when
		// it is deleted.
		if (Files.exists(folder)) Files.walk(folder).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		DATA.mkdirs();
		Files.write(new File(DATA, "config.yml").toPath(), Arrays.asList("settings:", "  alerts:", "    auto-enable: true", "  violations:",
				"    reset-time: 3600", "checks:", "  FastLadder:", "    maxViolations: 3", "  Vape:", "    enabled: false"));
		server = new StandInServer(folder.toFile());
		server.load(new File("target/classes"));
		for (String line : Arrays.asList("@Staff op", "@Staff join", "wait 100")) server.execute(line);
		for (int y = 63; y <= 80; y++) server.execute("block 0 " + y + " 0 LADDER");
		return printed.toString("UTF-8");
	}

	// A player who joined at 0 64 0 climbs 0.2 a move.
	public static String[] climb(String name, int moves) {
		String[] lines = new String[moves];
		// Move i goes to y 64.2 + 0.2 × i, so the moves go to 64.2, then 64.4, and so on.
		for (int i = 0; i < moves; i++) lines[i] = "@" + name + " move 0 " + (64.2 + i * 0.2) + " 0";
		return lines;
	}

	public static int count(String out, String text) {
		// Limit -1 keeps trailing empty parts, so a match at the very end still counts: "abab"
		// split on "b" gives a, a and an empty part, so the count is 2.
		return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}

	public static void has(String out, String... texts) {
		for (String text : texts) assertTrue(out, out.contains(text));
	}

	public static void lacks(String out, String text) {
		assertTrue(out, !out.contains(text));
	}

	public static Player player(String name) {
		return Bukkit.getServer().getPlayer(name);
	}

	public static Check check(String identifier) {
		// get throws NoSuchElementException when no check has that identifier.
		return Utilities.checks.stream().filter(check -> check.getIdentifier().equals(identifier)).findFirst().get();
	}
}
