package com.lanlatix.alrivio.module.profile

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.item.SelectableItem
import com.lanlatix.frame.aab.ModuleService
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
import user.profile.DecorService
import user.profile.ProfileStateSource
import user.profile.TextSource
import user.profile.UserProfileService
import user.profile.UserSource
import listener.DecorRepository
import tag.UserTag

/**
 * Module service for user profile data. The plain getters return nullable values, so callers must
 * handle the no-data case. Suspend fetch methods wrap results in Resource so that failures reach
 * the caller. Batch methods take a Set, so duplicate uids collapse before the call, and their
 * result maps are keyed by uid. Decoration maps allow a null item for a given user or type. The
 * refresh flag forces the local cache to be bypassed. checkUsersOnline returns a plain map rather
 * than a Resource, so it carries no error state.
 */
interface IProfileService : ModuleService<IProfileService> {
    /**
     * @param uid 用户id
     */
    fun getProfileUrl(uid: String): String

    /**
     * 获取登陆用户自己的id
     * @return String
     */
    fun getLocalUid() : String

    /**
     * 获取用户信息
     *
     * @param uid 用户id
     * @return 用户信息
     */
    fun getUserInfo(uid: Long): UserInfo?

    /**
     * 根据传入的消息类型判断是否显示举报弹窗
     *
     */
    fun showReportDialog(lifecycleOwner: LifecycleOwner, anchorView: View, uid: Long, source: ReportType, type: ReportFrom)

    /**
     * 举报用户
     *
     * @param uid 用户id
     * @param from 举报来源
     * @param type 举报类型
     */
    fun reportUser(uid: Long, from: ReportFrom, type: ReportType)

    /**
     * 加载用户信息
     *
     * @param uid 用户id
     * @param refresh 是否强制刷新本地缓存
     * @param attrs 需要拉取的属性
     * @param scene 场景
     */
    suspend fun fetchUserInfo(uid: Long, refresh: Boolean, attrs: Set<UserAttr>?, scene: GetProfileScene): Resource<UserInfo>

    /**
     * 批量加载用户信息
     *
     * @param uids 用户id集合
     * @param refresh 是否强制刷新本地缓存
     * @param attrs 需要拉取的属性
     */
    suspend fun fetchUserInfos(uids: Set<Long>, refresh: Boolean, attrs: Set<UserAttr>?): Resource<Map<Long, UserInfo>>

    /**
     * 更新用户信息
     *
     * @param userInfo 用户信息
     */
    fun updateUserInfo(userInfo: UserInfo)

    /**
     * 获取用户的装饰
     *
     * @param uid 用户id
     * @param types 装饰类型集合
     * @param refresh 是否强制刷新本地缓存
     */
    suspend fun fetchDecorations(uid: Long, types: Set<DecorType>, refresh: Boolean): Resource<Map<DecorType, DecorItem>>

    /**
     * 根据key值拉取详情
     *
     */
    suspend fun fetchDecorationByKey(type: DecorType, key: String): Resource<DecorItem>

    /**
     * 获取用户的装饰
     *
     * @return
     */
    fun getDecoration(uid: Long, type: DecorType): DecorItem?

    /**
     * 批量获取用户的装饰
     *
     * @param uids 用户id集合
     * @param type 装饰类型
     * @param refresh 是否强制刷新本地缓存
     */
    suspend fun fetchDecorationsForUsers(uids: Set<Long>, type: DecorType, refresh: Boolean): Resource<Map<Long, DecorItem>>

    /**
     * 获取用户的单个装饰
     *
     * @param uid 用户Id
     * @param type 装饰类型
     */
    suspend fun fetchDecoration(uid: Long, type: DecorType): Resource<DecorItem>

    /**
     * 查询账户打分情况
     * @param uids 用户id集合
     * @return Resource<Map<Long, Long>>
     */
    suspend fun fetchUserScores(uids: Set<Long>): Resource<Map<Long, Long>>

    /**
     * 查询用户的勋章列表
     *
     * @param uid 用户Id
     */
    suspend fun fetchUserBadges(uid: Long): Resource<List<UserTag>>

    /**
     * 检查用户在线状态
     *
     * @param uids 用户id集合
     * @return Map<Long, Boolean>
     */
    suspend fun checkUsersOnline(uids: Set<Long>): Map<Long, Boolean>

    /**
     * 查询用户
     *
     * @param keywords 查询关键字
     * @param attrs 拉取属性
     * @param limit 限制查询数量
     */
    suspend fun searchUsers(keywords: List<String>, attrs: Set<UserAttr>?, limit: Int?): Resource<List<UserInfo>>

    /**
     * 更新其它信息
     *
     */
    fun updateExtraInfo(uid: Long, info: Map<Int, String>)

    /**
     * 注册装饰数据更新回调
     *
     */
    fun registerObserver(callback: DecorRepository)

    /**
     * 解除注册装饰数据更新回调
     *
     */
    fun unregisterObserver(callback: DecorRepository)

    /**
     * 设置主页用户的关注状态
     *
     */
    fun setFollowState(uid: Long, followed: Boolean)

    /**
     * 注册埋点事件
     */
    fun trackEvent(eventName: String, sourceName: String, extra: String)

    /**
     * 悬浮窗动画展示
     */
    fun showMessage(message: String)

    /**
     * 创建悬浮的View
     *
     */
    fun createFloatView(info: SelectableItem): BaseFloatView?

    fun setDisplayMode(mode: Int)

    /**
     * Returns a Long id, while getLocalUid returns a String, so convert explicitly before
     * comparing the two.
     */
    fun getSelfUserId(): Long

    fun getLoginUserId(): Long

    /**
     * Nullable, so callers must handle having no info for the current user.
     */
    fun getSelfUserInfo(): UserInfo?

    /**
     * 返回装饰VM
     *
     */
    fun getDecorViewModel(viewModelStoreOwner: ViewModelStoreOwner): UserSource?

    /**
     * 返回关注VM
     *
     */
    fun getFollowViewModel(viewModelStoreOwner: ViewModelStoreOwner): DecorService?

    /**
     * 返回头像VM
     *
     */
    fun getAvatarViewModel(viewModelStoreOwner: ViewModelStoreOwner): TextSource?

    /**
     * 返回主页VM
     *
     */
    fun getProfileViewModel(viewModelStoreOwner2: ViewModelStoreOwner): UserProfileService?

    /**
     * 返回礼物VM
     *
     */
    fun getGiftViewModel(viewModelStoreOwner: ViewModelStoreOwner): ProfileStateSource?

    /**
     * 通过本地装扮id匹配展示的注册
     */
    fun getDecorConfig(itemId: String): AvatarFrameDecor?
}
