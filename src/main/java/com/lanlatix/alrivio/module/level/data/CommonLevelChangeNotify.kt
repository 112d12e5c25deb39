package com.lanlatix.alrivio.module.level.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A wealth level change (the body of an anchor message): kept, raised or lowered ([changeType], a
 * LevelChangeType value), the level reached and its medal (JSON names = field names, chosen).
 */
@Parcelize
data class CommonLevelChangeNotify(
    @SerializedName("changeType") val changeType: Int = 0,
    @SerializedName("nextLevel") val nextLevel: Int = 0,
    @SerializedName("medalUrl") val medalUrl: String = "",
) : Parcelable
