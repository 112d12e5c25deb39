package com.lanlatix.alrivio.module.couple.data

import com.google.gson.annotations.SerializedName

/**
 * A user of the love-house invite list (user/inviteCpList): who they are, whether they are online,
 * whether I follow them, whether a couple invite can be sent to them (else they can only be
 * guarded), and the protect value between us. JSON names CHOSEN (the server must agree).
 */
data class InviteCpListRes(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("sid")
    val sid: Long = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("icon")
    val avatarUrl: String? = null,
    @SerializedName("gender")
    val gender: Int = 0,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("countryFlag")
    val countryFlag: String? = null,
    @SerializedName("online")
    val online: Boolean = false,
    @SerializedName("isFollow")
    val isFollow: Boolean = false,
    @SerializedName("canApplyCp")
    val canApplyCp: Boolean = false,
    @SerializedName("protectVal")
    val protectVal: Long = 0
)
