// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

public class Items {

	public static final Object WRITTEN_BOOK = new Object();
}
