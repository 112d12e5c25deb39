package com.lanlatix.alrivio.imageselect.clip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a picked image is cropped: the crop frame's [width] in px (0: as wide as the screen allows),
 * its [aspectRatio] (height / width, e.g. 1.0 square, 0.56 for 16:9) and whether the user may
 * [canCancel] the crop.
 */
@Parcelize
data class ClipParamData(
    val width: Int,
    val aspectRatio: Double,
    val canCancel: Boolean
) : Parcelable
