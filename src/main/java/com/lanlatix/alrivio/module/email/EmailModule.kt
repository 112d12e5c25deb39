/*
 * Registers the email feature as a dynamic module whose fallback service, built by createService,
 * returns null from getService.
 */
package com.lanlatix.alrivio.module.email

import com.lanlatix.frame.aab.BaseDynamicModule

/**
 * Description: 邮箱模块
 *
 */
object EmailModule : BaseDynamicModule<IEmailService>(IEmailService::class), IEmailService {

    override val featureName: String get() {
        return "email"
    }

    override fun createService(): IEmailService {
        return object : IEmailService {
            override fun getService(): IEmailService? {
                return null
            }
        }
    }
}
