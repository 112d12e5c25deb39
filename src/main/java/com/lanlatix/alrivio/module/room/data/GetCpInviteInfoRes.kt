/*
 * Gson response carrying an invite status code and a flag saying whether an invite may be started.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GetCpInviteInfoRes(
    @SerializedName("status")
    @GsonNullable
    val status: Int,

    /**
     * 能否发起邀请
     */
    @SerializedName("canInvite")
    @GsonNullable
    val canInvite: Boolean
)
