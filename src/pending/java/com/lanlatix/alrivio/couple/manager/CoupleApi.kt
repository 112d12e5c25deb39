package com.lanlatix.alrivio.couple.manager

import app.backpack.CoupleBadge
import backpack.CoupleRequest
import app.backpack.CpAndFriendInfo
import app.backpack.CpListResponse
import app.backpack.CpProposalArgs
import app.backpack.CpProposalImRequest
import app.backpack.CpReplyArgs
import app.backpack.CpWeddingTimeRequest
import app.backpack.GuardianListResponse
import app.backpack.GuardianRequest
import app.backpack.IntimacyInfo
import app.torlavel.DissolveIntimacyReq
import app.torlavel.HangingIntimacyReq
import app.torlavel.InviteIntimacyReq
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource as Resource2
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.module.webview.WebModule
import guessgame.notify.GuessNotifyListener

/**
 * Couple operations, also a FrameManager for GuessNotifyListener.
 */
interface CoupleApi : FrameManager<GuessNotifyListener> {
    /**
     * sex is nullable and defaults to 0; currentUidSex defaults to 1 when callers omit it.
     */
    suspend fun getIntimacyInfo(
        toUid: Long,
        sex: Int? = 0,
        currentUidSex: Int = 1
    ): Resource2<ApiResponse<CpListResponse>>

    suspend fun filterIntimacyUids(filterUids: List<Long>, type: Long): Resource2<Any>

    fun clearCoupleNotice()

    fun showGuardianEntry()

    fun getCoupleTypeConfig(type: Int): CoupleBadge
    suspend fun proposeCouple(request: CpProposalImRequest): Resource2<ApiResponse<Any>>
    suspend fun refreshCoupleState(): Resource2<ApiResponse<Any>>
    suspend fun sendCoupleInvite(request: DissolveIntimacyReq, icon: Long): Resource2<ApiResponse<Any>>
    suspend fun sendHangingIntimacy(request: HangingIntimacyReq, uid: Long): Resource2<ApiResponse<Any>>
    fun getIntimacyLevelText(level: Int, type: Int): String
    fun getCoupleTypeTitle(type: Int): String
    suspend fun fetchCoupleProfile(show: Long): Resource2<CpAndFriendInfo>
    suspend fun unbindCouple(request: CpProposalArgs): Resource2<ApiResponse<Any>>
    suspend fun acceptPositionUnlock(request: CpReplyArgs): Resource2<ApiResponse<Any>>
    suspend fun setWeddingTime(request: CpWeddingTimeRequest): Resource2<ApiResponse<Any>>
    suspend fun submitCoupleRequest(request: CoupleRequest): Resource2<ApiResponse<Any>>
    suspend fun queryCoupleDetail(request: GuardianRequest): Resource2<ApiResponse<GuardianListResponse>>

    fun getCoupleTypeDesc(type: Int): String

    suspend fun respondCoupleInvite(
        request: InviteIntimacyReq
    ): Resource2<ApiResponse<Any>>

    fun showCoupleEntry()

    /**
     * 关系列表， map
     */
    suspend fun getCoupleStatusMap(uids: List<Long>, sex: CoupleType, isExcept: Boolean): Map<Long, List<IntimacyInfo>>?

    fun getCoupleUid(): Long?

    suspend fun getCoupleUids(): Set<Long>

    /**
     * 无关系提示弹窗
     * @param inviteUid 邀请的用户uid
     * @param blockType 屏蔽类型
     */
    fun showNoIntimacyRemindDialog(inviteUid: Long, blockType: IntimacyBlockType)



    /**
     * Named Default so callers can write CoupleApi.isWebAvailable() without an instance.
     */
    companion object Default {
        fun isWebAvailable() : Boolean {
            // True only when WebModule.hasBSWebView() reports false.
            return !WebModule.hasBSWebView()
        }
    }
}
