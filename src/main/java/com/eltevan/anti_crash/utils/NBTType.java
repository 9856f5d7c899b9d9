/*
 * Maps NBT tag kinds to the numeric ids that tag lookups such as NBTTagList reads expect.
 * getTypeById scans all constants in order and returns null when no constant has the given id.
 */
package com.eltevan.anti_crash.utils;

public enum NBTType {

    String((byte) 8),
    Integer((byte) 3),
    Double((byte) 6),
    Float((byte) 5),
    Byte((byte) 1),
    ByteArray((byte) 7),
    Compound((byte) 10),
    IntArray((byte) 11),
    Long((byte) 4),
    Short((byte) 2),
    End((byte) 0),
    List((byte) 9);

    private final byte type;

    NBTType(final byte type){
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    public static NBTType getTypeById(final int id){
        for(int i = 0; i < NBTType.values().length; i++){
            if(id == NBTType.values()[i].getType()){
                return NBTType.values()[i];
            }
        }
        return null;
    }
}
