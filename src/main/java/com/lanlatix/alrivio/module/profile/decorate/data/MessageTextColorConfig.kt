/*
 * Gson-mapped message text colour, read from the key colour.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

data class MessageTextColorConfig(
    @SerializedName("colour")
    val colour: String,
)
