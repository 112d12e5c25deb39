/*
 * Supplies the remote anchor service by asking the application's shared network service for an
 * implementation of that interface each time it is invoked.
 */
package com.lanlatix.alrivio.anchor.manager

import com.lanlatix.alrivio.App
import anchor.remote.AnchorRemoteService

internal object AnchorHttpServiceInitializer : () -> AnchorRemoteService {

    override fun invoke(): AnchorRemoteService {
        return App.instance.networkService.getService(AnchorRemoteService::class.java)
    }
}
