/*
 * Declares the couple and intimacy contract as a FrameManager over GuessNotifyListener. Suspend
 * methods return Resource wrappers, mostly around ApiResponse, for relationship queries,
 * proposals, dissolving, hanging, guardians, ring and wedding-time updates. Plain methods give
 * type titles, descriptions, level text and badges, or open UI entries and dialogs. The Default
 * companion adds a static web-availability check.
 */
package com.lanlatix.alrivio.couple.manager

import app.backpack.CoupleBadge
import app.backpack.CpUsingRingRequest
import app.backpack.CpAndFriendInfo
import app.backpack.CpListResponse
import app.backpack.CpProposalArgs
import app.backpack.CpProposalImRequest
import app.backpack.CpReplyArgs
import app.backpack.CpWeddingTimeRequest
import app.backpack.GuardianListResponse
import app.backpack.GuardianRequest
import app.backpack.CoupleInfo as IntimacyInfo
import app.torlavel.DissolveIntimacyReq
import app.torlavel.HangingIntimacyReq
import app.torlavel.InviteIntimacyReq
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.module.webview.WebModule
import guessgame.notify.GuessNotifyListener

interface CoupleApi : FrameManager<GuessNotifyListener> {
    /**
     * sex is nullable and defaults to 0, while currentUidSex defaults to 1, so callers may pass
     * only toUid.
     */
    suspend fun getIntimacyInfo(
        toUid: Long,
        sex: Int? = 0,
        currentUidSex: Int = 1
    ): Resource<ApiResponse<CpListResponse>>

    /**
     * Unlike the other network calls, the result is Resource<Any>, not wrapped in ApiResponse.
     */
    suspend fun filterIntimacyUids(filterUids: List<Long>, type: Long): Resource<Any>

    fun clearCoupleNotice()

    fun showGuardianEntry()

    /**
     * Returns null when no badge config is available for the given type.
     */
    fun getCoupleTypeConfig(type: Int): CoupleBadge?
    suspend fun cpProposalIm(request: CpProposalImRequest): Resource<ApiResponse<Any>>
    suspend fun unlockedFriendPosition(): Resource<ApiResponse<Any>>
    /**
     * Besides the request, the other party's uid is passed separately.
     */
    suspend fun dissolveIntimacy(request: DissolveIntimacyReq, otherUid: Long): Resource<ApiResponse<Any>>
    suspend fun hangingIntimacy(request: HangingIntimacyReq, uid: Long): Resource<ApiResponse<Any>>
    fun getIntimacyLevelText(level: Int, type: Int): String
    fun getCoupleTypeTitle(type: Int): String
    suspend fun fetchCoupleProfile(show: Long): Resource<CpAndFriendInfo>
    suspend fun inviteProposal(request: CpProposalArgs): Resource<ApiResponse<Any>>
    suspend fun replyProposal(request: CpReplyArgs): Resource<ApiResponse<Any>>
    suspend fun updateCpWeddingTime(request: CpWeddingTimeRequest): Resource<ApiResponse<Any>>
    suspend fun updateCpUsingRing(request: CpUsingRingRequest): Resource<ApiResponse<Any>>
    suspend fun getGuardianList(request: GuardianRequest): Resource<ApiResponse<GuardianListResponse>>

    fun getCoupleTypeDesc(type: Int): String

    suspend fun inviteIntimacy(
        request: InviteIntimacyReq
    ): Resource<ApiResponse<Any>>

    fun showCoupleEntry()

    /**
     * 关系列表， map
     */
    suspend fun getIntimacyByUids(uids: List<Long>, type: CoupleType, cached: Boolean): Map<Long, List<IntimacyInfo>>

    /**
     * Nullable single couple uid, as opposed to the set returned by getCoupleUids.
     */
    fun getCoupleUid(): Long?

    suspend fun getCoupleUids(): Set<Long>

    /**
     * 无关系提示弹窗
     * @param inviteUid 邀请的用户uid
     * @param blockType 屏蔽类型
     */
    fun showNoIntimacyRemindDialog(inviteUid: Long, blockType: IntimacyBlockType)



    /**
     * Naming the companion Default lets callers reach it as CoupleApi.isWebAvailable() or through
     * CoupleApi.Default.
     */
    companion object Default {
        fun isWebAvailable() : Boolean {
            // True only when WebModule.isHighRefreshRateFragment reports false.
            return !WebModule.isHighRefreshRateFragment
        }
    }
}
