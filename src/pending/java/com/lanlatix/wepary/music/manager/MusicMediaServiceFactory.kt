/*
 * Supplies the media service held by the app client on invocation.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.media.MusicMediaService
import com.lanlatix.alrivio.App

object MusicMediaServiceFactory : () -> MusicMediaService {
    override fun invoke(): MusicMediaService = App.client().mediaService()
}
