/*
 * Enumerates game modes, each with an integer code embedded in stored preference keys.
 */
package com.lanlatix.alrivio.brainstorm.data

enum class BrainStormGameMode(val mode: Int) {
    CLASSIC(0);

    companion object
}
