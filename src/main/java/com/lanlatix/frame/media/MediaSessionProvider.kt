/*
 * Exposes one MediaSession through a read-only property.
 */
package com.lanlatix.frame.media

/**
 * 提供[MediaSession]
 */
interface MediaSessionProvider {

    val mediaSession: MediaSession
}
