/*
 * Pairs an integer type with a byte payload; withType gives every frame it creates the single
 * shared EMPTY array.
 */
package com.obdarel.sdk.pri_mini;

public class Frame {
    public static final byte[] EMPTY = new byte[0];
    public int type;
    public byte[] payload;
    public Frame(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }
    public static Frame withType(int type) {
        return new Frame(type,EMPTY);
    }

}
