/*
 * Supplies the MusicApi service from the app's network service, used as a lazy initializer by
 * MusicManager.
 */
package com.lanlatix.alrivio.music.manager

import com.lanlatix.alrivio.App
import music.api.MusicApi

internal object MusicHttpServiceProvider : () -> MusicApi {
    override fun invoke(): MusicApi = App.instance.networkService.getService(MusicApi::class.java)
}
