/*
 * Builds one shared SoundManager lazily on the first soundManager() call and returns it typed as
 * SoundService.
 */
package com.lanlatix.alrivio.sound.manager

private val soundManagerInstance = lazy { SoundManager() }

fun soundManager(): SoundService = soundManagerInstance.value
