/*
 * Lazily maps each gameChannel to its LuckyGameType; when two entries share a channel, the later
 * one wins.
 */
package com.lanlatix.alrivio.module.game

val LuckyGameTypeGameChannelMap by lazy { LuckyGameType.entries.associateBy { it.gameChannel } }
