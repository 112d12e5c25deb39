package com.lanlatix.alrivio.wallet.pay

/**
 * Created on first access; Kotlin's default lazy is synchronized, so every caller shares one
 * instance.
 */
private val payManager: Lazy<PayManager2> = lazy { PayManagerImpl() }

fun getPayManager(): PayManager2 = payManager.value
