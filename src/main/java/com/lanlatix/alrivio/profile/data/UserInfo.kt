package com.lanlatix.alrivio.profile.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.google.gson.annotations.GsonNullable

import com.lanlatix.alrivio.module.profile.data.CommonLevelInfo
import com.lanlatix.alrivio.module.profile.data.StrGoodIdInfo

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfo(
    @SerializedName("uid")
    val uid: Long,

    @SerializedName("sid")
    val shortId: Long,

    @SerializedName("name")
    var name: String,

    @SerializedName("url")
    var url: String,

    @SerializedName("birthday")
    var birthday: Long,

    @SerializedName("gender")
    val gender: Int = Gender.NO_INIT.gender,

    @SerializedName("extraInfo")
    val extraInfo: Map<String, String>? = null,

    @SerializedName("profile")
    var profile: String? = "",

    @SerializedName("country")
    val country: String? = "",

    @SerializedName("flag")
    val flag: String? = "",

    @SerializedName("photoWall")
    var photoWall: String? = "",

    @SerializedName("isNew")
    var isNew: Boolean = false,

    @SerializedName("role")
    var role: Int = UserRole.NORMAL.role,

    @SerializedName("level")
    var level: Int = 0,

    @SerializedName("vipLevel")
    var vipLevel: Int = 0,

    @GsonNullable
    @SerializedName("goodIdInfo")
    var goodIdInfo: GoodIdInfo? = null,

    /** The user's letter good id (shown before the number one). */
    @GsonNullable
    @SerializedName("strGoodIdInfo")
    var strGoodIdInfo: StrGoodIdInfo? = null,

    /** Region code of the user (Region.fromCode), set from the location the user chose. */
    @GsonNullable
    @SerializedName("region")
    var region: String? = null,

    @SerializedName("sVipLevel")
    var sVipLevel: Int = 0,

    @GsonNullable
    @SerializedName("wealthLevelInfo")
    var wealthLevelInfo: CommonLevelInfo? = null,

    /** Ids of the medals the user wears, in their order. */
    @GsonNullable
    @SerializedName("medalIds")
    var medalIds: List<Long>? = null,

    /** The single profile cover of older clients; personalCoverList holds the covers now. */
    @GsonNullable
    @SerializedName("personalCover")
    var personalCover: String? = null,

    @GsonNullable
    @SerializedName("personalCoverList")
    var personalCoverList: List<String>? = null,

    @SerializedName("currencySeller")
    var currencySeller: Boolean = false,

    /** Constellation.id of the user's sign. */
    @SerializedName("constellation")
    var constellation: Int = 0,

    /** The home tab the server opens the app on (HomeLocalService.homeTab); null leaves the last one. */
    @GsonNullable
    @SerializedName("homeTab")
    var homeTab: Int? = null,

    /** When the user registered (epoch ms, CHOSEN); HomeFragment offers the new-user reward within days of it. */
    @GsonNullable
    @SerializedName("registerTs")
    var registerTs: Long? = null
) : Parcelable {

    /**
     * Derived from role each time it is read, so changing role updates it.
     */
    val isOfficial: Boolean
        get() = role == UserRole.OFFICIAL.role

    /**
     * The id shown for the user: the good (pretty) id when one is held, else the short id.
     */
    val goodIdOrSid: Long
        get() = goodIdInfo?.goodId?.toLong() ?: shortId

    companion object {
        /**
         * Arguments are positional and follow constructor order. Gender is FEMALE here, not the
         * NO_INIT default.
         */
        fun createDefault(uid: Long): UserInfo {
            return UserInfo(
                uid, 0, "", "", 0, Gender.FEMALE.gender, null, "", "", "", "", false, UserRole.NORMAL.role,
                0, 0, null
            )
        }
    }
}
