/*
 * Holds one lazily built manager instance, shared through a property and a function.
 */
package com.lanlatix.alrivio.room.minimize.manager

/**
 * Renaming the getter keeps it from clashing with getMinimizeRoomManager() on the JVM.
 */
@get:JvmName("minimizeRoomManagerValue")
val minimizeRoomManager: MinimizeRoomManager2 by lazy { MinimizeRoomManager() }

/**
 * 获取一个单例 [MinimizeRoomManager2]
 */
fun getMinimizeRoomManager(): MinimizeRoomManager2 = minimizeRoomManager
