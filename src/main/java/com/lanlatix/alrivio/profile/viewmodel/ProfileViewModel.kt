package com.lanlatix.alrivio.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.follow.api.FollowApi
import app.profile.mapServerError
import app.user.api.UserApi
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.ext.isGif
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.UpdateUserInfoScene
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.manager.getProfileManager
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.oss.data.UploadFile
import app.webconfig.WebUrlConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import user.profile.UserProfileService

/**
 * The profile pages' view model: user info by uid or account (each loaded user also into [myUserInfo]), saving
 * the profile ([currentUserInfo] carries each save's outcome), the profile page's item list ([profileListLiveData],
 * fed through [UserInfoFlow]), the viewed user's room ([relationIds]: uid -> room id), online state and the Me tab's
 * entries.
 */
class ProfileViewModel : BaseViewModel(), UserProfileService {

    internal val profileHttpService: UserApi by lazy { ProfileHttpServiceProvider() }

    private val followHttpService: FollowApi by lazy { App.instance.networkService.create(FollowApi::class.java) }

    override val myUserInfo = ResultLiveData<Resource<UserInfo>>()

    override val currentUserInfo = ResultLiveData<Resource<UserInfo>>()

    override val relationIds = ResultLiveData<Resource<Map<Long, Long>>>()

    val profileListLiveData = ResultLiveData<List<Any?>>()

    /** The profile page's items; every list emitted here reaches [profileListLiveData]. */
    internal val UserInfoFlow = MutableSharedFlow<List<Any?>>()

    /** Local picture path -> uploaded url, so a retry uploads only what failed. */
    internal val cacheMap = HashMap<String, String>()

    private val ladyPrivilegeStatus = ResultLiveData<Resource<Boolean>>()

    private val bigRListInfo = ResultLiveData<Pair<Boolean, String>>()

    init {
        scope.launch { UserInfoFlow.collect(ProfileListCollector(this@ProfileViewModel)) }
    }

    override fun getUidUserInfo(
        uid: Long,
        refresh: Boolean,
        attrs: Set<UserAttr>?,
        scene: GetProfileScene
    ): LiveData<Resource<UserInfo>> {
        val liveData = ResultLiveData<Resource<UserInfo>>()
        scope.launch {
            val result = getProfileManager().getUserInfo(uid, refresh, attrs, scene)
            emitDefault(liveData, result)
            // The loaded user also goes to myUserInfo: the report page reads the reported user there.
            emitDefault(myUserInfo, result)
        }
        return liveData
    }

    override fun getUserInfoByAccount(account: String): LiveData<Resource<UserInfo>> {
        val liveData = ResultLiveData<Resource<UserInfo>>()
        scope.launch { getUserInfoByGoodOrShortId(account, liveData) }
        return liveData
    }

    override fun getUsersInfoByUid(
        uids: Set<Long>,
        refresh: Boolean,
        attrs: Set<UserAttr>?
    ): LiveData<Resource<Map<Long, UserInfo>>> {
        val liveData = ResultLiveData<Resource<Map<Long, UserInfo>>>()
        scope.launch { emitDefault(liveData, getProfileManager().getUserInfos(uids, refresh, attrs)) }
        return liveData
    }

    override fun getUsersInfoByAccountList(
        accounts: List<String>,
        attrs: Set<UserAttr>?,
        maxCount: Int?
    ): LiveData<Resource<List<UserInfo>>> {
        val liveData = ResultLiveData<Resource<List<UserInfo>>>()
        scope.launch { emitDefault(liveData, getProfileManager().getUserInfoList(accounts, attrs, maxCount)) }
        return liveData
    }

    override fun updateUserInfo(info: UserInfo, scene: UpdateUserInfoScene?) {
        scope.launch { saveUserInfo(info, scene) }
    }

    internal suspend fun saveUserInfo(info: UserInfo, scene: UpdateUserInfoScene? = null) {
        when (val result = profileHttpService.updateUserInfo(info, scene?.scene)) {
            is Resource.Success -> {
                val saved = result.value.data ?: info
                getProfileManager().setMyUserInfo(saved)
                emitDefault(currentUserInfo, Resource.Success(saved))
                emitDefault(myUserInfo, Resource.Success(saved))
            }
            is Resource.Failure -> emitDefault(currentUserInfo, Resource.Failure(result.error.mapServerError()))
        }
    }

    override fun getFollowerCount(uid: Long): LiveData<Resource<Long>> {
        val liveData = ResultLiveData<Resource<Long>>()
        scope.launch {
            val result = when (val res = followHttpService.getFollowInfo(uid)) {
                is Resource.Success -> res.value.data?.let { Resource.Success(it.fansCount.toLong()) }
                    ?: Resource.Failure(CommonDataNullError())
                is Resource.Failure -> res
            }
            emitDefault(liveData, result)
        }
        return liveData
    }

    /**
     * The pictures of the profile header: the uploaded covers, else the single cover (a gif only from level 77, else
     * the avatar), else the avatar, else the default background.
     */
    override suspend fun getUserTags(info: UserInfo?): List<String> {
        val covers = info?.personalCoverList.orEmpty().filter { it.isNotEmpty() }
        if (covers.isNotEmpty()) return covers
        val cover = info?.personalCover
        if (!cover.isNullOrEmpty()) {
            return listOf(if (cover.isGif() && info.level < 77) info.url else cover)
        }
        val avatar = info?.url
        if (!avatar.isNullOrEmpty()) return listOf(avatar)
        return listOf(getOssService().getUrl("/big_img/profile/profile_header_bg.png"))
    }

    override fun isOnline(uid: Long): LiveData<Boolean> {
        val onlineUids = ResultLiveData<Set<Long>>()
        scope.launch { loadUsersOnlineStatus(onlineUids, listOf(uid)) }
        return onlineUids.map { uid in it }
    }

    /** Which room the user sits in, into [relationIds]. */
    fun fetchUserInRoomStatus(uid: Long) {
        scope.launch { emitDefault(relationIds, getProfileManager().getUserValues(setOf(uid))) }
    }

    /** The profile page's list for [uid], the user also into [myUserInfo]. */
    fun fetchUserProfileInfo(uid: Long, attrs: Set<UserAttr>) {
        scope.launch { loadUserProfileInfo(uid, attrs) }
    }

    /** The cached user, shown at once while the page loads. */
    fun loadUserProfileInfoFromCache(uid: Long) {
        val cached = ProfileModule.getUserInfo(uid) ?: return
        scope.launch { emitUserProfileInfoFromCache(cached, uid) }
    }

    fun updateProfileCover(userInfo: UserInfo, coverPathList: List<app.profile.data.ProfileEditPhotoItemData>?) {
        scope.launch { updateProfileCover(this@ProfileViewModel, userInfo, coverPathList) }
    }

    /** Uploads one local cover picture (compressed image); the stored file's url on success. */
    internal suspend fun uploadProfileCover(path: String): Resource<String> =
        getOssService().upload(UploadFile.UploadFileRequest(path, UploadFile.FileType.IMAGE, needCompress = true))

    /** Uploads the avatar picked on the edit page (compressed image); the stored file's url on success. */
    internal suspend fun uploadAvatarFile(path: String): Resource<String> =
        getOssService().upload(UploadFile.UploadFileRequest(path, UploadFile.FileType.IMAGE, needCompress = true))

    /** The edit page's save: the texts of [info], the avatar picked at [avatarPath] (if any) and the photo wall [photos]. */
    fun updateUserInfoWithText(info: UserInfo, avatarPath: String?, photos: List<app.profile.data.ProfileEditPhotoItemData>) {
        scope.launch { updateUserInfoWithText(this@ProfileViewModel, info, avatarPath, photos) }
    }

    /** The Me tab's entries: the lady privilege and the big-R list. */
    fun loadMeTabData() {
        scope.launch {
            val result = when (val res = profileHttpService.checkLadyPrivilege()) {
                is Resource.Success -> Resource.Success(res.value.data?.hasLadyPrivilege == true)
                is Resource.Failure -> res
            }
            emitDefault(ladyPrivilegeStatus, result)
        }
        // CHOSEN: the big-R list is open to SVIP users.
        val selfInfo = ProfileModule.getSelfUserInfo()
        emitDefault(bigRListInfo, Pair((selfInfo?.sVipLevel ?: 0) > 0, WebUrlConfig.bigRListUrl))
    }

    fun getLadyPrivilegeStatus(): LiveData<Resource<Boolean>> = ladyPrivilegeStatus

    fun getBigRListInfo(): LiveData<Pair<Boolean, String>> = bigRListInfo
}
