/*
 * Lazily maps each roomPlayCenterType to its LuckyGameType; when two entries share a key, the
 * later one wins.
 */
package com.lanlatix.alrivio.module.game

val LuckyGameTypeRoomPlayCenterTypeMap by lazy { LuckyGameType.entries.associateBy { it.roomPlayCenterType } }
