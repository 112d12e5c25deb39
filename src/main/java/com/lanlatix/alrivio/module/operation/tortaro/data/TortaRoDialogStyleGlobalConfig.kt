package com.lanlatix.alrivio.module.operation.tortaro.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The global config GLOBAL_NEW_YEAR_RECHARGE_GIFT_DIALOG: the recharge-gift dialog's style (close
 * icon, buttons, reward item frames) and the activity of each region ([dialogConfigs]).
 * JSON names = field names (CHOSEN).
 */
@Parcelize
data class TortaRoDialogStyleGlobalConfig(
    @SerializedName("closeUrl")
    val closeUrl: String = "",
    @SerializedName("buttons")
    val buttons: List<ButtonConfigs> = emptyList(),
    @SerializedName("items")
    val items: List<RewardItemsConfigs> = emptyList(),
    @SerializedName("dialogConfigs")
    val dialogConfigs: List<TortaRoDialogConfigs> = emptyList()
) : Parcelable
