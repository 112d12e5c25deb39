package com.lanlatix.alrivio.module.room.data

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/*
* 队列变化
* */
data class UpMicRequestQueueChangedNotify(
    @Must
    @SerializedName("roomId")
    val roomId: Long,
    @Must
    @SerializedName("requestUid")
    val requestUid: Long,
    @Must
    @SerializedName("requestType")
    val requestType: Int,
    @Must
    @SerializedName("userInfo")
    val userInfo: UserInfo
)
