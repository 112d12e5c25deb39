package com.lanlatix.wepary.music.manager

import common.app.feature.music.api.IMusicManager

/**
 * The default lazy is synchronized, so concurrent first calls share one instance.
 */
private val musicManagerLazy = lazy {
    MusicManager()
}

fun getMusicManager(): IMusicManager = musicManagerLazy.value
