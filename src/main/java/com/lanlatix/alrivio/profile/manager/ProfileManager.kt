/*
 * Serves user profile data: single and batch user info go through userInfoCacheManager, while
 * online status, tags, room mapping, region config and searches call a UserApi service built
 * lazily from the app's network service. Construction subscribes two push listeners, one opening a
 * reward dialog and one toasting a message, each on the main dispatcher. Online status lives in a
 * TimeoutLruCache that checkUsers fills from the network and setUserState writes directly. Names
 * returned by getUserInfoList and searchUserByDisplayId, and those passed to setMyUserInfo, are
 * normalized first, and blacklist changes made from the report dialog go through FollowModule with
 * a toast of the result.
 */
package com.lanlatix.alrivio.profile.manager

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.user.api.UserApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.cache.bean.CacheManagerFactory
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.normalizeName
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.MemoryUtils
import com.lanlatix.frame.util.deviceName
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.LadyPrivilegeRewardReason
import com.lanlatix.alrivio.module.profile.data.LadyPrivilegeRewardType
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.dialog.showReportUserActionDialog
import app.dto.LadyPrivilegeRewardNotify
import app.dto.UserRegionConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.profile.ReportUserPhoneModelReq as ReportPhoneModelReq
import com.lanlatix.frame.base.Resource
import tag.UserTag
import app.toast2.Toaster

internal class ProfileManager : BaseFrame<BaseView>(), ProfileService {


    private var userRegionConfig: UserRegionConfig? = null

    /**
     * Neither the service nor the cache is created until first accessed through the getters below.
     */
    private val profileHttpServiceLazy = lazy { App.instance.networkService.createService(UserApi::class.java) }
    private val userOnlineCacheLazy = lazy { TimeoutLruCache<Long, Boolean>() }
    private val profileHttpService: UserApi
        get() {
            return profileHttpServiceLazy.value
        }

    private val userOnlineCache: TimeoutLruCache<Long, Boolean>
        get() {
            return userOnlineCacheLazy.value
        }

    /**
     * Returns userRegionConfig when it is non-null; otherwise fetches the region params and
     * returns the data of a success, or null on any other result, without storing it in the field.
     */
    override suspend fun getMyProfileConfig(): UserRegionConfig? {
        val cache = userRegionConfig
        if (cache != null) return cache
        return when (val data = profileHttpService.getUserRegionParams()) {
            is Resource.Success -> {
                data.value.data
            }
            else -> null
        }
    }

    private val ladyPrivilegeNotifyListener = object : UriSubscriber<LadyPrivilegeRewardNotify>() {
        override val uri: String = "LADY_PRIVILEGE_REWARD_NOTIFY"

        // Only this filter runs for null payloads; onReceive is never given one.
        override fun filter(data: LadyPrivilegeRewardNotify?): Boolean {
            // Null payloads are dropped here because onReceive takes a non-null value.
            return data !== null
        }

        override fun onReceive(data: LadyPrivilegeRewardNotify) {
            handleLadyPrivilegeNotify(data)
        }
    }

    private val personalCoverCheckNotify = object : UriSubscriber<String>() {
        override val uri: String = "URI_PERSONAL_COVER_CHECK_FAILED_NOTIFY"

        // Both null and empty strings are dropped, so only a non-empty message is toasted.
        override fun filter(data: String?): Boolean {
            return !data.isNullOrEmpty()
        }

        override fun onReceive(data: String) {
            // The toast runs on the main dispatcher because the push may arrive on another thread.
            launch(Dispatcher.Main) {
                Toaster.toastText(data)
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below the two listener properties or it would subscribe values not yet set.
     */
    init {
        App.instance.networkService.subscribe(ladyPrivilegeNotifyListener)
        App.instance.networkService.subscribe(personalCoverCheckNotify)
    }

    override suspend fun getUserInfo(
        uid: Long,
        cache: Boolean,
        attrSet: Set<UserAttr>?,
        scene: GetProfileScene
    ): Resource<UserInfo> = withContext(coroutineContext) {
        // Attributes are passed as their attr codes; a null attrSet stays null rather than
        // becoming an empty set.
        return@withContext userInfoCacheManager.getDataSync(uid, cache, attrSet?.map { it.attr }?.toSet())
    }

    override fun reportUser(
        otherUid: Long,
        reportFrom: ReportFrom,
        reportType: ReportType
    ) {
        // If the blacklist check fails, the dialog still opens, showing the user as not
        // blacklisted.
        launch {
            var isInBlackList = false
            val result: Resource<Boolean> = FollowModule.checkInBlackList(otherUid, true)
            if (result is Resource.Success) {
                isInBlackList = result.value
            }
            // With no current FragmentActivity the report is dropped silently and no dialog
            // appears.
            val activity = AppUtil.currentActivity() as? FragmentActivity ?: return@launch
            val fm = activity.supportFragmentManager
            // The blacklist check runs in the outer coroutine; only the dialog display is moved to
            // the main dispatcher.
            launch(Dispatcher.Main) {
                showReportUserActionDialog(
                    fm,
                    otherUid,
                    isInBlackList,
                    {
                        addToBlackList(otherUid)
                    },
                    {
                        deleteBlackList(otherUid)
                    },
                    reportType,
                    reportFrom
                )
            }
        }
    }

    override suspend fun getUserInfos(
        uidSet: Set<Long>,
        cache: Boolean,
        attrSet: Set<UserAttr>?
    ): Resource<Map<Long, UserInfo>> = withContext(coroutineContext) {
        userInfoCacheManager.getDataSync(uidSet.toList(), cache, attrSet?.map { it.attr }?.toSet())
    }

    /**
     * Splits uids into cache hits and misses and fetches only the misses. Example: uids {1,2,3}
     * with 1->true cached; [2,3] is fetched, the server returns {3}, and the result is {1:true,
     * 2:false, 3:true}, with 2 and 3 now cached.
     */
    override suspend fun checkUsers(uids: Set<Long>): Map<Long, Boolean> {
        val fetchList = mutableListOf<Long>()
        val map = mutableMapOf<Long, Boolean>()
        uids.forEach {
            val online = userOnlineCache.get(it) ?: run {
                fetchList += it
                // Skips to the next uid without adding a value, so only fetched uids are filled in
                // later.
                return@forEach
            }
            map[it] = online
        }
        if (fetchList.isEmpty()) {
            return map
        }
        when (val result = profileHttpService.getOnlineStatus(fetchList)) {
            is Resource.Failure -> {
                // On failure every fetched uid is reported false but nothing is cached, so the
                // next call asks again.
                fetchList.forEach { map[it] = false }
            }
            is Resource.Success -> {
                // A success with null data counts as an empty set, marking every fetched uid false
                // and caching it.
                val fetchedUids = result.value.data ?: emptySet()
                fetchList.forEach {
                    val blocked = it in fetchedUids
                    map[it] = blocked
                    setUserState(it, blocked)
                }
            }
        }
        return map
    }

    override suspend fun getUserInfoList(
        list: List<String>,
        set: Set<UserAttr>?,
        integer: Int?
    ): Resource<List<UserInfo>> {
        // This endpoint takes attributes as Ints, unlike the cache manager calls, which pass attr
        // codes.
        val attrList = set?.map { it.attr.toInt() }
        val res = profileHttpService.getUserInfoListByShortId(list, attrList,  integer)
        return if (res is Resource.Success) {
            // A success whose data is null is turned into a CommonDataNullError failure.
            val userInfos = res.value.data ?: return Resource.Failure(CommonDataNullError())
            val result = ArrayList<UserInfo>()
            userInfos.forEach {
                val userInfo = it.userInfo
                // The name is normalized in place on the returned object before it is added.
                processUserName(userInfo)
                result.add(userInfo)
            }
            Resource.Success(result)
        } else {
            res as Resource.Failure
        }
    }

    override fun getMyUserInfo(): UserInfo? {
        // Reads from the cache only and may return null; no network call is made.
        return userInfoCacheManager.getData(getMyUid(), ignoreAttrInCache = true)
    }

    override fun setMyUserInfo(userInfo: UserInfo, set: Set<UserAttr>?) {
        // The name is normalized before caching so later reads see the normalized form.
        processUserName(userInfo)
        updateUserInfoCache(userInfo.uid, userInfo, set)
    }

    override fun getMyDisplayId(): String {
        // Returns the cached user's region, or an empty string when nothing is cached for the
        // current uid.
        return getMyUserInfo()?.region ?: ""
    }

    override suspend fun getUserTags(uid: Long): Resource<List<UserTag>> {
        val result = profileHttpService.getUserLabels(uid)
        Logger.i("tag_profile_tags", "getUserAllTags", result)
        return if (result is Resource.Success) {
            // Keeps only the tags whose id is in their own class's selectedIds, flattened in
            // class order. The !! throws if a success carries null data.
            val allTags = result.value.data!!.list.asSequence().flatMap {
                it.tags.filter { tag ->
                    tag.id in it.selectedIds
                }
            }.toList()
            Resource.Success(allTags)
        } else result as Resource.Failure
    }

    /**
     * getMyUid and getLoginUid both return AccountModule.getUid().
     */
    override fun getMyUid(): Long {
        return AccountModule.getUid()
    }

    override fun getLoginUid(): Long {
        return AccountModule.getUid()
    }

    private fun addToBlackList(uid: Long) {
        launch {
            Toaster.toastResult(FollowModule.addToBlackList(uid))
        }
    }

    private fun processUserName(userInfo: UserInfo) {
        // Empty names are left as they are and not passed to normalizeName.
        if (userInfo.name.isNotEmpty())
            userInfo.name = userInfo.name.normalizeName()
    }

    private fun deleteBlackList(uid: Long) {
        launch {
            Toaster.toastResult(FollowModule.removeFromBlackList(uid))
        }
    }

    override fun getCachedUserInfo(uid: Long): UserInfo? {
        return userInfoCacheManager.getData(uid, ignoreAttrInCache = true)
    }

    private fun handleLadyPrivilegeNotify(notify: LadyPrivilegeRewardNotify) {
        launch(Dispatcher.Main) {
            // The dialog opens only when the reward types include AvatarFrame's type; other
            // notifications do nothing.
            if (notify.listRewardTypes?.contains(LadyPrivilegeRewardType.AvatarFrame.type) == true) {
                // If the router returns no DialogFragment, nothing is shown.
                val dialog = Router.getFragment("/lady_privilege_reward") as DialogFragment? ?: return@launch
                val dialogArgs = Bundle()
                // When no FANS condition is given, the dialog is shown with a count of 10.
                val fansCount = notify.rewardConditionParams?.get(LadyPrivilegeRewardReason.FANS.type) ?: 10L
                dialogArgs.putLong("extra_fans_count", fansCount)
                dialog.arguments = dialogArgs
                val activity = AppUtil.currentActivity() as? FragmentActivity ?: return@launch
                dialog.show(activity.supportFragmentManager, "LadyPrivilegeRewardDialog")
            }
        }
    }

    private fun updateUserInfoCache(uid: Long, userInfo: UserInfo, set: Set<UserAttr>?) {
        // The cache write is launched rather than awaited, so a read right after setMyUserInfo may
        // not see the update yet.
        launch(coroutineContext) {
            // The cache merges only the fields of the groups the bean holds: those named, else all (as a network result)
            userInfo.attrSet.addAll(set?.map { it.attr }?.takeIf { it.isNotEmpty() } ?: CacheManagerFactory.getManager(UserInfo::class.java).getAttrCodes())
            userInfoCacheManager.addObject(userInfo.uid, userInfo)
        }
    }

    /**
     * The server's success payload is discarded; callers get only success or the failure as it
     * stands.
     */
    override suspend fun updateSetting(type: Int): Resource<Any> {
        val req = ReportPhoneModelReq(MemoryUtils.deviceName(), type)
        val result = profileHttpService.reportPhoneModel(req)
        return if (result is Resource.Success) {
            Resource.Success(Any())
        } else {
            result as Resource.Failure
        }
    }

    /**
     * Changes the cached UserInfo in place, then writes it back through setMyUserInfo; if nothing
     * is cached for the current uid, the call does nothing.
     */
    override fun submitFeedback(country: String, region: String, countryFlag: String) {
        val userInfo = getMyUserInfo()
        if (userInfo != null) {
            userInfo.country = country
            userInfo.region = region
            userInfo.flag = countryFlag
            setMyUserInfo(userInfo)
        }
    }

    override fun setUserState(uid: Long, blocked: Boolean) {
        // The value is kept in userOnlineCache, the same cache checkUsers reads before it calls
        // the network.
        userOnlineCache.put(uid, blocked)
    }

    override suspend fun getUserValues(set: Set<Long>): Resource<Map<Long, Long>> {
        val uids = set.toList()
        val result = profileHttpService.getUserInRoomMap(uids)
        return if (result is Resource.Success) {
            // A success without a uid2Room map becomes a CommonDataNullError failure.
            val uid2Room = result.value.data?.uid2Room ?: return Resource.Failure(CommonDataNullError())
            Resource.Success(uid2Room)
        } else {
            result as Resource.Failure
        }
    }

    /**
     * Like submitFeedback, this does nothing when no user info is cached for the current uid.
     */
    override fun setUserLocation(region: String) {
        val userInfo = getMyUserInfo()
        if (userInfo != null) {
            userInfo.region = region
            setMyUserInfo(userInfo)
        }
    }

    override suspend fun searchUserByDisplayId(displayId: String): Resource<UserInfo> {
        val res = profileHttpService.getUserInfoByGoodOrShortId(displayId)
        return if (res is Resource.Success) {
            // The name is normalized in place on the result, and null data becomes a
            // CommonDataNullError failure.
            res.value.data?.apply { processUserName(this) }
                ?.let { Resource.Success(it) }
                ?: Resource.Failure(CommonDataNullError())
        } else {
            res as Resource.Failure
        }
    }
}
