/*
 * Exposes anchor and agency operations to the UI as LiveData. Most request methods create a new
 * ResultLiveData, start a coroutine in scope, call a suspend method on getAnchorManager(), reshape
 * the returned Resource and pass it to emit2. Three fields are shared across calls instead of
 * created per call: reward notices, pushed anchor messages and the quick-chat user list. Listeners
 * for these are registered in init and removed in onCleared. getSalaryIssueTip and issueSalary
 * work as a pair: the first shows the next unseen salary tip, and the second records it as seen in
 * AnchorLocalService so a later call moves on to the next tip.
 */
package com.lanlatix.alrivio.anchor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callback2.HandlerListener
import app.log.Logger
import app.view.ResourceUtils
import anchor.api.AnchorViewModel2
import anchor.data.AgencyInfo
import anchor.data.AgencyManagerInfo
import anchor.data.AnchorInfo
import anchor.data.AnchorMessage
import anchor.data.AnchorRequest
import anchor.data.RewardNotifyInfo
import anchor.data.SalaryIssueTip
import anchor.data.UnionAssistantInfo
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.anchor.R
import com.lanlatix.alrivio.anchor.datasource.local.AnchorLocalService
import com.lanlatix.alrivio.anchor.manager.getAnchorManager
import com.lanlatix.alrivio.module.anchor.data.AgencyActiveStatus
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.module.anchor.data.AnchorStatEvent
import com.lanlatix.alrivio.module.anchor.data.AnchorType
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.anchor.data.SalaryIssueTipType
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import java.util.Calendar
import kotlinx.coroutines.launch
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * Implements the AnchorViewModel2 contract and also registers itself with the anchor manager as a
 * HandlerListener for the whole lifetime of the ViewModel.
 */
class AnchorViewModel : BaseViewModel(), AnchorViewModel2, HandlerListener {

    /**
     * One instance serves every observer of getRewardLiveData(). Only rewardNotifyListener writes
     * to it.
     */
    private val rewardLiveData = ObservableDataImpl<RewardNotifyInfo>()

    override fun getRewardLiveData(): ObservableLiveData<RewardNotifyInfo> {
        return rewardLiveData
    }

    /**
     * Unlike the per-call LiveData returned by most methods, this one is shared.
     * getQuickChatUsers() returns nothing and writes its result here, so callers observe it
     * through getQuickChatUsersSource().
     */
    private val quickChatUsersLiveData = MutableLiveData<Resource<ArrayList<UserInfo>>>()

    /**
     * Its declared type is read-only LiveData, but it is built as a MutableLiveData. handleAction
     * writes to it through getMessages().
     */
    private val messagesLiveData: LiveData<AnchorMessage?> = MutableLiveData<AnchorMessage?>()

    /**
     * Created the first time getSalaryIssueTip or issueSalary reads or writes a tip's seen flag.
     */
    private val anchorLocalService: AnchorLocalService by lazy { AnchorLocalService() }

    /**
     * Subscribes to pushes on the uri below. filter drops null payloads, so onReceive always gets
     * a non-null RewardNotifyInfo.
     */
    private val rewardNotifyListener = object : UriSubscriber<RewardNotifyInfo>() {
        override val uri: String get() {
            return "HIGHPOTENTIAL_CONVERSION_REWARD_NOTIFY"
        }

        override fun filter(data: RewardNotifyInfo?): Boolean {
            return data != null
        }

        override fun onReceive(data: RewardNotifyInfo) {
            emit2(getRewardLiveData(), data, false)
        }
    }

    /**
     * Both registrations are undone in onCleared. Without those removals, the manager and the
     * network service would keep this ViewModel reachable after it is cleared.
     */
    init {
        getAnchorManager().addListener(this)
        App.instance.networkService.addListener(rewardNotifyListener)
    }

    override fun onCleared() {
        super.onCleared()
        getAnchorManager().removeListener(this)
        App.instance.networkService.removeListener(rewardNotifyListener)
    }

    override fun getQuickChatUsersSource(): MutableLiveData<Resource<ArrayList<UserInfo>>> {
        return quickChatUsersLiveData
    }

    /**
     * The result is never reported as an error. A Failure becomes a placeholder AgencyInfo built
     * from an empty string and two false flags, so observers must treat that placeholder as "no
     * agency".
     */
    override fun getAgencyInfo(uid: Long): LiveData<AgencyInfo?> {
        val liveData = ResultLiveData<AgencyInfo?>()
        scope.launch {
            val getAgencyInfoRet = getAnchorManager().getAgencyInfo(uid)
            val info = when (getAgencyInfoRet) {
                is Resource.Success -> getAgencyInfoRet.data
                is Resource.Failure -> AgencyInfo("", false, false)
            }
            emit2(liveData, info)
        }
        return liveData
    }

    /**
     * Maps the reply in three cases. Success with null inner data becomes Success(UnSubmit).
     * Success with a status that fromCode cannot map (returns null) becomes
     * Failure(CommonDataNullError). A Failure is forwarded unchanged.
     */
    override fun getAgencyActiveStatus(): LiveData<Resource<AgencyActiveStatus>> {
        val liveData = ResultLiveData<Resource<AgencyActiveStatus>>()
        scope.launch {
            val result = getAnchorManager().getActiveAgencyInfo()
            if (result is Resource.Success) {
                if (result.data.data == null) {
                    emit2(liveData, Resource.Success(AgencyActiveStatus.UnSubmit))
                } else {
                    val status = AgencyActiveStatus.fromCode(result.data.data?.status)
                    if (status != null) {
                        emit2(liveData, Resource.Success(status))
                    } else {
                        emit2(liveData, Resource.Failure(CommonDataNullError()))
                    }
                }
            } else if (result is Resource.Failure) {
                emit2(liveData, result)
            }
        }
        return liveData
    }

    /**
     * Passes the manager's result through unchanged, after logging it under the "tag_anchor" tag.
     */
    override fun checkIsUnionAssistant(): LiveData<Resource<UnionAssistantInfo>> {
        val liveData = ResultLiveData<Resource<UnionAssistantInfo>>()
        scope.launch {
            val result = getAnchorManager().checkIsUnionAssistant()
            Logger.i("tag_anchor", "checkIsUnionAssistant", result)
            emit2(liveData, result)
        }
        return liveData
    }

    /**
     * Same pattern as checkIsUnionAssistant: it logs the result, then emits it into the caller's
     * LiveData.
     */
    private suspend fun getAnchorInfo(liveData: ResultLiveData<Resource<AnchorInfo>>) {
        val result = getAnchorManager().getAnchorInfo()
        Logger.i("tag_anchor", "getAnchorInfo", result)
        emit2(liveData, result)
    }

    /**
     * The SOURCE stat event is reported synchronously on every call, before the request starts.
     * This happens even when cache lets the manager answer from a stored value.
     */
    override fun getAnchorType(cache: Boolean, fromScene: Int): LiveData<Resource<AnchorType>> {
        AnchorStatEvent(AnchorStatEvent.Action.SOURCE).apply {
            source.set(fromScene)
        }.report()
        val liveData = ResultLiveData<Resource<AnchorType>>()
        scope.launch {
            emit2(liveData, getAnchorManager().getAnchorType(cache))
        }
        return liveData
    }

    /**
     * Only the first guideInfo entry is used. A null data, a null list or an empty list all
     * produce Success(""), so an empty string means "no guide".
     */
    override fun getAnchorCenterGuideInfo(scene: FromScene): LiveData<Resource<String>> {
        val liveData = ResultLiveData<Resource<String>>()
        scope.launch {
            val result = getAnchorManager().fetchAnchorProfile(scene.scene.toLong())
            if (result is Resource.Success) {
                emit2(liveData, Resource.Success(result.data.data?.guideInfo?.getOrNull(0) ?: ""))
            } else if (result is Resource.Failure) {
                emit2(liveData, result)
            }
        }
        return liveData
    }

    /**
     * Each call writes to the shared quickChatUsersLiveData. A null or empty user list is reported
     * as Failure(DownloadError) instead of Success with an empty list.
     */
    override fun getQuickChatUsers() {
        scope.launch {
            val result = getAnchorManager().fetchAnchorDetail()
            if (result is Resource.Success) {
                val quickChatUsers = result.data.data?.quickChatUsers
                if (quickChatUsers.isNullOrEmpty()) {
                    emit2(
                        getQuickChatUsersSource(),
                        Resource.Failure(DownloadError())
                    )
                    return@launch
                }

                emit2(
                    getQuickChatUsersSource(),
                    Resource.Success(quickChatUsers)
                )
            } else if (result is Resource.Failure) {
                emit2(
                    getQuickChatUsersSource(),
                    result
                )
            }
        }
    }

    /**
     * The request sends every uid in uids with the same content. On success the manager's payload
     * is dropped and Success(true) is emitted.
     */
    override fun quickChat(uids: List<Long>, content: String): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = getAnchorManager().sendAnchorRequest(
                AnchorRequest(
                    uids = uids,
                    content = content
                )
            )
            if (result is Resource.Success) {
                emit2(liveData, Resource.Success(true))
            } else if (result is Resource.Failure) {
                emit2(liveData, result)
            }
        }
        return liveData
    }

    /**
     * Logs the manager's result under "tag_anchor", then emits it unchanged into the caller's
     * LiveData.
     */
    private suspend fun getAgencyManagerInfo(liveData: ResultLiveData<Resource<AgencyManagerInfo>>) {
        val result = getAnchorManager().getAgencyManagerInfo()
        Logger.i("tag_anchor", "getAgencyManagerInfo", result)
        emit2(liveData, result)
    }

    /**
     * Emits the manager's message result without logging or reshaping it.
     */
    private suspend fun getAnchorMessages(liveData: ResultLiveData<Resource<Any>>) {
        val result = getAnchorManager().getAnchorMessages()
        emit2(liveData, result)
    }

    /**
     * Forwards each incoming AnchorMessage into the shared messages LiveData, so every observer of
     * getMessages() sees it.
     */
    override fun handleAction(message: AnchorMessage) {
        emit2(getMessages(), message, false)
    }

    /**
     * Passes cache through to checkAnchorType and emits whatever Resource comes back.
     */
    override fun checkIsAnchor(cache: Boolean): LiveData<Resource<Boolean>> {
        val liveData = ResultLiveData<Resource<Boolean>>()
        scope.launch {
            emit2(liveData, getAnchorManager().checkAnchorType(cache))
        }
        return liveData
    }

    /**
     * Emits the signed-anchor check for the given uid without changing it.
     */
    override fun isSignedAnchor(uid: Long): LiveData<Resource<Boolean>> {
        val liveData = ResultLiveData<Resource<Boolean>>()
        scope.launch {
            emit2(liveData, getAnchorManager().isSignedAnchor(uid))
        }
        return liveData
    }

    override fun getBDCenter(): LiveData<Resource<Boolean>> {
        val liveData = ResultLiveData<Resource<Boolean>>()
        scope.launch {
            emit2(liveData, getAnchorManager().getBDCenter())
        }
        return liveData
    }

    /**
     * Both messageId and messageType are passed to the manager together with the chosen replyCode.
     * The result is forwarded as is.
     */
    override fun replyAnchorMessage(messageId: Long, messageType: Int, replyCode: AnchorMessageReplyCode): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            emit2(liveData, getAnchorManager().replyAnchorMessage(messageId, messageType, replyCode))
        }
        return liveData
    }

    override fun getMessages(): LiveData<AnchorMessage?> {
        return messagesLiveData
    }

    /**
     * Emits at most one tip per call. Nothing is emitted when the request fails, after the seventh
     * day of the month, or when every matching tip is already seen; the LiveData then stays
     * without a value. The checks run in priority order: to-check, then agency issued, then
     * manager issued. Example: on day 3 with agencySalaryChecked false and no seen flag, the
     * to-check tip is emitted. After issueSalary marks it seen, a later call with
     * agencySalaryIssued true emits the issued tip instead.
     */
    override fun getSalaryIssueTip(): LiveData<SalaryIssueTip?> {
        val liveData = ResultLiveData<SalaryIssueTip?>()
        scope.launch {
            val nextAnchorRet = getAnchorManager().getSalaryVerifyInfo()
            if (nextAnchorRet is Resource.Success) {
                // Calendar.getInstance uses the device's default time zone and locale, so the
                // day-of-month cut-off follows local time.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                // Tips are only shown during the first week of the month
                if (calendar.get(Calendar.DAY_OF_MONTH) > 7) {
                    return@launch
                }

                // Seen flags are stored per uid and month, so the same tip type can show again for
                // a new month.
                val nextAnchor = nextAnchorRet.data
                val uid = nextAnchor.uid
                val month = nextAnchor.month
                val agencySalaryChecked = nextAnchor.agencySalaryChecked
                val agencySalaryIssued = nextAnchor.agencySalaryIssued
                val managerSalaryIssued = nextAnchor.managerSalaryIssued

                // 首次还未审核的提示
                if (!agencySalaryChecked && !anchorLocalService.isAgencySalaryToCheckTipSeen(uid, month)) {
                    emit2(
                        liveData,
                        SalaryIssueTip(
                            uid,
                            month,
                            ResourceUtils.getString(R.string.anchor_agency_salary_to_check_tip),
                            SalaryIssueTipType.AGENCY_SALARY_TO_CHECK
                        )
                    )
                    return@launch
                }

                // 审核通过
                if (agencySalaryIssued && !anchorLocalService.isAgencySalaryIssuedTipSeen(uid, month)) {
                    emit2(
                        liveData,
                        SalaryIssueTip(
                            uid,
                            month,
                            ResourceUtils.getString(R.string.anchor_agency_salary_issued_tip),
                            SalaryIssueTipType.AGENCY_SALARY_ISSUED
                        )
                    )
                    return@launch
                }

                // 公会长工资已出下发
                if (managerSalaryIssued && !anchorLocalService.isAgencyManagerSalaryIssuedTipSeen(uid, month)) {
                    emit2(
                        liveData,
                        SalaryIssueTip(
                            uid,
                            month,
                            ResourceUtils.getString(R.string.anchor_agency_manager_salary_issued_tip),
                            SalaryIssueTipType.AGENCY_MANAGER_SALARY_ISSUED
                        )
                    )
                    return@launch
                }
            }
        }
        return liveData
    }

    /**
     * Marks the tip as seen for its uid and month, which lets the next getSalaryIssueTip call fall
     * through to the next check. Any other type value is ignored.
     */
    override fun issueSalary(info: SalaryIssueTip) {
        when (info.type) {
            SalaryIssueTipType.AGENCY_SALARY_TO_CHECK -> {
                anchorLocalService.setAgencySalaryToCheckTipSeen(info.uid, info.month)
            }
            SalaryIssueTipType.AGENCY_SALARY_ISSUED -> {
                anchorLocalService.setAgencySalaryIssuedTipSeen(info.uid, info.month)
            }
            SalaryIssueTipType.AGENCY_MANAGER_SALARY_ISSUED -> {
                anchorLocalService.setAgencyManagerSalaryIssuedTipSeen(info.uid, info.month)
            }
            else -> {}
        }
    }
}
