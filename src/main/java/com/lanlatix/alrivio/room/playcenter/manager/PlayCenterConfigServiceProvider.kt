/*
 * On each call, looks up the ActivityTaskApi service from the application's network service.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.App
import activity.api.ActivityTaskApi

internal object PlayCenterConfigServiceProvider : () -> ActivityTaskApi {
    override fun invoke(): ActivityTaskApi {
        return App.instance.networkService.getService(ActivityTaskApi::class.java)
    }
}
