/*
 * Parcelable honor medal row data, holding the level, name, image and obtained flag. Its MedalData
 * supplies the id and dynamic URL for the medal preview.
 */
package com.lanlatix.alrivio.level.data

import android.os.Parcelable
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.module.reward.data.ExtraInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class HonorMedalListItem(
    val level: Int,
    val medalName: String,
    val medalImg: String,
    val obtain: Boolean,
    val medalData: MedalData,
    val extraInfo: ExtraInfo? = null
) : Parcelable
