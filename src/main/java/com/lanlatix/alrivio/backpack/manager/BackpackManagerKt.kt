/*
 * Exposes one lazily created backpack manager for the app.
 */
package com.lanlatix.alrivio.backpack.manager

/**
 * Renames the Java getter, which would otherwise clash with getBackpackManager.
 */
@get:JvmName("backpackManagerInstance")
val backpackManager: BackpackService by lazy { BackpackManager() }

fun getBackpackManager(): BackpackService = backpackManager
