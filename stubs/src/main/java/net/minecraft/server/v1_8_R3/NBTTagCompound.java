// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;

public class NBTTagCompound extends HashMap<String, Object> {

	public boolean hasKey(final String key) {
		return containsKey(key);
	}

	public NBTTagList getList(final String key, final int type) {
		Object list = get(key);
		// Spigot compares the type with the stored list's element type; here only 8 ever matches.
		return list instanceof NBTTagList && type == 8 ? (NBTTagList) list : new NBTTagList();
	}
}
