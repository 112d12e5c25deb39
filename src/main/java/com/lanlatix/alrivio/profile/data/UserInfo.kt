package com.lanlatix.alrivio.profile.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.google.gson.annotations.GsonNullable

import com.lanlatix.alrivio.module.profile.data.CommonLevelInfo
import com.lanlatix.alrivio.module.profile.data.StrGoodIdInfo

import kotlinx.parcelize.Parcelize

import com.lanlatix.frame.cache.bean.CacheBean

import diff.DiffCallback

import com.lanlatix.alrivio.module.profile.data.ConfigInfo

import com.lanlatix.alrivio.module.profile.data.MedalSimpleInfo

import com.lanlatix.alrivio.module.profile.data.UserFamilyInfo

import com.lanlatix.alrivio.module.profile.data.UserSvipConfigInfo

// Every field has a default, so Gson builds a server user through the no-argument constructor and the
// cache's attrSet and the defaults below are set (without it Gson leaves them null).
@Parcelize
data class UserInfo(
    @SerializedName("uid")
    val uid: Long = 0L,

    @SerializedName("sid")
    val shortId: Long = 0L,

    @SerializedName("name")
    var name: String = "",

    @SerializedName("url")
    var url: String = "",

    @SerializedName("birthday")
    var birthday: Long = 0L,

    @SerializedName("gender")
    var gender: Int = Gender.NO_INIT.gender,

    @SerializedName("extraInfo")
    val extraInfo: Map<String, String>? = null,

    @SerializedName("profile")
    var profile: String? = "",

    @SerializedName("country")
    var country: String? = "",

    @SerializedName("flag")
    var flag: String? = "",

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

    @GsonNullable
    @SerializedName("avatarDynamicUrl")
    var avatarDynamicUrl: String? = null,

    @SerializedName("showNewTag")
    var showNewTag: Boolean = false,

    /** Whether this user sees the "new" tag of new members (JSON name CHOSEN). */
    @SerializedName("whitelistForNewTag")
    var whitelistForNewTag: Boolean = false,

    @SerializedName("highPotential")
    var highPotential: Boolean = false,

    @SerializedName("registerTs")
    var registerTs: Long = 0,

    @GsonNullable
    @SerializedName("familyInfo")
    var familyInfo: UserFamilyInfo? = null,

    @GsonNullable
    @SerializedName("medalItems")
    var medalItems: List<MedalSimpleInfo>? = null,

    /** Ids of the rank tags (marks) the user holds. */
    @SerializedName("tagIds")
    var tagIds: List<Long> = emptyList(),

    /** The user's decor configs by DecorType value (as a string). */
    @GsonNullable
    @SerializedName("configType2ConfigInfoMap")
    var configType2ConfigInfoMap: Map<String, ConfigInfo>? = null,

    @GsonNullable
    @SerializedName("levelType2LevelInfoMap")
    var levelType2LevelInfoMap: Map<String, CommonLevelInfo>? = null,

    @GsonNullable
    @SerializedName("userSvipConfigInfo")
    var userSvipConfigInfo: UserSvipConfigInfo? = null
) : CacheBean(), Parcelable, DiffCallback {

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

    /** In a member list, a row stays the same user's row. */
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is UserInfo && newItem.uid == uid

    /**
     * Whether a member search for [keyword] finds the user: the name holds it (any case), or it is
     * the id shown (the good id or the short id) or the short id.
     */
    fun containsKeywordBySearch(keyword: String): Boolean =
        name.contains(keyword, ignoreCase = true) || keyword == goodIdOrSid.toString() || keyword == shortId.toString()

    companion object {
        /** A bean holding only the uid and name, as the user-info cache keeps for a user the server could not give. */
        fun createCacheBean(uid: Long, name: String): UserInfo = UserInfo(uid, 0, name, "", 0)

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
