/*
 * Implements the profile module's service interface as a stateless facade: most methods forward
 * straight to one of two singletons, the profile manager from getProfileManager() for user info,
 * reports, settings and online checks, or userDecorManager for decorations. The remaining methods
 * build view models or UI components, and getService returns this instance. Suspending methods
 * return the managers' Resource results unchanged, while the non-suspending getters read cached
 * values. No state is held here, so calls need no particular order; only setDisplayMode starts
 * background work of its own.
 */
package com.lanlatix.alrivio.profile

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.item.SelectableItem
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.country.manager.getCountryManager
import com.lanlatix.alrivio.profile.decorate.manager.userDecorManager
import com.lanlatix.alrivio.profile.decorate.viewmodel.UserDecorViewModel
import com.lanlatix.alrivio.profile.manager.getProfileManager
import com.lanlatix.alrivio.profile.report.ReportUserComp
import com.lanlatix.alrivio.profile.tags.viewmodel.UserTagsViewModel
import com.lanlatix.alrivio.profile.userprofile.music.ProfileMusicFloatView
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import com.lanlatix.alrivio.profile.viewmodel.UserRegionConfigViewModel
import country.viewmodel.CountrySelectViewModel2
import listener.DecorRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import tag.UserTag
import user.profile.DecorService
import user.profile.ProfileStateSource
import user.profile.TextSource
import user.profile.UserProfileService
import user.profile.UserSource

/**
 * Has no fields, so a single instance can serve every caller.
 */
class ProfileServiceImpl : IProfileService {
    /**
     * The nullable result comes straight from findDecorByCode, matched against configValue.
     */
    override fun getDecorConfig(configValue: String): AvatarFrameDecor? {
        return userDecorManager.findDecorByCode(configValue)
    }

    /**
     * The result is the country manager's name lookup for countryCode, returned unchanged.
     */
    override fun getProfileUrl(countryCode: String): String {
        return getCountryManager().getCountryName(countryCode)
    }

    /**
     * refresh, attrs and scene pass through untouched; a null attrs is forwarded as is, so its
     * meaning is left to the manager.
     */
    override suspend fun fetchUserInfo(
        uid: Long,
        refresh: Boolean,
        attrs: Set<UserAttr>?,
        scene: GetProfileScene
    ): Resource<UserInfo> {
        return getProfileManager().getUserInfo(uid, refresh, attrs, scene)
    }

    /**
     * Removal in unregisterObserver goes by the same listener object, so callers should keep the
     * instance they registered here.
     */
    override fun registerObserver(listener: DecorRepository) {
        userDecorManager.addListener(listener)
    }

    override fun reportUser(uid: Long, reportFrom: ReportFrom, reportType: ReportType) {
        getProfileManager().reportUser(uid, reportFrom, reportType)
    }

    /**
     * ViewModelProvider returns the UserTagsViewModel already in owner's ViewModelStore if one
     * exists, and only otherwise asks the new factory to build it, so repeated calls with one
     * owner share a single instance.
     */
    override fun getDecorViewModel(owner: ViewModelStoreOwner): UserSource {
        return ViewModelProvider(owner, UserProfileViewModelFactory()).get(UserTagsViewModel::class.java)
    }

    /**
     * Same lookup-or-create path as getDecorViewModel, keyed by ProfileViewModel's class.
     */
    override fun getProfileViewModel(owner: ViewModelStoreOwner): UserProfileService {
        return ViewModelProvider(owner, UserProfileViewModelFactory()).get(ProfileViewModel::class.java)
    }

    override suspend fun fetchDecorations(
        uid: Long,
        types: Set<DecorType>,
        refresh: Boolean
    ): Resource<Map<DecorType, DecorItem>> {
        return userDecorManager.fetchUserDecors(uid, types, refresh)
    }

    override fun unregisterObserver(listener: DecorRepository) {
        userDecorManager.removeListener(listener)
    }

    /**
     * Batch form of fetchUserInfo without a scene; the result map is keyed by uid.
     */
    override suspend fun fetchUserInfos(
        uids: Set<Long>,
        refresh: Boolean,
        attrs: Set<UserAttr>?
    ): Resource<Map<Long, UserInfo>> {
        return getProfileManager().getUserInfos(uids, refresh, attrs)
    }

    /**
     * Writes the self info through setMyUserInfo; getSelfUserInfo reads it back through
     * getMyUserInfo.
     */
    override fun updateUserInfo(userInfo: UserInfo) {
        getProfileManager().setMyUserInfo(userInfo)
    }

    /**
     * Returns a plain map, not a Resource, so there is no error wrapper at this level.
     */
    override suspend fun checkUsersOnline(uids: Set<Long>): Map<Long, Boolean> {
        return getProfileManager().checkUsers(uids)
    }

    /**
     * A null limit is forwarded unchanged, just like a null attrs.
     */
    override suspend fun searchUsers(
        keywords: List<String>,
        attrs: Set<UserAttr>?,
        limit: Int?
    ): Resource<List<UserInfo>> {
        return getProfileManager().getUserInfoList(keywords, attrs, limit)
    }

    override fun getSelfUserInfo(): UserInfo? {
        return getProfileManager().getMyUserInfo()
    }

    override suspend fun fetchDecorationsForUsers(
        uids: Set<Long>,
        type: DecorType,
        refresh: Boolean
    ): Resource<Map<Long, DecorItem>> {
        return userDecorManager.fetchDecorsByUsers(uids, type, refresh)
    }

    /**
     * A new ReportUserComp is built on each call and attached with lifecycleOwner and
     * entranceView.
     */
    override fun showReportDialog(
        lifecycleOwner: LifecycleOwner,
        entranceView: View,
        uid: Long,
        reportType: ReportType,
        reportFrom: ReportFrom
    ) {
        ReportUserComp(lifecycleOwner, entranceView, uid, reportType, reportFrom).attach()
    }

    /**
     * Returns the display id string from getMyDisplayId, while getSelfUserId and getLoginUserId
     * return numeric ids from separate manager calls.
     */
    override fun getLocalUid(): String {
        return getProfileManager().getMyDisplayId()
    }

    override suspend fun fetchDecoration(uid: Long, type: DecorType): Resource<DecorItem> {
        return userDecorManager.getDecor(uid, type)
    }

    override suspend fun fetchUserBadges(uid: Long): Resource<List<UserTag>> {
        return getProfileManager().getUserTags(uid)
    }

    override fun getService(): IProfileService {
        return this
    }

    override fun getSelfUserId(): Long {
        return getProfileManager().getMyUid()
    }

    /**
     * Same lookup-or-create path, keyed by CountrySelectViewModel2's class.
     */
    override fun getAvatarViewModel(owner: ViewModelStoreOwner): TextSource {
        return ViewModelProvider(owner, UserProfileViewModelFactory()).get(CountrySelectViewModel2::class.java)
    }

    override fun getLoginUserId(): Long {
        return getProfileManager().getLoginUid()
    }

    /**
     * Synchronous cache read, unlike fetchDecoration, which suspends and returns a Resource.
     */
    override fun getDecoration(uid: Long, decorType: DecorType): DecorItem? {
        return userDecorManager.getCachedDecor(uid, decorType)
    }

    /**
     * The launched Job is discarded, so the caller returns before updateSetting runs and cannot
     * await or cancel it.
     */
    override fun setDisplayMode(scene: Int) {
        // Fire-and-forget: the report runs on its own scope, not tied to any caller
        CoroutineScope(Dispatcher.io()).launch {
            getProfileManager().updateSetting(scene)
        }
    }

    /**
     * Cache-only read; use fetchUserInfo to go through the manager's fetch path.
     */
    override fun getUserInfo(uid: Long): UserInfo? {
        return getProfileManager().getCachedUserInfo(uid)
    }

    override suspend fun fetchDecorationByKey(type: DecorType, key: String): Resource<DecorItem> {
        return userDecorManager.fetchDecorByType(type, key)
    }

    /**
     * Same lookup-or-create path, keyed by UserDecorViewModel's class.
     */
    override fun getFollowViewModel(owner: ViewModelStoreOwner): DecorService {
        return ViewModelProvider(owner, UserProfileViewModelFactory()).get(UserDecorViewModel::class.java)
    }

    /**
     * Always builds a new ProfileMusicFloatView, so this implementation never returns null.
     */
    override fun createFloatView(data: SelectableItem): BaseFloatView? {
        return ProfileMusicFloatView(data)
    }

    /**
     * All three strings go unchanged to submitFeedback.
     */
    override fun trackEvent(country: String, region: String, countryFlag: String) {
        getProfileManager().submitFeedback(country, region, countryFlag)
    }

    /**
     * The Int-keyed map goes unchanged to updateDecorExtras for uid.
     */
    override fun updateExtraInfo(uid: Long, configMap: Map<Int, String>) {
        userDecorManager.updateDecorExtras(uid, configMap)
    }

    /**
     * uid and follow go unchanged to setUserState.
     */
    override fun setFollowState(uid: Long, follow: Boolean) {
        getProfileManager().setUserState(uid, follow)
    }

    override suspend fun fetchUserScores(uids: Set<Long>): Resource<Map<Long, Long>> {
        return getProfileManager().getUserValues(uids)
    }

    /**
     * Same lookup-or-create path, keyed by UserRegionConfigViewModel's class.
     */
    override fun getGiftViewModel(owner: ViewModelStoreOwner): ProfileStateSource {
        return ViewModelProvider(owner, UserProfileViewModelFactory()).get(UserRegionConfigViewModel::class.java)
    }

    /**
     * region is passed unchanged to setUserLocation.
     */
    override fun showMessage(region: String) {
        getProfileManager().setUserLocation(region)
    }
}
