/*
 * Factory for commonGameHttpService: each invoke asks the app's network service for an HTTP client
 * of the common GameApi.
 */
package com.lanlatix.alrivio.guessgame.manager

import com.lanlatix.alrivio.App
import zalvovo.GameApi as CommonGameHttpService

// Lazily creates the common game http service.
internal object GuessGameManagerCommonGameHttpService2 : () -> CommonGameHttpService {

    override fun invoke(): CommonGameHttpService {
        return App.instance.networkService.createHttpApi(CommonGameHttpService::class.java)
    }
}
