/*
 * Runs a call-matching session. startMatching asks the match manager for a match id, then waits
 * for the outcome in two ways at once: a server push filtered to that id and a repeating poll,
 * while a timeout runnable waits to fail the match. The first result to arrive goes through
 * handleMatchResult. It resets matchId so the other paths drop their late results, cancels both
 * runnables, unsubscribes from the push and publishes the outcome. The view model also forwards
 * manager callbacks into LiveData and stores the chosen gender and the new-user tip flag in
 * CallMatchLocalService.
 */
package com.lanlatix.alrivio.call.match.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonTimeoutError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.removeCallbacks as cancelRunnable
import com.lanlatix.frame.util.runOnUiThreadDelayed as postRunnableDelayed
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.call.match.datasource.local.CallMatchLocalService
import com.lanlatix.alrivio.call.match.manager.CallMatchListener
import com.lanlatix.alrivio.call.match.manager.callMatchManager
import com.lanlatix.alrivio.call.match.stat.CallMatchStatEvent
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.wallet.data.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger
import app.lorsafen2.TopicsResponse as CallLabels
import app.lorsafen2.TopicsRequest as LabelsRequest
import app.lorsafen2.TakeOrderResponse as MatchOrder
import app.lorsafen2.QueryMatchResponse as MatchResult
import com.lanlatix.frame.base.Resource
import app.toggle.SwitchListener
import lorsafen.LorsaFenApi

class CallMatchViewModel() : BaseViewModel(), SwitchListener, CallMatchListener {

    /**
     * Push subscriber for match results; it is added in startMatching and removed wherever
     * matching ends.
     */
    inner class MatchResultListener : UriSubscriber<MatchResult>() {
        override val uri: String = "MATCH_RESULT_NOTIFY"

        /**
         * A null push has a null id, which never equals the Long matchId, so it is filtered out;
         * after a reset to 0, pushes for the finished match no longer pass.
         */
        override fun filter(data: MatchResult?): Boolean = data?.id == matchId

        override fun onReceive(data: MatchResult) {
            handleMatchResult(data.id, Resource.Success(data))
        }
    }

    /**
     * Id of the match still awaiting a result, with 0 meaning none; queryMatching and
     * handleMatchResult compare against it to drop results that belong to a finished or cancelled
     * match.
     */
    private var matchId: Long = 0
    /** The last match started; kept after its result, so leaving still cancels it on the server. */
    private var lastMatchId: Long = 0
    var gender: Gender = Gender.FEMALE
    val freeTimesLiveData: LiveData<Int> = MutableLiveData()
    val matchResultLiveData: LiveData<Resource<MatchResult>> = MutableLiveData()
    val userInfoLiveData: LiveData<UserInfo> = MutableLiveData()
    val currencyLiveData: LiveData<Pair<Currency, Int>> = MutableLiveData()
    private val callMatchHttpService by lazy {
        App.get().networkService.createService(LorsaFenApi::class.java)
    }
    private val matchResultListener = MatchResultListener()
    /**
     * Lazy single instances, so cancelRunnable receives the same Runnable object that was posted;
     * a new Runnable each time could not be removed.
     */
    private val queryRunnable by lazy {
        Runnable {
            queryMatching()
        }
    }
    /**
     * Fails whatever match is pending when it fires, through the same path as a real result.
     */
    private val timeoutRunnable by lazy {
        Runnable {
            handleMatchResult(matchId, Resource.Failure(CommonTimeoutError()))
        }
    }
    /**
     * The getter reads CallMatchLocalService.showMatchOrder and the setter writes it, so isEnabled
     * and setEnabled go straight to local storage.
     */
    private var matchEnabled: Boolean = true
        get() = CallMatchLocalService.showMatchOrder
        set(value) {
            field = value
            CallMatchLocalService.showMatchOrder = value
        }

    private var matchingState: Boolean = false

    /**
     * Restores the tip flag and saved gender; with no saved choice (NO_INIT) the target is the
     * opposite of the user's own gender: a female profile gets MALE, and any other or missing
     * profile gets FEMALE.
     */
    init {
        val flag = CallMatchLocalService.tipNewUser
        matchingState = flag
        val selectedGender =
            Gender.fromValue(CallMatchLocalService.selectGender)
        gender = selectedGender
        if (selectedGender == Gender.NO_INIT) {
            val selfInfo = ProfileModule.instance.getSelfUserInfo()
            gender = if (selfInfo?.gender == Gender.FEMALE.gender) {
                Gender.MALE
            } else {
                Gender.FEMALE
            }
        }

        // Added here and removed in onCleared, so manager callbacks reach this instance only while
        // it is alive.
        callMatchManager.addListener(this)
    }

    override fun isEnabled(): Boolean {
        return matchEnabled
    }

    override fun setEnabled(enabled: Boolean) {
        matchEnabled = enabled
    }

    /**
     * Manager callbacks are forwarded as-is into the matching LiveData for the screen to observe.
     */
    override fun onUserMatched(user: UserInfo) {
        emit(userInfoLiveData, user, false)
    }

    override fun onCurrencyChanged(currency: Currency, total: Int) {
        emit(currencyLiveData, Pair(currency, total), false)
    }

    override fun onMatchStatusChanged(size: Int) {
        emit(freeTimesLiveData, size, false)
    }

    fun getMatchPoolSize(): Int = callMatchManager.getMatchStatus()

    /**
     * 队列长度
     */
    fun getMatchQueueLength(): Int = callMatchManager.getQueueSize()

    /**
     * Same manager value that scheduleTimeoutDelayed multiplies by 1000, so this is the match
     * timeout in seconds.
     */
    fun getMatchTimeoutSeconds(): Long = callMatchManager.getStartTime()

    fun isTipNewUser(): Boolean = CallMatchLocalService.tipNewUser

    fun requestPublicUserInfo() {
        scope.launch {
            val userInfoResult = callMatchManager.fetchUserInfo()
            Logger.i("tag_call_match", "publicUserInfo", userInfoResult)
        }
    }

    /**
     * Resets matchId first so a poll or push that lands during cancellation is dropped, then sends
     * the cancel request on its own IO CoroutineScope instead of scope.
     */
    fun cancelMatching() {
        // A lastMatchId of 0 means no match has been started, so there is nothing to cancel.
        if (lastMatchId <= 0) {
            return
        }
        val id = lastMatchId
        matchId = 0
        clearTimeoutCallbacks()
        clearQueryCallbacks()
        App.get().networkService.removeListener(matchResultListener)
        CoroutineScope(Dispatcher.IO).launch {
            // 取消匹配
            val orderResult = callMatchManager.fetchOrderDetail(id)
            Logger.i("tag_call_match", "cancelMatching", orderResult)
        }
    }

    /**
     * Stores gender.gender, the raw value that init turns back into a Gender with
     * Gender.fromValue.
     */
    fun updateGender(gender: Gender) {
        this.gender = gender
        val value = gender.gender
        CallMatchLocalService.selectGender = value
    }

    /**
     * Writes the same stored flag that init loads into matchingState and that isTipNewUser
     * returns.
     */
    fun setMatchingState(isMatching: Boolean) {
        matchingState = isMatching
        CallMatchLocalService.tipNewUser = isMatching
    }

    /**
     * Does the same cleanup as handleMatchResult and also unregisters from the manager, so no
     * runnable, push or callback reaches a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        clearTimeoutCallbacks()
        clearQueryCallbacks()
        App.get().networkService.removeListener(matchResultListener)
        callMatchManager.removeListener(this)
    }

    fun fetchRemainFreeMatchTimes() {
        scope.launch {
            val matchConfigResult = callMatchManager.fetchConfig()
            Logger.i("tag_call_match", "getMatchConfig", matchConfigResult)
        }
    }

    /**
     * Returns the LiveData at once and emits the start result when the request finishes. The id is
     * recorded and the push, poll and timeout are started only when the start succeeds; a failure
     * is just emitted. matchId is set before the listener is added so the filter accepts pushes
     * for this id. Each runnable is cleared before it is scheduled, so repeated starts keep at
     * most one pending post of each.
     */
    fun startMatching(paid: Boolean): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val orderResult = callMatchManager.updateGender(gender, paid)
            Logger.i("tag_call_match", "startMatching", orderResult)
            if (orderResult is Resource.Success) {
                val id = orderResult.value
                CallMatchStatEvent(CallMatchStatEvent.Action.START).run {
                    this.id.set(id)
                    this.opGender.set(gender.gender)
                    this.selfGender.set(ProfileModule.instance.getSelfUserInfo()?.gender ?: Gender.NO_INIT.gender)
                    this.pay.set(paid)
                    report()
                }

                //  记录请求 id, 用来接收订单结果
                matchId = id
                lastMatchId = id

                // 监听事件订阅
                App.get().networkService.addListener(matchResultListener)

                // 启动轮询
                clearQueryCallbacks()
                scheduleQueryDelayed()

                // 启动超时
                clearTimeoutCallbacks()
                scheduleTimeoutDelayed()
            }
            emit(liveData, orderResult)
        }
        return liveData
    }

    /**
     * The poll interval comes from the manager in seconds; for example, 3 posts queryRunnable
     * after 3000 ms. A value of 0 turns polling off, leaving only the push or the timeout to end
     * the match. queryMatching calls this again after each empty answer, so polling repeats until
     * a result arrives.
     */
    private fun scheduleQueryDelayed() {
        var duration = (callMatchManager.getDuration())
        if (duration == 0L) {
            return
        }
        // 转化为毫秒
        duration *= 1000
        postRunnableDelayed(queryRunnable, duration)
    }

    private fun clearQueryCallbacks() {
        queryRunnable.cancelRunnable()
    }

    /**
     * A timeout of 0 means matching never times out; 60 posts the failure after 60000 ms.
     */
    private fun scheduleTimeoutDelayed() {
        val timeout = callMatchManager.getStartTime()
        if (timeout == 0L) {
            return
        }
        val delayMills = timeout * 1000
        postRunnableDelayed(timeoutRunnable, delayMills)
    }

    private fun clearTimeoutCallbacks() {
        timeoutRunnable.cancelRunnable()
    }

    /**
     * Passes the manager's take-order result through unchanged.
     */
    fun takeMatchOrder(orderId: String, userType: Int): LiveData<Resource<MatchOrder>> {
        val liveData = ResultLiveData<Resource<MatchOrder>>()
        scope.launch {
            val matchOrder = callMatchManager.takeOrder(orderId, userType)
            emit(liveData, matchOrder)
        }
        return liveData
    }

    fun getCallLabelsAndTopics(peerUid: Long): LiveData<Resource<CallLabels>> {
        val liveData = ResultLiveData<Resource<CallLabels>>()
        scope.launch {
            val labelsAndTopicsResult = callMatchHttpService.getLorsafenTopics(LabelsRequest(peerUid))
            Logger.i("tag_call_match", "getCallLabelsAndTopics, peerUid:$peerUid", labelsAndTopicsResult)
            // Unwraps the response body: a success with null data becomes a CommonDataNullError
            // failure, and a failure passes through as-is.
            val labelsResult = when (labelsAndTopicsResult) {
                is Resource.Success -> {
                    val v = labelsAndTopicsResult.value.data
                    if (v == null) {
                        Resource.Failure(CommonDataNullError())
                    } else {
                        Resource.Success(v)
                    }
                }
                is Resource.Failure -> labelsAndTopicsResult
            }
            emit(liveData, labelsResult)
        }
        return liveData
    }

    /**
     * Takes a copy of matchId before the request and checks it after. If a result, a cancel or a
     * new start changed it meanwhile, the response is dropped and no further poll is scheduled.
     * Null data, an opUid of 0 and a request failure all schedule another poll; only a nonzero
     * opUid ends the match.
     */
    private fun queryMatching() {
        scope.launch {
            val id = this@CallMatchViewModel.matchId
            val orderResult = callMatchManager.fetchRecommendedUsers(id)
            Logger.i("tag_call_match", "queryMatching", orderResult)
            if (this@CallMatchViewModel.matchId != id) return@launch
            when (orderResult) {
                is Resource.Success -> {
                    val order = orderResult.value.data
                    if (order == null) {
                        scheduleQueryDelayed()
                    } else {
                        // opUid 为 0 时，继续请求
                        if (order.opUid == 0L) {
                            scheduleQueryDelayed()
                        } else {
                            handleMatchResult(id, Resource.Success(order))
                        }
                    }
                }
                is Resource.Failure -> {
                    scheduleQueryDelayed()
                }
            }
        }
    }

    /**
     * The first caller whose id matches wins. Setting matchId to 0 makes later calls from the
     * poll, the push or the timeout return early. On failure or timeout opUid, step and type stay
     * null, so the FINISH event records them as null.
     */
    private fun handleMatchResult(id: Long, orderResult: Resource<MatchResult>) {
        Logger.i("tag_call_match", "handleMatchResult", orderResult)
        if (matchId != id) {
            return
        }
        val success = orderResult is Resource.Success
        var opUid: Long? = null
        var step: Int? = null
        var type: Int? = null
        if (success) {
            // 获取匹配配置, 刷新剩余的免费次数
            CoroutineScope(Dispatcher.IO).launch {
                val result = callMatchManager.fetchConfig()
                Logger.i("tag_call_match", "getMatchConfig", result)
            }
            (orderResult as Resource.Success<MatchResult>).value.apply {
                opUid = this.opUid
                step = this.step
                type = this.type
            }
        }
        // 开始处理结果
        // 取消超时检测
        matchId = 0
        clearTimeoutCallbacks()
        clearQueryCallbacks()
        // 移除事件监听
        App.get().networkService.removeListener(matchResultListener)
        // 发送事件
        emit(matchResultLiveData, orderResult, false)
        // Reported once per finished match, including timeouts, under the same id as the START
        // event sent by startMatching.
        CallMatchStatEvent(CallMatchStatEvent.Action.FINISH).apply {
            this.id.set(id)
            this.opGender.set(gender.gender)
            this.selfGender.set(ProfileModule.instance.getSelfUserInfo()?.gender ?: Gender.NO_INIT.gender)
            this.opUid.set(opUid)
            this.step.set(step)
            this.type.set(type)
            this.result.set(if (success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            report()
        }
    }
}
