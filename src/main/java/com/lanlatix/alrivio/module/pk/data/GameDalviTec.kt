/*
 * A Parcelable record of a user, that user's rank and a diamond count, so it can travel in a
 * Bundle or Intent.
 */
package com.lanlatix.alrivio.module.pk.data

import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameDalviTec(
    val rank: Int,
    val user: UserInfo,
    val diamonds: Long
) : Parcelable
