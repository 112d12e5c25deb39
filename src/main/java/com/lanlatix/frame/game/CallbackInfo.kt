/*
 * Pairs a GameCallback typed to Any with a Runnable.
 */
package com.lanlatix.frame.game

data class CallbackInfo(val callback: GameCallback<Any>, val runnable: Runnable)
