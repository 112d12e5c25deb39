/*
 * Lazily maps each type value to its LuckyGameType; when two entries share a value, the later one
 * wins.
 */
package com.lanlatix.alrivio.module.game

val LuckyGameTypeTypeMap by lazy { LuckyGameType.entries.associateBy { it.type } }
