/*
 * Inspects incoming block-place packets from each online player and reacts to written books that
 * carry at least 25 pages with any page longer than 255 characters. onEnable loads or creates the
 * YAML config, whose values replace the static defaults, then creates the Netty hook and registers
 * the join and quit listeners. onJoin attaches this class as the packet handler for a player,
 * onQuit detaches it and onDisable shuts the hook down. On a match it schedules the configured
 * console command, messages permitted players and nulls the packet before handing it on.
 */
package com.eltevan.anti_crash;

import com.eltevan.anti_crash.utils.NBTType;
import com.eltevan.anti_crash.utils.NettyInjection;

import io.netty.channel.Channel;

import java.io.File;
import java.io.IOException;

import net.minecraft.server.v1_8_R3.ItemStack;
import net.minecraft.server.v1_8_R3.Items;
import net.minecraft.server.v1_8_R3.NBTTagList;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiCrash extends JavaPlugin implements Listener, NettyInjection.PacketHandler{

    //Config
    private static String actionCommand = "kick %PLAYER% &4&lBook Crasher was detected!";
    private static String notifyPermission = "antibookcrash.notify";
    private static String message = "&6&lDein Server | &6%PLAYER% &chat versucht den Server zu crashen!";
    private static boolean notify = true;
	private static File file;
	private static FileConfiguration cfg;

    private NettyInjection netty;

    @Override
    public void onEnable() {
    	file = new File("plugins/AntiBookCrash", "config.yml");
		cfg = YamlConfiguration.loadConfiguration(file);
        // Defaults are written only when the file is new; a failed save is printed and startup
        // continues with the in-memory values.
        if(!file.exists()) { //setup default config
			cfg.set("action-command", "kick %PLAYER% &4&lBook Crasher was detected!");
			cfg.set("notify-operators", true);
			cfg.set("notify-permission", "antibookcrash.notify");
			cfg.set("notify-message", "&6&lDein Server | &6%PLAYER% &chat versucht den Server zu crashen!");
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        // Keys absent from an existing file leave the matching static default in place.
        if(cfg.getString("action-command") != null) {
        	actionCommand = cfg.getString("action-command");
        }
        if(cfg.getString("notify-permission") != null) {
        	notifyPermission = cfg.getString("notify-permission");
        }
        if(cfg.get("notify-message") != null) {
        	message = cfg.getString("notify-message");
        }
        if(cfg.get("notify-operators") != null) {
            notify =  getConfig().getBoolean("notify-operators");
        }
        this.netty = new NettyInjection(this, "RZ-AntiBookCrash");
        Bukkit.getPluginManager().registerEvents(this, this);
        super.onEnable();
    }

    @Override
    public void onDisable() {
        this.netty.disable();
        super.onDisable();
    }

    @EventHandler
    public void onJoin(final PlayerJoinEvent ev) {
        // Handlers are keyed by player name, so the name passed here must match the one used on
        // quit.
        this.netty.addHandler(ev.getPlayer().getName(), this);
    }
    @EventHandler
    public void onQuit(final PlayerQuitEvent ev) {
        this.netty.removeHandler(ev.getPlayer().getName());
    }

    @Override
    public Object onPacketIn(final Player sender, final Channel channel, Object packet) {
        if(packet instanceof PacketPlayInBlockPlace) {
            PacketPlayInBlockPlace p = (PacketPlayInBlockPlace)packet;
            if(p.getItemStack() != null && p.getItemStack().getItem() == Items.WRITTEN_BOOK) {
                ItemStack book = p.getItemStack();
                if(book.hasTag() && book.getTag().hasKey("pages")) {
                    // Pages are read as string tags, using id 8 from NBTType.String.
                    NBTTagList pages  = book.getTag().getList("pages", NBTType.String.getType());
                    // Books with fewer than 25 pages pass through regardless of how long their
                    // pages are.
                    if(pages.size() >= 25) {
                        for(int i = 0; i < pages.size(); i++) {
                            String text = pages.getString(i);
                            if(text.length() > 255) {
                                // The command is dispatched on the main server thread after 30
                                // ticks instead of on the Netty thread; for example, "/kick
                                // %PLAYER% &cBye" for player Steve runs "kick Steve §cBye".
                                Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                                    @Override
									public void run() {
                                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), (actionCommand.startsWith("/") ? actionCommand.substring(1).replaceAll("%PLAYER%", sender.getName()).replaceAll("&", "§") : actionCommand.replaceAll("%PLAYER%", sender.getName()).replaceAll("&", "§")));
                                    }
                                }, 30);
                                if(notify) {
                                	for (Player op : Bukkit.getOnlinePlayers()) {
										if (op.hasPermission(notifyPermission)) {
											op.sendMessage(message.replaceAll("%PLAYER%", sender.getName()).replaceAll("&", "§"));
										}
									}
                                }
                                // The null value, not the original packet, is what reaches the
                                // default handler below.
                                packet = null;
                            }
                        } // for
                    }
                }

            }
        }
        return NettyInjection.PacketHandler.super.onPacketIn(sender, channel, packet);
    }
}
