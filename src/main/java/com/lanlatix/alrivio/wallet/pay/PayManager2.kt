package com.lanlatix.alrivio.wallet.pay

import android.app.Activity
import android.content.Intent
import billing.ProductInfo
import com.lanlatix.alrivio.module.wallet.data.PayChannel
import com.lanlatix.frame.base.Resource as Resource2

interface PayManager2 {
    suspend fun fetchToken(): Resource2<String>

    suspend fun fetchRechargeList(channel: PayChannel): Resource2<List<ProductInfo>>

    suspend fun initChannel(channel: PayChannel): Resource2<Any>

    fun release()

    suspend fun buyProduct(activity: Activity, product: ProductInfo, extra: String? = null): Resource2<Any>

    /**
     * The host activity's results come in here. The signature matches
     * PayChannelService.onActivityResult, so they can be passed straight through.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
