/*
 * Gson reply reporting whether the vibration option is on, under the key open.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class IsHighPotentialVibrationOpenRes(
    @SerializedName("open")
    val open: Boolean
)
