/*
 * Carries the goFeedback type as the page sends it, a string.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GoFeedbackReq(
    @SerializedName("type")
    val type: String,
)
