package com.lanlatix.alrivio.imageselect.clip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A tip message that travels with an image-select request, for the picker to show.
 */
@Parcelize
data class MesTipData(val message: String) : Parcelable
