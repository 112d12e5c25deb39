/*
 * Gson response body naming the selected pay channel country for the page.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class PayChannelCountryRes(
    @SerializedName("selectedPayChannelCountry")
    val selectedPayChannelCountry: String
)
