package com.lanlatix.alrivio.medal.manager

/**
 * Built on first call; Kotlin's default lazy is synchronized, so only one instance is made.
 */
private val medalManager = lazy { MedalManager() }
fun getMedalManager(): IMedalManager = medalManager.value
