/*
 * Balance reply pairing an amount with the currency type it answers.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.google.gson.annotations.SerializedName

data class CurrencyRes(
    @SerializedName("count") val count: Long,
    // 对应 Currency 的值
    @SerializedName("type") val type: Int
)
