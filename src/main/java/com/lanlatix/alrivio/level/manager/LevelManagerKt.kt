/*
 * Exposes one LevelManager as the LevelManager2 instance; lazy creates it once, synchronized by
 * default.
 */
package com.lanlatix.alrivio.level.manager

val levelManager: LevelManager2 by lazy { LevelManager() }
