/*
 * Each invocation asks the application's network service to create an IntimacyApi client.
 */
package com.lanlatix.alrivio.couple.manager

import com.lanlatix.alrivio.App
import couple.api.IntimacyApi

internal val CoupleHttpServiceProvider: () -> IntimacyApi = {
    App.instance().networkService.create(IntimacyApi::class.java)
}
