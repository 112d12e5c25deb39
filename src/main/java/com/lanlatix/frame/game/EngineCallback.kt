package com.lanlatix.frame.game

/** Told how the game engine's start goes, and when the engine is torn down. */
interface EngineCallback {
    fun onStart()

    fun onSuccess()

    /** Most listeners only wait for the start; this one is optional. */
    fun onEngineDestroyed() {}
}
