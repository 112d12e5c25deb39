package com.lanlatix.alrivio.module.operation.tortaro.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The recharge-gift activity of one region (part of the GLOBAL_NEW_YEAR_RECHARGE_GIFT_DIALOG config):
 * the activity config id whose rewards the dialog lists, the dialog's background, and its "see more"
 * text with the page it opens. JSON names = field names (CHOSEN).
 */
@Parcelize
data class TortaRoDialogConfigs(
    @SerializedName("region")
    val region: String = "",
    @SerializedName("activityConfigId")
    val activityConfigId: Long = 0,
    @SerializedName("backgroundUrl")
    val backgroundUrl: String = "",
    @SerializedName("webContent")
    val webContent: String = "",
    @SerializedName("webActionUrl")
    val webActionUrl: String = ""
) : Parcelable
