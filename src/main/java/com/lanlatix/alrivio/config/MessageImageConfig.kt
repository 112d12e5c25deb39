/*
 * Config item holding only a level, parsed from JSON by Gson.
 */
package com.lanlatix.alrivio.config

import com.google.gson.annotations.SerializedName

data class MessageImageConfig(
    /**
     * level：等级
     */
    @SerializedName("level")
    val level: Int,
)
