/*
 * Lazily maps each globalConfigType to its LuckyGameType; when two entries share a key, the later
 * one wins.
 */
package com.lanlatix.alrivio.module.game

val LuckyGameTypeGlobalConfigTypeMap by lazy { LuckyGameType.entries.associateBy { it.globalConfigType } }
