package com.lanlatix.alrivio.theme.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class ThemeInfo(
    @SerializedName("themeId")
    val id: Int = 0,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("themeImg")
    val themeImage: String,
    @SerializedName("remainingTime")
    val remainTime: Int
) : Parcelable {
    /**
     * Id 0 marks the default theme, and 0 is also the constructor's default id.
     */
    val isDefault: Boolean get() = id == 0

    /** The theme the room uses now (ThemeStatus.IN_USE). */
    val isInUse: Boolean get() = status == ThemeStatus.IN_USE.status

    /** A seat decoration (shown on its own page of the theme panel). */
    fun isDecoration(): Boolean = type == ThemeType.DECORATION.type
}
