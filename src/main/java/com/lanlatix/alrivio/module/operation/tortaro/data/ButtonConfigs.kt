package com.lanlatix.alrivio.module.operation.tortaro.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The recharge button of the recharge-gift dialog: its art and the route or link it opens (JSON names CHOSEN). */
@Parcelize
data class ButtonConfigs(
    @SerializedName("buttonBackgroundUrl")
    val buttonBackgroundUrl: String = "",
    @SerializedName("buttonIcon")
    val buttonIcon: String = "",
    @SerializedName("buttonActionUrl")
    val buttonActionUrl: String = ""
) : Parcelable
