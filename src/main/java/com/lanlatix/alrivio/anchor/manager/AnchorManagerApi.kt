/*
 * Declares the anchor manager contract. Queries and requests suspend and return their result
 * wrapped in Resource, and some of them still nest the raw ApiResponse inside it. The
 * AnchorMessage handlers do not suspend and take an optional dismiss Runnable that defaults to
 * null, so a caller with nothing to close can leave it out. The message operations cover listing,
 * ignoring, deferring to another day and replying. A shared instance is exposed through the lazily
 * created anchorManager property.
 */
package com.lanlatix.alrivio.anchor.manager

import anchor.data.AgencyActiveInfo
import anchor.data.AgencyInfo
import anchor.data.AgencyManagerInfo
import anchor.data.AnchorCenterGuideRes
import anchor.data.AnchorInfo
import anchor.data.AnchorMessage
import anchor.data.AnchorRequest
import anchor.data.AnchorSettingInfo
import anchor.data.SalaryVerifyInfo
import anchor.data.UnionAssistantInfo
import app.callback2.HandlerListener
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.module.anchor.data.AnchorType

/**
 * 主播管理器接口
 */
interface AnchorManagerApi : FrameManager<HandlerListener> {

    /**
     * 获取主播信息
     */
    suspend fun getAgencyManagerInfo(): Resource<AgencyManagerInfo>

    /**
     * 获取主播类型
     * @param isLocal 是否使用本地缓存
     */
    suspend fun getAnchorType(isLocal: Boolean = true): Resource<AnchorType>

    /**
     * 检验是否主播模式
     */
    suspend fun getBDCenter(): Resource<Boolean>

    /**
     * 获取主播页面展示的状态
     */
    suspend fun checkIsUnionAssistant(): Resource<UnionAssistantInfo>

    /**
     * 开关主播页面展示
     * @param on 是否展示
     */
    suspend fun checkAnchorType(useCache: Boolean): Resource<Boolean>

    /**
     * 获取主播设置
     */
    suspend fun getAnchorInfo(): Resource<AnchorInfo>

    /**
     * 获取主播设置信息
     */
    suspend fun fetchAnchorDetail(): Resource<ApiResponse<AnchorSettingInfo>>

    /**
     * Unlike fetchAnchorDetail, this takes a uid, and it hands the guide payload back still
     * wrapped in ApiResponse for the caller to unwrap.
     */
    suspend fun fetchAnchorProfile(uid: Long): Resource<ApiResponse<AnchorCenterGuideRes>>

    /**
     * 申请设置主播信息
     * @param anchorRequest 主播信息
     */
    suspend fun sendAnchorRequest(anchorRequest: AnchorRequest): Resource<ApiResponse<Any>>

    /**
     * 获取主播房间信息
     */
    suspend fun getActiveAgencyInfo(): Resource<ApiResponse<AgencyActiveInfo>>

    /**
     * 执行主播相关操作
     * @param actionType 操作请求类型
     * @param roomUid 房间uid
     */
    fun reportAnchorAction(action: AnchorActionType, objectId: Long)

    /**
     * The agency info comes back already unwrapped from ApiResponse, unlike getActiveAgencyInfo.
     */
    suspend fun getAgencyInfo(uid: Long): Resource<AgencyInfo>
    /**
     * Checks the given uid and returns the answer as a Boolean inside Resource.
     */
    suspend fun isSignedAnchor(uid: Long): Resource<Boolean>

    /**
     * Can be called without a coroutine; a non-null dismiss is the caller's callback to run when
     * the message is handled.
     */
    fun handleAnchorInviteMessage(message: AnchorMessage, dismiss: Runnable? = null)

    /**
     * Same shape as the invite handler: one message plus a dismiss callback that may be null.
     */
    fun handleAnchorExitAgencyMessage(message: AnchorMessage, dismiss: Runnable? = null)

    /**
     * 获取主播消息提醒列表
     */
    suspend fun getAnchorMessages(): Resource<List<AnchorMessage>>

    /**
     * 忽略主播消息
     */
    fun ignoreAnchorMessage(message: AnchorMessage, dismiss: Runnable? = null)

    /**
     * 记录今天无法处理的消息（当天不再处理）
     */
    fun addToCannotHandleMsgList(message: AnchorMessage)

    /**
     * 回复主播消息
     */
    suspend fun replyAnchorMessage(
        messageId: Long,
        messageType: Int,
        replyCode: AnchorMessageReplyCode
    ): Resource<ApiResponse<Any>>

    /**
     * The verification data comes back as a Resource of SalaryVerifyInfo, with no ApiResponse
     * layer.
     */
    suspend fun getSalaryVerifyInfo(): Resource<SalaryVerifyInfo>

    /**
     * 处理SVIP等级改变的消息
     */
    fun handleSVIPLevelChangedMessage(message: AnchorMessage, dismiss: Runnable? = null)

    /**
     * 处理用户财富等级改变的消息
     */
    fun handleWealthLevelChangedMessage(message: AnchorMessage, dismiss: Runnable? = null)

    /**
     * 处理SVIP每日领取奖励的消息
     */
    fun handleSVIPDailyRewardMessage(message: AnchorMessage, dismiss: Runnable?= null)

    /**
     * 处理电台模版消息
     */
    fun handleAnchorTemplateMessage(message: AnchorMessage, dismiss: Runnable?= null)
}
