package com.lanlatix.alrivio.brainstorm.manager

/**
 * Built on the first getBrainStormManager call and shared after that. Kotlin's lazy is
 * synchronized by default, so only one instance is made.
 */
private val brainStormManager = lazy { BrainStormManager() }

fun getBrainStormManager(): BrainStormService {
    return brainStormManager.value
}
