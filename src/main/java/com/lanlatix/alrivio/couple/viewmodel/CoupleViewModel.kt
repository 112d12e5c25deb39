/*
 * Exposes couple and intimacy features to the UI as LiveData, delegating each request to
 * coupleManager inside coroutines on the view model's scope. Action methods create a fresh
 * ResultLiveData per call, return it at once and emit the manager's Resource when the coroutine
 * finishes. Listing calls also push results into shared LiveData fields, and getCPFragmentInfo
 * merges intimacy lists, user scores, a decoration switch and a guardian list. The instance
 * registers itself with coupleManager on construction and unregisters in onCleared, and callbacks
 * from the manager are re-emitted on the matching LiveData fields.
 */
package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.alrivio.couple.manager.coupleManager
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.couple.data.CoupleHangingStatus
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.couple.data.IntimacyStatus
import com.lanlatix.alrivio.module.couple.data.TorlaVelType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import app.backpack.CoupleInfo
import com.lanlatix.alrivio.module.couple.data.GuardListUserInfo
import app.backpack.CoupleFragmentInfo
import app.backpack.CpListResponse
import app.backpack.CpEffectEvent
import app.backpack.CpProposalArgs
import app.backpack.CpProposalImRequest
import app.backpack.CpReplyArgs
import app.backpack.CpUsingRingRequest
import app.backpack.CpWeddingTimeRequest
import app.backpack.GuardianListResponse
import app.backpack.GuardianRequest
import app.backpack.CoupleInfo as IntimacyInfo
import app.backpack.SendBackpackItemNotify
import app.torlavel.DissolveIntimacyReq
import app.torlavel.HangingIntimacyReq
import app.torlavel.InviteIntimacyReq
import couple.api.CpProtectApi
import guessgame.notify.GuessNotifyListener
import couple.CoupleViewModel2
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Implements both CoupleViewModel2 and GuessNotifyListener, so it is both a request API and a
 * callback receiver registered with coupleManager.
 */
class CoupleViewModel : BaseViewModel(), CoupleViewModel2, GuessNotifyListener {

    /**
     * Updated only by getCpByUid, on success or when no couple entry is found; a request failure
     * reaches only that call's returned LiveData.
     */
    val cpResult: LiveData<Resource<CoupleInfo>> = MutableLiveData()

    val cpFragmentInfo: LiveData<Resource<CoupleFragmentInfo>> = MutableLiveData()

    /**
     * Receives the score-enriched list from refreshIntimacyInfo, or a failure.
     */
    val intimacyInfo: LiveData<Resource<CpListResponse>> = MutableLiveData()

    /**
     * Fed by onGuessResult after the parent implementation has run.
     */
    val intimacyChange: LiveData<CpEffectEvent> = MutableLiveData()

    /**
     * Pairs of uid and count from onRoundTick.
     */
    val uidStatusChange: LiveData<Pair<Long, Int>> = MutableLiveData()

    /**
     * Pairs of uid and count from onReadyCountDown.
     */
    val uidLevelChange: LiveData<Pair<Long, Int>> = MutableLiveData()

    /**
     * Written only by getGuardianList, and only when the request succeeds with non-null data, so
     * observers never see a failure here.
     */
    val guardianList: LiveData<Resource<GuardianListResponse>> = MutableLiveData()

    override val notifyLiveData: ObservableLiveData<SendBackpackItemNotify> = ObservableDataImpl()

    /**
     * Created on first access, which in the code here happens only inside getCPFragmentInfo when
     * the guardian list is needed.
     */
    private val guardHttpService by lazy {
        App.instance.networkService.create(CpProtectApi::class.java)
    }

    /**
     * Starts as the NoCouplePartner status code and is not changed by any method here.
     */
    var torlaVelType = TorlaVelType.NoCouplePartner.status

    override fun onGrabNotify(notify: SendBackpackItemNotify) {
        notifyLiveData.emit(notify, false)
    }

    override fun onRoundTick(uid: Long, count: Int) {
        uidStatusChange.emit(uid to count, false)
    }

    init {
        // Registration here is matched by removeListener in onCleared, so the manager's listener
        // set does not keep this view model after it is cleared.
        coupleManager.addListener(this)
    }

    override fun onReadyCountDown(uid: Long, count: Int) {
        uidLevelChange.emit(uid to count, false)
    }

    override fun onGuessResult(notify: CpEffectEvent) {
        super.onGuessResult(notify)
        intimacyChange.emit(notify, false)
    }

    override fun onCleared() {
        super.onCleared()
        coupleManager.removeListener(this)
    }

    /**
     * Each call gets its own LiveData, so concurrent proposals do not overwrite each other's
     * results; the same pattern is used by the other one-shot actions below.
     */
    fun inviteProposal(req: CpProposalArgs): LiveData<Resource<Any>> {
        val ret = ResultLiveData<Resource<Any>>()
        scope.launch {
            val res = coupleManager.inviteProposal(req)
            ret.emit(res)
        }
        return ret
    }

    /**
     * A null type passes a null type code to the manager, while status is always sent as its
     * status code.
     */
    fun refreshIntimacyInfo(uid: Long, type: CoupleType?, status: IntimacyStatus) {
        scope.launch {
            val res = coupleManager.getIntimacyInfo(uid, type?.type, status.status)
            when (res) {
                is Resource.Success -> {
                    val list = res.data.data
                    // A successful response with a null payload is reported as a
                    // CommonDataNullError failure instead of an empty success.
                    if (list == null) {
                        intimacyInfo.emit(Resource.Failure(CommonDataNullError()))
                        return@launch
                    }
                    // Partner uids from both lists are gathered and deduplicated with toSet before
                    // the score lookup; for cpList [5] and intimacyList [5, 7] the request asks
                    // for {5, 7}.
                    val uids = mutableListOf<Long>()
                    uids.addAll(list.cpList?.map { it.cpUid } ?: emptyList())
                    uids.addAll(list.intimacyList?.map { it.cpUid } ?: emptyList())
                    // When both lists are null or empty the score request is skipped entirely.
                    if (uids.isNotEmpty()) {
                        when (val scoreResult = ProfileModule.fetchUserScores(uids.toSet())) {
                            is Resource.Success -> {
                                val scores = scoreResult.data
                                // Uids absent from the score map get a null score; if the score
                                // request fails, scores stay as received and the list is still
                                // emitted as a success.
                                list.cpList?.forEach { it.score = scores[it.cpUid] }
                                list.intimacyList?.forEach { it.score = scores[it.cpUid] }
                            }
                            else -> {}
                        }
                    }
                    intimacyInfo.emit(Resource.Success(list))
                }
                is Resource.Failure -> {
                    intimacyInfo.emit(res)
                }
                else -> {}
            }
        }
    }

    fun replyProposal(req: CpReplyArgs): LiveData<Resource<Any>> {
        val ret = ResultLiveData<Resource<Any>>()
        scope.launch {
            val res = coupleManager.replyProposal(req)
            ret.emit(res)
        }
        return ret
    }

    fun cpProposalIm(req: CpProposalImRequest): LiveData<Resource<Any>> {
        val ret = ResultLiveData<Resource<Any>>()
        scope.launch {
            val res = coupleManager.cpProposalIm(req)
            ret.emit(res)
        }
        return ret
    }

    fun unlockedFriendPosition(): LiveData<Resource<Any>> {
        val ret = ResultLiveData<Resource<Any>>()
        scope.launch {
            val res = coupleManager.unlockedFriendPosition()
            ret.emit(res)
        }
        return ret
    }

    fun dissolveIntimacy(
        otherUid: Long,
        intimacyId: String,
        type: CoupleType
    ): LiveData<Resource<Any>> {
        val ret = ResultLiveData<Resource<Any>>()
        scope.launch {
            // intimacyId and the type code go into the request, while otherUid is passed to the
            // manager separately.
            val res = coupleManager.dissolveIntimacy(DissolveIntimacyReq(intimacyId, type.type), otherUid)
            ret.emit(res)
        }
        return ret
    }

    /**
     * Emits the manager's uid set directly, with no Resource wrapper, so there is no failure case
     * for callers to observe.
     */
    override fun getMyIntimacyUidSet(): LiveData<Set<Long>> {
        val ret = ResultLiveData<Set<Long>>()
        scope.launch {
            val res = coupleManager.getCoupleUids()
            ret.emit(res)
        }
        return ret
    }

    override fun inviteIntimacy(uid: Long, type: CoupleType): LiveData<Resource<Any>> {
        val ret = ResultLiveData<Resource<Any>>()
        scope.launch {
            val res = coupleManager.inviteIntimacy(InviteIntimacyReq(uid, type.type))
            ret.emit(res)
        }
        return ret
    }

    fun updateCpUsingRing(req: CpUsingRingRequest): LiveData<Resource<Any>> {
        val ret = ResultLiveData<Resource<Any>>()
        scope.launch {
            val res = coupleManager.updateCpUsingRing(req)
            ret.emit(res)
        }
        return ret
    }

    /**
     * Only the Couple type is queried, and each uid keeps just the first entry of its list; for
     * {1: [a, b], 2: []} the result is {1: a}, dropping uid 2.
     */
    override fun getCpByUids(uids: List<Long>, cached: Boolean): LiveData<Map<Long, IntimacyInfo>> {
        val ret = ResultLiveData<Map<Long, IntimacyInfo>>()
        scope.launch {
            val map = coupleManager.getIntimacyByUids(uids, CoupleType.Couple, cached)
            val filter = mutableMapOf<Long, IntimacyInfo>()
            map.forEach { entry -> entry.value.firstOrNull()?.let { filter[entry.key] = it } }
            ret.emit(filter)
        }
        return ret
    }

    override fun getCpByUid(uid: Long): LiveData<Resource<CoupleInfo>> {
        val ret = ResultLiveData<Resource<CoupleInfo>>()
        scope.launch {
            val res =
                coupleManager.getIntimacyInfo(uid, CoupleType.Couple.type, IntimacyStatus.Confirmed.status)
            when (res) {
                is Resource.Success -> {
                    // Only the first confirmed couple entry is used; a null payload, a null list
                    // or an empty list all produce CommonDataNullError.
                    val value = res.data.data?.cpList?.getOrNull(0)
                    if (value != null) {
                        ret.emit(Resource.Success(value))
                        cpResult.emit(Resource.Success(value))
                    } else {
                        ret.emit(Resource.Failure(CommonDataNullError()))
                        cpResult.emit(Resource.Failure(CommonDataNullError()))
                    }
                }
                is Resource.Failure -> ret.emit(res)
                else -> {}
            }
        }
        return ret
    }

    /**
     * Writes into a LiveData supplied by the caller instead of creating one, so several calls can
     * share a single result stream.
     */
    private fun hangingIntimacy(
        liveData: ResultLiveData<Resource<Any>>,
        intimacyId: String,
        status: CoupleHangingStatus,
        type: CoupleType,
        otherUid: Long
    ) {
        scope.launch {
            val res = coupleManager.hangingIntimacy(
                HangingIntimacyReq(intimacyId, status.status, type.type),
                otherUid
            )
            liveData.emit(res)
        }
    }

    fun updateCpWeddingTime(timestamp: Long): LiveData<Resource<Any>> {
        val ret = ResultLiveData<Resource<Any>>()
        scope.launch {
            val res = coupleManager.updateCpWeddingTime(CpWeddingTimeRequest(timestamp))
            ret.emit(res)
        }
        return ret
    }

    /**
     * Returns the launched Job; failures and null data are dropped without emitting anything.
     */
    private fun getGuardianList(userId: Long) = scope.launch {
        val res = coupleManager.getGuardianList(GuardianRequest(false, userId))
        if (res is Resource.Success) {
            res.data.data?.let {
                guardianList.emit(Resource.Success(it))
            }
        }
    }

    override fun getCPFragmentInfo(uid: Long) {
        scope.launch {
            // 一次性获取亲密度数据及守护开关
            val deferredCpInfo = async { coupleManager.getIntimacyInfo(uid, null, IntimacyStatus.Confirmed.status) }
            val deferredSwitch = async { ProfileModule.fetchDecorations(uid, setOf(DecorType.SHOW_CP_GUARD_SWITCH), false) }
            val resCpInfo  = deferredCpInfo.await()
            val resSwitch  = deferredSwitch.await()

            // 处理亲密度数据
            when (resCpInfo) {
                is Resource.Success -> {
                    val repCpList = resCpInfo.data.data
                    if (repCpList == null) {
                        cpFragmentInfo.emit(
                            Resource.Failure(
                                CommonDataNullError()
                            )
                        )
                        return@launch
                    }

                    // 处理守护开关数据
                    var switch = false
                    if (resSwitch is Resource.Success) {
                        val data = resSwitch.data[DecorType.SHOW_CP_GUARD_SWITCH] as? CommonSwitchDecor
                        switch = data?.isOpen() == true
                    }

                    // Same score merge as refreshIntimacyInfo: scores are applied in place to the
                    // list objects that are then emitted.
                    val uids = mutableListOf<Long>()
                    uids.addAll(repCpList.cpList?.map { it.cpUid } ?: emptyList())
                    uids.addAll(repCpList.intimacyList?.map { it.cpUid } ?: emptyList())
                    if (uids.isNotEmpty()) {
                        when (val scoresRet = ProfileModule.fetchUserScores(uids.toSet())) {
                            is Resource.Success -> {
                                val scores = scoresRet.data
                                repCpList.cpList?.forEach { it.score = scores[it.cpUid] }
                                repCpList.intimacyList?.forEach { it.score = scores[it.cpUid] }
                            }
                            else -> {}
                        }
                    }

                    // 守护开关打开或是本人时获取守护列表
                    var list: List<GuardListUserInfo>? = null
                    // Runs sequentially after the score lookup, so the fragment info waits for it;
                    // a failed request leaves list null but the result is still a success.
                    if (switch || uid == AccountModule.getUid()) {
                        val guardianList = guardHttpService.cpProtectRankBoard(
                            GuardianRequest(
                                false,
                                uid
                            )
                        )
                        if (guardianList.isSuccess()) {
                            // The cast relies on isSuccess having been checked just above; a null
                            // payload also leaves list null.
                            list = (guardianList as Resource.Success).data.data?.guardians
                        }
                    }
                    // Bundles the enriched intimacy lists, the switch value and the possibly null
                    // guardian list into one emission.
                    cpFragmentInfo.emit(
                        Resource.Success(
                            CoupleFragmentInfo(
                                repCpList, switch, list
                            )
                        )
                    )
                }

                is Resource.Failure -> {
                    // Failures from the intimacy request are forwarded unchanged and the switch
                    // result is discarded.
                    cpFragmentInfo.emit(resCpInfo)
                }

                else -> {}
            }

        }
    }


}
