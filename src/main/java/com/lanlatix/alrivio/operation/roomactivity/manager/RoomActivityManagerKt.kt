/*
 * Holds one lazily created RoomActivityManager and exposes it only as CpActivityService.
 */
package com.lanlatix.alrivio.operation.roomactivity.manager

@get:JvmName("roomActivityManagerValue")
private val roomActivityManager: CpActivityService by lazy { RoomActivityManager() }

internal fun getRoomActivityManager(): CpActivityService = roomActivityManager
