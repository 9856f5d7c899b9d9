// Stand-in for Spigot 1.8.8 and its console start.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import net.minecraft.server.v1_8_R3.*;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	private static final Map<String, CraftPlayer> PLAYERS = new LinkedHashMap<>();
	private static final List<Listener> LISTENERS = new ArrayList<>();
	private static final Map<Long, List<Runnable>> TASKS = new HashMap<>();
	private static long tick;

	public static Collection<? extends Player> getOnlinePlayers() {
		return PLAYERS.values();
	}

	public static Player getPlayerExact(final String name) {
		return PLAYERS.get(name);
	}

	public static Bukkit getPluginManager() {
		return new Bukkit();
	}

	public static Bukkit getScheduler() {
		return new Bukkit();
	}

	public static Bukkit getConsoleSender() {
		return new Bukkit();
	}

	/**
	 * Prints the command instead of running it as Bukkit does.
	 */
	public static void dispatchCommand(final Bukkit sender, final String commandLine) {
		System.out.println("Tick " + tick + ", console: " + commandLine);
	}

	public void registerEvents(final Listener listener, final JavaPlugin plugin) {
		LISTENERS.add(listener);
	}

	/**
	 * Tasks run only when a tick console line advances the counter to tick plus delay, not on a
	 * server clock.
	 */
	public void scheduleSyncDelayedTask(final JavaPlugin plugin, final Runnable task, final long delay) {
		TASKS.computeIfAbsent(tick + delay, due -> new ArrayList<>()).add(task);
	}

	private static void callEvent(final Object event) throws Exception {
		for (Listener listener : LISTENERS) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	/**
	 * Bukkit has no main. This one enables the plugin named in plugin.yml and replays stdin lines
	 * for join, book, tick and quit.
	 */
	public static void main(final String[] args) throws Exception {
		PLAYERS.clear();
		LISTENERS.clear();
		TASKS.clear();
		tick = 0;
		Map<String, String> description = new Yaml().loadAs(Bukkit.class.getResourceAsStream("/plugin.yml"), Map.class);
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).newInstance();
		plugin.dataFolder = new File("plugins", description.get("name"));
		plugin.onEnable();
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			String[] words = console.nextLine().split(" ");
			String name = words[words.length > 1 ? 1 : 0];
			switch (words[0]) {
			case "join":
				PLAYERS.put(name, new CraftPlayer(name, Arrays.asList(words).subList(2, words.length)));
				callEvent(new PlayerJoinEvent(PLAYERS.get(name)));
				break;
			case "book":
				NBTTagList pages = new NBTTagList();
				pages.addAll(Collections.nCopies(Integer.parseInt(words[2]), new String(new char[Integer.parseInt(words[3])])));
				ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
				book.put("pages", pages);
				Object packet = new PacketPlayInBlockPlace(book);
				PLAYERS.get(name).channel.writeInbound(packet);
				System.out.println(name + "'s book " + (PLAYERS.get(name).channel.readInbound() == packet ? "reached packet_handler" : "was dropped"));
				break;
			case "tick":
				for (long end = tick + Integer.parseInt(name); tick < end;) {
					TASKS.getOrDefault(++tick, new ArrayList<>()).forEach(Runnable::run);
				}
				break;
			case "quit":
				callEvent(new PlayerQuitEvent(PLAYERS.get(name)));
				System.out.println(name + "'s pipeline: " + PLAYERS.remove(name).channel.pipeline().names());
			}
		}
		plugin.onDisable();
		for (String name : PLAYERS.keySet()) {
			System.out.println(name + "'s pipeline: " + PLAYERS.get(name).channel.pipeline().names());
		}
	}
}
