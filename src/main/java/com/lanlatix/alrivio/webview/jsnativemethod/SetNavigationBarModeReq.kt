/*
 * Gson request body carrying the navigation bar mode as an integer flagged @Must.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class SetNavigationBarModeReq(
    @SerializedName("mode") @Must val mode: Int = 0
)
