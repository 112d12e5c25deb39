/*
 * Declares the profile operations the app relies on: looking up other users by uid, display id,
 * uid sets or string keys, reading and storing the signed-in user's own info, and sending
 * feedback, reports, location and settings. Calls that suspend wrap their answers in Resource. The
 * plain getters hand back values at once, and getCachedUserInfo is the non-suspending way to read
 * a user who may already be held.
 */
package com.lanlatix.alrivio.profile.manager

import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import app.dto.UserRegionConfig
import com.lanlatix.frame.base.Resource
import tag.UserTag

interface ProfileService {

    /**
     * The attrs set limits which user attributes are wanted, and null leaves that choice to the
     * implementation.
     */
    suspend fun getUserInfo(
        uid: Long,
        forceRefresh: Boolean,
        attrs: Set<UserAttr>?,
        scene: GetProfileScene
    ): Resource<UserInfo>

    suspend fun searchUserByDisplayId(displayId: String): Resource<UserInfo>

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
     * The result is keyed by uid, so a duplicate uid cannot appear twice.
     */
    suspend fun getUserInfos(
        uids: Set<Long>,
        forceRefresh: Boolean,
        attrs: Set<UserAttr>?
    ): Resource<Map<Long, UserInfo>>

    /**
     * This returns a plain map rather than Resource, so a failure cannot be told apart from an
     * empty answer.
     */
    suspend fun checkUsers(uids: Set<Long>): Map<Long, Boolean>

    suspend fun getUserInfoList(keys: List<String>, attrs: Set<UserAttr>?, type: Int?): Resource<List<UserInfo>>

    suspend fun getUserTags(uid: Long): Resource<List<UserTag>>

    fun getCachedUserInfo(uid: Long): UserInfo?

    suspend fun updateSetting(value: Int): Resource<Any>

    fun setUserState(uid: Long, value: Boolean)

    suspend fun getUserValues(uids: Set<Long>): Resource<Map<Long, Long>>
}
