/*
 * Enumerates the two Ludo game modes with their integer codes.
 */
package com.lanlatix.alrivio.ludo.data

enum class LudoGameMode(val mode: Int) {
    QUICK(0),
    CLASSIC(1)
}
