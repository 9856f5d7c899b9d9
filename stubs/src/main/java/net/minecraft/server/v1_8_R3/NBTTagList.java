// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;

public class NBTTagList extends ArrayList<String> {

	public String getString(final int index) {
		// An index out of range throws here, while Spigot returns an empty string.
		return get(index);
	}
}
