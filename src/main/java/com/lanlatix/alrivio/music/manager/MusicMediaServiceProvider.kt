/*
 * Supplies the app's media service as a lazy initializer for MusicManager's player.
 */
package com.lanlatix.alrivio.music.manager

import com.lanlatix.frame.media.MediaService2
import com.lanlatix.alrivio.App

internal object MusicMediaServiceProvider : () -> MediaService2 {
    override fun invoke(): MediaService2 = App.instance.mediaService
}
