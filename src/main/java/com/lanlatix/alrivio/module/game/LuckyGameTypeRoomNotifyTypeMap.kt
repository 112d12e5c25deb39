/*
 * Lazily maps each roomNotifyType to its LuckyGameType; when two entries share a key, the later
 * one wins.
 */
package com.lanlatix.alrivio.module.game

val LuckyGameTypeRoomNotifyTypeMap by lazy { LuckyGameType.entries.associateBy { it.roomNotifyType } }
