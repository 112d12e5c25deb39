package com.lanlatix.alrivio.module.room.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A rocket headline handed to the room it opens ("extra_rocket_headline_info"): the rocket's level and the
 * local path of its effect ("" when none was downloaded).
 */
@Parcelize
data class HeadLineInfo(
    val level: Int,
    val effectPath: String,
) : Parcelable
