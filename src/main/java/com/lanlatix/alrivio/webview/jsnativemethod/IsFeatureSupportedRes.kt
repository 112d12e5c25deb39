/*
 * Gson reply telling the page whether a named feature is supported, echoing back the feature name.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class IsFeatureSupportedRes(
    @SerializedName("isSupported")
    val isSupported: Boolean,
    @SerializedName("featureName")
    val featureName: String
)
