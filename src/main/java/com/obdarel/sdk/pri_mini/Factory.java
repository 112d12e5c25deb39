package com.obdarel.sdk.pri_mini;

/** Makes a new instance of T on each call (LockProbe.FACTORY). */
public interface Factory<T> {
    T create();
}
