package com.lanlatix.alrivio.brainstorm.manager

/**
 * Built on the first brainStormManager read and shared after that. Kotlin's lazy is
 * synchronized by default, so only one instance is made.
 */
private val brainStormManagerLazy = lazy { BrainStormManager() }

val brainStormManager: BrainStormService get() = brainStormManagerLazy.value
