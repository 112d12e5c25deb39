/*
 * Gson-mapped wrapper holding one string under the key "data".
 */
package com.lanlatix.alrivio.zalvovo.method

import com.google.gson.annotations.SerializedName

data class NetworkData(
    @SerializedName("data") val data: String
)
