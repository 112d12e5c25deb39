/*
 * Gson request body for isFeatureSupported, naming the feature to look up.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class IsFeatureSupportedReq(
    @SerializedName("featureName")
    var featureName: String
)
