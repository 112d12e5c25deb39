/*
 * Incoming flag, read from the JSON key open.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class SwitchHighPotentialVibrationReq(
    @SerializedName("open")
    val open: Boolean,
)
