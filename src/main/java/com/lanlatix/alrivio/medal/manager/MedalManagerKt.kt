/*
 * Exposes a single lazily created MedalManager as the shared IMedalManager.
 */
package com.lanlatix.alrivio.medal.manager

@get:JvmName("medalManagerInstance")
val medalManager: IMedalManager by lazy { MedalManager() }
fun getMedalManager(): IMedalManager = medalManager
