/*
 * Lazily maps each decorType to its LuckyGameType; when two entries share a key, the later one
 * wins.
 */
package com.lanlatix.alrivio.module.game

val LuckyGameTypeDecorTypeMap by lazy { LuckyGameType.entries.associateBy { it.decorType } }
