/*
 * Drives the plugin through the console-scripted Bukkit.main and checks its printed output and the
 * config file it writes. It also checks NBTType lookup by numeric id.
 */
package com.eltevan.anti_crash;

import static org.junit.Assert.*;

import com.eltevan.anti_crash.utils.NBTType;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.Test;

public class AntiCrashTest {

	/**
	 * Bukkit.main clears its static players, listeners and tasks on entry, so each call starts
	 * fresh and reads the redirected stdin to its end.
	 */
	private static String run(final String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.main(null);
		return out.toString("UTF-8");
	}

	@Test
	public void crashBooksAreStoppedAsConfigured() throws Exception {
		Path config = Paths.get("plugins/AntiBookCrash/config.yml");
		Files.deleteIfExists(config);
		// With no config file present, one gets written. Steve's 25 pages of 256 characters are
		// dropped, and his kick is expected at tick 30.
		String out = run("join Steve\njoin Alex antibookcrash.notify\nbook Steve 25 256\ntick 29\ntick 1\nquit Steve\n");
		assertTrue(out.startsWith("[to Alex] §6§lDein Server | §6Steve"));
		assertTrue(out.contains("dropped\nTick 30, console: kick Steve §4§lBook"));
		assertFalse(out.contains("RZ"));
		assertEquals(4, Files.readAllLines(config).size());
		Files.write(config, "action-command: /ban %PLAYER% &c\nnotify-operators: false\n".getBytes());
		// With notify-operators false, Alex gets no notice. Books of 24 pages of 300 and 99 pages
		// of 255 pass, 25 of 256 is dropped, and the configured ban runs.
		out = run("join Alex antibookcrash.notify\nbook Alex 24 300\nbook Alex 99 255\nbook Alex 25 256\ntick 30\n");
		assertTrue(out.startsWith("Alex's book reached packet_handler\nAlex's book reached packet_handler\nAlex's book was dropped\nTick 30, console: ban Alex §c\n"));
	}

	@Test
	public void typeIsFoundById() {
		assertEquals(NBTType.String, NBTType.getTypeById(8));
		assertNull(NBTType.getTypeById(12));
	}
}
