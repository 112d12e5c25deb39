package com.lanlatix.alrivio.module.image.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A video handed to the video preview: its url (or local path) and its size in pixels, 0 when
 * unknown. Parcelable, because the preview gets the list through its intent.
 */
@Parcelize
data class VideoItem(
    val url: String,
    val width: Int,
    val height: Int
) : Parcelable
