/*
 * Returns a GiftApi created by the application's network service whenever invoked.
 */
package com.lanlatix.alrivio.gift.manager

import app.gift.api.GiftApi
import com.lanlatix.alrivio.App

/**
 * 礼物相关网络接口实例的获取Provider函数
 */
internal object GiftHttpServiceProvider: () -> GiftApi {
    override fun invoke(): GiftApi = App.instance.networkService.create(GiftApi::class.java)
}
