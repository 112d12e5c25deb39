/*
 * Builds a DownloadHandler from a NetworkApi config, or replaces the provider stored on
 * DownloadService.
 */
package com.lanlatix.frame.download

import app.net2.NetworkApi

@Synchronized
fun createDownloadService(config: NetworkApi): DownloadHandler {
    return DownloadService(config)
}

fun setDownloadInitiator(initiator: () -> DownloadHandler) {
    DownloadService.provider = initiator
}
