package com.lanlatix.alrivio.module.setting.data

import com.google.gson.annotations.SerializedName

/**
 * One word of the room's sensitive-word list.
 */
data class SensitiveWordData(
    @SerializedName("word")
    val word: String
)
