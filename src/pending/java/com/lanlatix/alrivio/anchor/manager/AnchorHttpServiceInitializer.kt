package com.lanlatix.alrivio.anchor.manager

import com.lanlatix.alrivio.App
import remote.AnchorRemoteService

/**
 * Each invoke builds a fresh AnchorRemoteService from the app-wide network service.
 */
internal object AnchorHttpServiceInitializer : () -> AnchorRemoteService {

    override fun invoke(): AnchorRemoteService {
        return App.instance.networkService.create(AnchorRemoteService::class.java)
    }
}
