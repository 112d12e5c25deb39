package com.lanlatix.alrivio.module.level.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An SVIP level change (the body of an anchor message): [type] 0 kept, 1 raised, 2 lowered (as the
 * upgrade dialog reads it), with the new level's medal (SVGA or picture) and label, and the SVIP level it changes to (JSON names =
 * field names, chosen).
 */
@Parcelize
data class SVIPLevelChangeNotify(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("svipMedalUrl") val svipMedalUrl: String = "",
    @SerializedName("svipLabelUrl") val svipLabelUrl: String = "",
    @SerializedName("nextLevel") val nextLevel: Int = 0,
) : Parcelable
