/*
 * Exposes one shared GamePKRepository, a GamePKManager created lazily on first access.
 */
package com.lanlatix.alrivio.pk.gamepk.manager

val gamePKManager: GamePKRepository by lazy {
    GamePKManager()
}
