package com.lanlatix.frame.util

/** Loads the app's native libraries (lib<name>.so); a missing one throws UnsatisfiedLinkError, as System.loadLibrary does. */
object NativeLibLoader {
    @JvmStatic
    fun loadLibrary(name: String) {
        System.loadLibrary(name)
    }

    /** [loadLibrary] under the name part of the app calls it by. */
    @JvmStatic
    fun load(name: String) = loadLibrary(name)
}
