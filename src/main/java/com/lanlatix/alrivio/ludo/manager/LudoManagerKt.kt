package com.lanlatix.alrivio.ludo.manager

/**
 * Created on first access, and creating it registers the room listener.
 */
private val ludoManagerLazy = lazy { LudoManager() }
/**
 * Get the Ludo manager api
 */
val ludoManager: LudoManagerApi by ludoManagerLazy
