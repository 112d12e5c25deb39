package com.lanlatix.alrivio.module.moment.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A cell of the moment editor's photo grid: a photo by URL (network or content URI) and/or local
 * path, or the add button ([isAddBtn]).
 */
@Parcelize
data class MomentEditPhotoItemData(
    var photoUrl: String? = null,
    var photoPath: String? = null,
    val isAddBtn: Boolean = false,
) : Parcelable
