/*
 * Adds an isSupported check to GameRuntime that returns false for every runtime.
 */
package com.lanlatix.alrivio.module.game

internal fun GameRuntime.isSupported(): Boolean = false
