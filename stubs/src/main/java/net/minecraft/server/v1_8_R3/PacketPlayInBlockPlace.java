// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

/**
 * Holds only the item stack, without the real packet's position, face and cursor values.
 */
public class PacketPlayInBlockPlace {

	private final ItemStack itemStack;

	public PacketPlayInBlockPlace(final ItemStack itemStack) {
		this.itemStack = itemStack;
	}

	public ItemStack getItemStack() {
		return this.itemStack;
	}
}
