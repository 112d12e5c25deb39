package com.lanlatix.alrivio.module.pk.data

import com.google.gson.annotations.SerializedName

/**
 * A room's team PK (pk/getGaldeToInfo): the names mirror GaldeToSetupReq, which sets it up.
 * [ownerTeam] and [superMicTeam] are PKTeam values of the owner's and the super mic's seat,
 * [status] a PKStatus value, [mvp] the uid of the best sender so far.
 */
data class GaldeToInfo(
    @SerializedName("roomid")
    val roomId: Long,
    @SerializedName("owner")
    val owner: Long? = null,
    @SerializedName("time")
    val time: Int? = null,
    @SerializedName("ownerTeam")
    val ownerTeam: Int? = null,
    @SerializedName("superMicTeam")
    val superMicTeam: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("mvp")
    val mvp: Long? = null
)
