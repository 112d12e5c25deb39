/*
 * Game lifecycle receiver that also accepts EngineCallback listeners.
 */
package com.lanlatix.frame.game

interface GameEventListenerHost : GameLifecycle {
    fun addEventListener(listener: EngineCallback)
}
