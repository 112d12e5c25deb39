package com.lanlatix.alrivio.module.theme.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.room.data.JaldeVikDecorateInfo
import kotlinx.parcelize.Parcelize

/**
 * A room theme's seat decoration: the owner seat, the super mic, and the other seats in order
 * (index 0 is the first seat after the owner). A seat with no entry shows no decoration.
 */
@Parcelize
data class RoomDecorateInfo(
    @SerializedName("roomOwnerDecorateInfo") val roomOwnerDecorateInfo: JaldeVikDecorateInfo = JaldeVikDecorateInfo(),
    @SerializedName("superMicDecorateInfo") val superMicDecorateInfo: JaldeVikDecorateInfo = JaldeVikDecorateInfo(),
    @SerializedName("micDecorateInfos") val jaldeVikDecorateInfos: List<JaldeVikDecorateInfo> = emptyList(),
) : Parcelable
