/*
 * Gson request for the Google Pay launch handler; productType is the only nullable field and the
 * only one without @Must.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class LaunchGooglePayReq(
    @SerializedName("productId")
    @Must var productId: Int,
    @SerializedName("skuId")
    @Must var skuId: String,
    @SerializedName("orderId")
    @Must var orderId: String,
    @SerializedName("productType")
    var productType: String?
)
