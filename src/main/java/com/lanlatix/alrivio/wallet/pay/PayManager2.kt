/*
 * Declares a payment flow keyed by PayChannel: fetching a token, initializing a channel, listing
 * its recharge products, buying one from an Activity, and releasing resources.
 */
package com.lanlatix.alrivio.wallet.pay

import android.app.Activity
import android.content.Intent
import billing.ProductInfo
import com.lanlatix.alrivio.module.wallet.data.PayChannel
import com.lanlatix.frame.base.Resource

interface PayManager2 {
    suspend fun fetchToken(): Resource<String>

    suspend fun fetchRechargeList(channel: PayChannel): Resource<List<ProductInfo>>

    suspend fun initChannel(channel: PayChannel): Resource<Any>

    fun release()

    /**
     * extra defaults to null, so callers may omit it.
     */
    suspend fun buyProduct(activity: Activity, product: ProductInfo, extra: String? = null): Resource<Any>

    /**
     * Unlike PayChannelService, this has no default body, so every implementation must provide it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
