package com.lanlatix.alrivio.module.pk.data

import com.google.gson.annotations.SerializedName

/**
 * A room's team PK (pk/getGaldeToInfo): the names mirror GaldeToSetupReq, which sets it up.
 * [ownerTeam] and [superMicTeam] are PKTeam values of the owner's and the super mic's seat,
 * [status] a PKStatus value, [mvp] the uid of the best sender so far, [redScore] / [blueScore] the
 * teams' scores and [endTime] when the PK ends or ended (ms), as the panel and the past PKs show them (JSON names
 * of these three CHOSEN).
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
    val mvp: Long? = null,
    @SerializedName("redScore")
    val redScore: Long = 0L,
    @SerializedName("blueScore")
    val blueScore: Long = 0L,
    @SerializedName("endTime")
    val endTime: Long = 0L
)
