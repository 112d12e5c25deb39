/*
 * Presents the profile feature to the rest of the app as one singleton that implements
 * IProfileService and passes each interface call on to the service returned by getService().
 * createService() builds a fallback implementation whose methods do nothing, or return null, 0L,
 * an empty string, an empty map or a Resource.Failure carrying AABModuleNotInitError. Several
 * extra members give the signed-in user's id and info under other names, and all of them route
 * through getSelfUserId() and getSelfUserInfo(). getUserInfoByUid calls an imported top-level
 * function directly instead of going through getService(). The object declares no stored fields,
 * so every property and method reads its value fresh on each call.
 */
package com.lanlatix.alrivio.module.profile

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.item.SelectableItem
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.frame.base.Resource
import user.profile.ProfileStateSource
import user.profile.DecorService
import user.profile.TextSource
import user.profile.UserProfileService
import user.profile.UserSource
import listener.DecorRepository
import tag.UserTag
import app.profile.service.getUserInfoByUid as fetchUserInfoByUid

/**
 * Callers use this object as the IProfileService itself. Every member only forwards to
 * getService() and adds no logic, so a method added to IProfileService needs both a forwarder here
 * and a stub in createService(), or this object will not compile.
 */
object ProfileModule : BaseDynamicModule<IProfileService>(IProfileService::class), IProfileService {
    /** Callers that name the module's instance reach this object. */
    val instance: ProfileModule get() = this

    /** The signed-in user, under the names callers read it by. */
    @get:JvmName("selfUserIdValue")
    val selfUserId: Long get() = getSelfUserId()

    /**
     * Both property getters carry a JvmName because their default JVM names, getSelfUserId and
     * getSelfUserInfo, would clash with the methods of the same name that this object overrides;
     * Java callers reach them as selfUserIdValue() and selfUserInfoValue().
     */
    @get:JvmName("selfUserInfoValue")
    val selfUserInfo: UserInfo? get() = getSelfUserInfo()

    /**
     * Gives the same value as getSelfUserId() through the forwarder below, so with the fallback
     * service this is 0L.
     */
    fun getMyUid(): Long = getSelfUserId()

    /**
     * This alias does not go through getLoginUserId(), which is a separate interface method
     * forwarded on its own.
     */
    fun getSelfUid(): Long = getSelfUserId()

    /**
     * All three aliases stay in step only because each one calls getSelfUserId() directly.
     */
    fun getUid(): Long = getSelfUserId()

    /**
     * This is null whenever the service has no self info, and always null under the fallback.
     */
    fun getMyUserInfo(): UserInfo? = getSelfUserInfo()

    /** The first commit's IProfileService.getUserInfoByUid, reached on the module without importing it. */
    suspend fun getUserInfoByUid(targetUid: Long, useCache: Boolean = true, extraFields: Set<UserAttr>? = null, scene: GetProfileScene = GetProfileScene.UNDEFINED) =
        fetchUserInfoByUid(targetUid, useCache, extraFields, scene)


    // Fallback used while the profile module is not available.
    override fun createService(): IProfileService {
        // A new anonymous object is built on every call, so two calls never return the same
        // instance. The fallback keeps no state, and setters such as updateUserInfo or
        // setFollowState drop their input, so nothing written while it is in use is kept.
        return object : IProfileService {
            /**
             * A caller holding the fallback and asking it for a service gets null, not another
             * instance.
             */
            override fun getService(): IProfileService? {
                return null
            }

            /**
             * Void methods in the fallback, like this one, ignore their arguments and return at
             * once.
             */
            override fun trackEvent(country: String, region: String, countryFlag: String) {
            }

            override fun showMessage(region: String) {
            }

            /**
             * Both this and getProfileUrl are declared non-null, so the fallback returns an empty
             * string instead of null.
             */
            override fun getLocalUid(): String {
                return ""
            }

            /**
             * Ids come back as 0L in the fallback, both here and in getLoginUserId, so a caller
             * comparing against the signed-in user sees id 0.
             */
            override fun getSelfUserId(): Long {
                return 0L
            }

            override fun updateExtraInfo(uid: Long, configMap: Map<Int, String>) {
            }

            override fun getProfileUrl(countryCode: String): String {
                return ""
            }

            override fun registerObserver(listener: DecorRepository) {
            }

            /**
             * Object-returning lookups and view-model getters in the fallback return null, so
             * every caller must handle a null result.
             */
            override fun createFloatView(data: SelectableItem): BaseFloatView? {
                return null
            }

            override fun getUserInfo(uid: Long): UserInfo? {
                return null
            }

            override fun getSelfUserInfo(): UserInfo? {
                return null
            }

            override fun getDecorViewModel(owner: ViewModelStoreOwner): UserSource? {
                return null
            }

            override fun updateUserInfo(userInfo: UserInfo) {
            }

            /**
             * Each Resource-returning suspend method in the fallback returns Failure wrapping a
             * new AABModuleNotInitError, so callers can tell an unloaded module from other
             * failures by the error's type.
             */
            override suspend fun fetchUserInfo(uid: Long, forceRefresh: Boolean, userAttrs: Set<UserAttr>?, scene: GetProfileScene): Resource<UserInfo> {
                return Resource.Failure(AABModuleNotInitError())
            }

            override suspend fun searchUsers(keywordList: List<String>, userAttrs: Set<UserAttr>?, pageSize: Int?): Resource<List<UserInfo>> {
                return Resource.Failure(AABModuleNotInitError())
            }

            /**
             * For the batch call the whole result is one Failure and not a map with entries
             * missing, so the caller gets no partial data.
             */
            override suspend fun fetchUserInfos(userIds: Set<Long>, forceRefresh: Boolean, userAttrs: Set<UserAttr>?): Resource<Map<Long, UserInfo>> {
                return Resource.Failure(AABModuleNotInitError())
            }

            /**
             * This is the one suspend method without a Resource result, so the stub can only
             * return an empty map. An unloaded module then looks the same as a call where no user
             * is reported online.
             */
            override suspend fun checkUsersOnline(userIds: Set<Long>): Map<Long, Boolean> {
                return emptyMap()
            }

            override suspend fun fetchUserBadges(uid: Long): Resource<List<UserTag>> {
                return Resource.Failure(AABModuleNotInitError())
            }

            override fun setDisplayMode(mode: Int) {
            }

            override fun getProfileViewModel(owner: ViewModelStoreOwner): UserProfileService? {
                return null
            }

            override fun setFollowState(uid: Long, isFollowed: Boolean) {
            }

            /**
             * No dialog appears and nothing is returned, so the caller gets no sign that the
             * report was not shown.
             */
            override fun showReportDialog(lifecycleOwner: LifecycleOwner, entranceView: View, uid: Long, reportType: ReportType, reportFrom: ReportFrom) {
            }

            override fun reportUser(uid: Long, reportFrom: ReportFrom, reportType: ReportType) {
            }

            override fun getFollowViewModel(owner: ViewModelStoreOwner): DecorService? {
                return null
            }

            override fun getDecorConfig(configValue: String): AvatarFrameDecor? {
                return null
            }

            override fun getLoginUserId(): Long {
                return 0L
            }

            override fun getAvatarViewModel(owner: ViewModelStoreOwner): TextSource? {
                return null
            }

            override suspend fun fetchUserScores(uids: Set<Long>): Resource<Map<Long, Long>> {
                return Resource.Failure(AABModuleNotInitError())
            }

            override fun unregisterObserver(listener: DecorRepository) {
            }

            override suspend fun fetchDecoration(uid: Long, type: DecorType): Resource<DecorItem> {
                return Resource.Failure(AABModuleNotInitError())
            }

            override suspend fun fetchDecorationByKey(type: DecorType, decorationKey: String): Resource<DecorItem> {
                return Resource.Failure(AABModuleNotInitError())
            }

            override suspend fun fetchDecorations(uid: Long, decorationTypes: Set<DecorType>, forceRefresh: Boolean): Resource<Map<DecorType, DecorItem>> {
                return Resource.Failure(AABModuleNotInitError())
            }

            override suspend fun fetchDecorationsForUsers(uids: Set<Long>, type: DecorType, forceRefresh: Boolean): Resource<Map<Long, DecorItem>> {
                return Resource.Failure(AABModuleNotInitError())
            }

            override fun getGiftViewModel(owner: ViewModelStoreOwner): ProfileStateSource? {
                return null
            }

            /**
             * A Failure can't be returned from this synchronous lookup, so the fallback can only
             * answer null, and a null here does not by itself tell the caller whether the module
             * is loaded.
             */
            override fun getDecoration(uid: Long, decorType: DecorType): DecorItem? {
                return null
            }

        }
    }

    /**
     * Each override from here on passes its arguments unchanged to getService() and returns that
     * answer as is. When the service is the fallback from createService(), the result is the null,
     * zero, empty or Failure value shown there.
     */
    override fun getDecorConfig(configValue: String): AvatarFrameDecor? {
        return getService().getDecorConfig(configValue)
    }

    override fun getProfileUrl(countryCode: String): String {
        return getService().getProfileUrl(countryCode)
    }

    /**
     * Any failure is returned from fetchUserInfo as a Resource, not thrown, so callers need to
     * check for Failure.
     */
    override suspend fun fetchUserInfo(uid: Long, forceRefresh: Boolean, userAttrs: Set<UserAttr>?, scene: GetProfileScene): Resource<UserInfo> {
        return getService().fetchUserInfo(uid, forceRefresh, userAttrs, scene)
    }

    override fun registerObserver(listener: DecorRepository) {
        getService().registerObserver(listener)
    }

    override fun reportUser(uid: Long, reportFrom: ReportFrom, reportType: ReportType) {
        getService().reportUser(uid, reportFrom, reportType)
    }

    override fun getDecorViewModel(owner: ViewModelStoreOwner): UserSource? {
        return getService().getDecorViewModel(owner)
    }

    override fun getFollowViewModel(owner: ViewModelStoreOwner): DecorService? {
        return getService().getFollowViewModel(owner)
    }

    override suspend fun fetchDecorations(uid: Long, decorationTypes: Set<DecorType>, forceRefresh: Boolean): Resource<Map<DecorType, DecorItem>> {
        return getService().fetchDecorations(uid, decorationTypes, forceRefresh)
    }

    /**
     * Register and unregister each go to whatever getService() returns at the time of that call.
     * If the service changes between the two, the unregister reaches a different object than the
     * register did.
     */
    override fun unregisterObserver(listener: DecorRepository) {
        getService().unregisterObserver(listener)
    }

    override suspend fun fetchUserInfos(userIds: Set<Long>, forceRefresh: Boolean, userAttrs: Set<UserAttr>?): Resource<Map<Long, UserInfo>> {
        return getService().fetchUserInfos(userIds, forceRefresh, userAttrs)
    }

    override fun updateUserInfo(userInfo: UserInfo) {
        getService().updateUserInfo(userInfo)
    }

    override suspend fun checkUsersOnline(userIds: Set<Long>): Map<Long, Boolean> {
        return getService().checkUsersOnline(userIds)
    }

    /**
     * pageSize is passed through as given, including null, and this object applies no default for
     * it.
     */
    override suspend fun searchUsers(keywordList: List<String>, userAttrs: Set<UserAttr>?, pageSize: Int?): Resource<List<UserInfo>> {
        return getService().searchUsers(keywordList, userAttrs, pageSize)
    }

    override fun getSelfUserInfo(): UserInfo? {
        return getService().getSelfUserInfo()
    }

    override suspend fun fetchDecorationsForUsers(uids: Set<Long>, type: DecorType, forceRefresh: Boolean): Resource<Map<Long, DecorItem>> {
        return getService().fetchDecorationsForUsers(uids, type, forceRefresh)
    }

    override fun showReportDialog(lifecycleOwner: LifecycleOwner, entranceView: View, uid: Long, reportType: ReportType, reportFrom: ReportFrom) {
        getService().showReportDialog(lifecycleOwner, entranceView, uid, reportType, reportFrom)
    }

    override fun getLocalUid(): String {
        return getService().getLocalUid()
    }

    override suspend fun fetchDecoration(uid: Long, type: DecorType): Resource<DecorItem> {
        return getService().fetchDecoration(uid, type)
    }

    override suspend fun fetchUserBadges(uid: Long): Resource<List<UserTag>> {
        return getService().fetchUserBadges(uid)
    }

    /**
     * selfUserId and the three aliases above all depend on this call, so they all follow whatever
     * service getService() gives at that moment.
     */
    override fun getSelfUserId(): Long {
        return getService().getSelfUserId()
    }

    override fun getGiftViewModel(owner: ViewModelStoreOwner): ProfileStateSource? {
        return getService().getGiftViewModel(owner)
    }

    /**
     * This is forwarded separately from getSelfUserId(), and nothing in this object ties the two
     * ids together.
     */
    override fun getLoginUserId(): Long {
        return getService().getLoginUserId()
    }

    override fun getDecoration(uid: Long, decorType: DecorType): DecorItem? {
        return getService().getDecoration(uid, decorType)
    }

    /**
     * mode is passed through unchecked, and this object defines no valid range for it.
     */
    override fun setDisplayMode(mode: Int) {
        getService().setDisplayMode(mode)
    }

    override fun getUserInfo(uid: Long): UserInfo? {
        return getService().getUserInfo(uid)
    }

    override suspend fun fetchDecorationByKey(type: DecorType, decorationKey: String): Resource<DecorItem> {
        return getService().fetchDecorationByKey(type, decorationKey)
    }

    override fun getAvatarViewModel(owner: ViewModelStoreOwner): TextSource? {
        return getService().getAvatarViewModel(owner)
    }

    override fun createFloatView(data: SelectableItem): BaseFloatView? {
        return getService().createFloatView(data)
    }

    override fun trackEvent(country: String, region: String, countryFlag: String) {
        getService().trackEvent(country, region, countryFlag)
    }

    override fun updateExtraInfo(uid: Long, configMap: Map<Int, String>) {
        getService().updateExtraInfo(uid, configMap)
    }

    override fun setFollowState(uid: Long, isFollowed: Boolean) {
        getService().setFollowState(uid, isFollowed)
    }

    override suspend fun fetchUserScores(uids: Set<Long>): Resource<Map<Long, Long>> {
        return getService().fetchUserScores(uids)
    }

    override fun getProfileViewModel(owner: ViewModelStoreOwner): UserProfileService? {
        return getService().getProfileViewModel(owner)
    }

    /**
     * Unlike the other overrides this does not touch getService(). It returns the same fixed
     * string on every read, so it is available even under the fallback.
     */
    override val featureName: String get() {
        return "profile"
    }

    /**
     * With the fallback, this call does nothing, as trackEvent does, so no message is shown.
     */
    override fun showMessage(region: String) {
        getService().showMessage(region)
    }

}
