package com.lanlatix.alrivio.module.message.datasource

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The body content of a shared-activity private message: the card texts per language and when the
 * activity ends (ms; a tap after it shows the invalid-content tip).
 */
data class ShareActivityContent(
    @SerializedName("extraContent")
    @GsonNullable
    val extraContent: ShareActivityLanguageContent?,
    @SerializedName("endTime")
    @GsonNullable
    val endTime: Long?
)
