package com.lanlatix.alrivio.wallet.pay

/**
 * Created on first access; Kotlin's default lazy is synchronized, so every caller shares one
 * instance.
 */
@get:JvmName("payManagerInstance")
val payManager: PayManager2 by lazy { PayManager() }

fun getPayManager(): PayManager2 = payManager
