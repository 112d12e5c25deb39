/*
 * Gson writes this as a JSON object with code and data keys.
 */
package com.lanlatix.frame.game

import com.google.gson.annotations.SerializedName

data class CallbackJsonData(
    @SerializedName("code")
    private var code: Int,
    @SerializedName("data")
    private var data: Any?
)
