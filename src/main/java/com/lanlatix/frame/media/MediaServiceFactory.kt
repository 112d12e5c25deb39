/*
 * Builds the MediaService2 for a config, synchronized on the factory object.
 */
package com.lanlatix.frame.media



object MediaServiceFactory {
    @Synchronized
    fun create(config: MediaConfig): MediaService2 {
        return MediaService(config)
    }
}
