/*
 * Builds one MusicManager on the first getMusicManager call, then returns that instance.
 */
@file:JvmName("MusicManagerKt")

package com.lanlatix.alrivio.music.manager

private val musicManagerLazy = lazy { MusicManager() }

fun getMusicManager(): MusicManagerApi = musicManagerLazy.value
