package com.lanlatix.alrivio.module.couple.data

import app.backpack.CoupleThemeItem
import com.google.gson.annotations.SerializedName

/**
 * One theme of the love house (couple room) as user/getCpRoomThemes lists it: its picture, the
 * couple level that unlocks it, whether it is still locked for this couple ([disable]) and whether
 * it is the one in use ([status], the codes of theme.data.ThemeStatus). The panel changes [status]
 * in place when another theme is chosen. JSON names are this build's choice.
 */
data class ThemeInfo(
    @SerializedName("themeId") val themeId: Long = 0,
    @SerializedName("themeImg") val themeImg: String = "",
    @SerializedName("cpLevel") val cpLevel: Int = 0,
    @SerializedName("disable") val disable: Boolean = false,
    @SerializedName("status") var status: Int = 0,
) : CoupleThemeItem
