/*
 * Gson-mapped notice naming the room, the operator with avatar and owner flag, a mic position and
 * a game type code.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * JSON names must stay as written: operatorUid fills uid and probabilityGameType fills
 * luckyGameType. The private avatarDynamicUrl and micMode are reachable here only through the
 * generated data class members.
 */
data class LuckyGameSelectedNotify(
    /** 房间Id */
    @Must @SerializedName("roomId") val roomId: Long,
    /** 操作人UID */
    @Must @SerializedName("operatorUid") val uid: Long,
    /** 头像URL */
    @SerializedName("avatar") val avatar: String,
    /** 头像动态URL */
    @SerializedName("avatarDynamicUrl") private val avatarDynamicUrl: String,
    /** 用户名 */
    @SerializedName("name") val name: String,
    /** 是否房主 */
    @SerializedName("owner") val owner: Boolean,
    /** 操作麦位 */
    @SerializedName("micMode") private val micMode: Int,
    /** LuckyGameType */
    @Must @SerializedName("probabilityGameType") val luckyGameType: Int,
)
