package app.backpack

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.couple.data.GuardListUserInfo

/**
 * The relations of one user (user/getIntimacyInfo): couples, the other intimacies (friends) and the number of
 * friend slots, unlocked or not. JSON names CHOSEN.
 */
data class CpListResponse(
    @SerializedName("cpList") val cpList: List<CoupleInfo>? = null,
    @SerializedName("intimacyList") val intimacyList: List<CoupleInfo>? = null,
    @SerializedName("friendshipCount") val friendshipCount: Int = 0,
)

/** Someone invites me into a relation of [type] (CoupleType); [userInfo] is that relation as I would see it. */
data class CoupleInviteNotify(
    @SerializedName("type") val type: Int,
    @SerializedName("userInfo") val userInfo: CoupleInfo,
)

/** A relation of [type] with [userInfo]'s partner was ended. */
data class CoupleReleasedNotify(
    @SerializedName("type") val type: Int,
    @SerializedName("userInfo") val userInfo: CoupleInfo,
)

/** The couple page of one user: their relations, whether their supporters show, and the supporters. */
data class CoupleFragmentInfo(
    val cpFriendshipListInfo: CpListResponse?,
    val isSupporter: Boolean,
    val supporterListInfo: List<GuardListUserInfo>?,
)
