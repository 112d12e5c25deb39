/*
 * Supplies a MusicHttpService on invocation, created through the app client's network.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.alrivio.App
import com.lanlatix.wepary.music.datasource.remote.MusicHttpService

object MusicHttpServiceFactory : () -> MusicHttpService {
    override fun invoke(): MusicHttpService =
        App.client().network().create(MusicHttpService::class.java)
}
