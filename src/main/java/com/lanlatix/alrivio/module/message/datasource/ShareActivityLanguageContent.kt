package com.lanlatix.alrivio.module.message.datasource

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The content of an activity IM message: the card in each language (keyed by language code, e.g.
 * "en"), so each receiver sees it in their own language.
 */
@Parcelize
data class ShareActivityLanguageContent(
    @SerializedName("imInfos") val imInfos: Map<String, ShareActivityInfo>? = null,
) : Parcelable
