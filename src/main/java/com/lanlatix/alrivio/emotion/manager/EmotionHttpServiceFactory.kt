/*
 * Builds an EmotionApi from the app-wide network service, calling create again on every
 * invocation.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.App
import emotion.api.EmotionApi

/**
 * 创建表情网络服务
 */
object EmotionHttpServiceFactory : () -> EmotionApi {
    override fun invoke(): EmotionApi {
        return App.instance.networkService.create(EmotionApi::class.java)
    }
}
