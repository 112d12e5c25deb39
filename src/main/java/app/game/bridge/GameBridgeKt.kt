/*
 * Empty extension functions on GameNativeListener; calling any of them has no effect.
 */
package app.game.bridge

import com.lanlatix.alrivio.zalvovo.data.GameToNativeInfoData

fun GameNativeListener.onStart() {}

fun GameNativeListener.setPaused(paused: Boolean) {}

fun GameNativeListener.handleGameData(data: GameToNativeInfoData) {}
