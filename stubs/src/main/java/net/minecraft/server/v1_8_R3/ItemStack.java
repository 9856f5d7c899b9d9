// Stand-in for Spigot 1.8.8; the stack holds its own tag.
package net.minecraft.server.v1_8_R3;

public class ItemStack extends NBTTagCompound {

	private final Object item;

	public ItemStack(final Object item) {
		this.item = item;
	}

	public Object getItem() {
		return this.item;
	}

	public boolean hasTag() {
		return !isEmpty();
	}

	public NBTTagCompound getTag() {
		return this;
	}
}
