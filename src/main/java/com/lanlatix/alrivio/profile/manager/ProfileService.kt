package com.lanlatix.alrivio.profile.manager

import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import app.dto.UserRegionConfig
import com.lanlatix.frame.base.Resource as Resource2
import tag.UserTag

interface ProfileService {

    suspend fun getUserInfo(
        uid: Long,
        forceRefresh: Boolean,
        attrs: Set<UserAttr>?,
        scene: GetProfileScene
    ): Resource2<UserInfo>

    suspend fun searchUserByDisplayId(displayId: String): Resource2<UserInfo>

    fun getMyUserInfo(): UserInfo?

    fun setMyUserInfo(userInfo: UserInfo, attrSet: Set<UserAttr>? = null)

    fun getMyDisplayId(): String

    fun getMyUid(): Long

    fun getLoginUid(): Long

    fun submitFeedback(type: String, content: String, photo: String)

    fun setUserLocation(location: String)

    suspend fun getMyProfileConfig(): UserRegionConfig?

    fun reportUser(uid: Long, from: ReportFrom, type: ReportType)

    /**
     * Taking a Set collapses duplicate uids before the call, and results come back keyed by uid.
     */
    suspend fun getUserInfos(
        uids: Set<Long>,
        forceRefresh: Boolean,
        attrs: Set<UserAttr>?
    ): Resource2<Map<Long, UserInfo>>

    /**
     * This returns a plain map rather than Resource2, so a failure cannot be told apart from an
     * empty answer.
     */
    suspend fun checkUsers(uids: Set<Long>): Map<Long, Boolean>

    suspend fun getUserInfoList(keys: List<String>, attrs: Set<UserAttr>?, type: Int?): Resource2<List<UserInfo>>

    suspend fun getUserTags(uid: Long): Resource2<List<UserTag>>

    /**
     * Unlike getUserInfo this does not suspend, so it can be called outside a coroutine.
     */
    fun getCachedUserInfo(uid: Long): UserInfo?

    suspend fun updateSetting(value: Int): Resource2<Any>

    fun setUserState(uid: Long, value: Boolean)

    suspend fun getUserValues(uids: Set<Long>): Resource2<Map<Long, Long>>
}
