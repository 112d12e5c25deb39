/*
 * Gson-mapped request body holding the one deeplink string to open.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.google.gson.annotations.SerializedName

data class DeeplinkData(
    @SerializedName("deeplink") var deeplink: String
)
