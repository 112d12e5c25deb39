/*
 * Runs one chat match at a time. startMatching asks the manager for a match id, subscribes to
 * pushed results, and schedules both a repeating poll and a timeout. Pushed results, poll results
 * and the timeout each end in handleMatchResult for the current matchId. That method stops both
 * timers, unsubscribes, publishes the result and sends a FINISH stat event. matchId is the shared
 * state that links these paths, and results carrying any other id are ignored. onCleared must undo
 * the timers, the subscription and the manager listener.
 */
package com.lanlatix.alrivio.message.match.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonTimeoutError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.runOnUiThreadDelayed as postOnUiThreadDelayed
import com.lanlatix.frame.util.removeCallbacks as removeUiCallbacks
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.message.match.datasource.ChatMatchLocalService
import com.lanlatix.alrivio.message.match.manager.chatMatchManager
import com.lanlatix.alrivio.message.match.stat.ChatMatchStatEvent
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger as LogUtil
import chat.match.ChatMatchConfig
import chat.match.ChatMatchResult
import chatmatchlistener.ChatMatchListener
import matchview.IChatMatchViewModel
import com.lanlatix.frame.base.Resource

class ChatMatchViewModel : BaseViewModel(), IChatMatchViewModel, ChatMatchListener {
    /**
     * Stays 0 until a start succeeds, and cancelMatching does nothing while it is 0 or below.
     */
    private var matchId = 0L
    /**
     * Passed to startMatching and recorded as the opponent gender in both stat events.
     */
    private var gender: Gender = Gender.FEMALE
    /**
     * These three are exposed read-only and written only through emit.
     */
    private val matchTimesLiveData: LiveData<Int> = MutableLiveData()
    private val matchResultLiveData: LiveData<Resource<ChatMatchResult>> = MutableLiveData()
    private val configLiveData: LiveData<Resource<ChatMatchConfig>> = MutableLiveData()
    val chatMatchLocalService: ChatMatchLocalService by lazy {
        ChatMatchLocalService()
    }
    /**
     * Subscribed only after a successful start, and unsubscribed when a result is handled and in
     * onCleared.
     */
    private val matchResultListener = object : UriSubscriber<ChatMatchResult>() {
        override val uri: String = "MATCH_RESULT_NOTIFY"
        // Only results of the current match are handled
        override fun filter(data: ChatMatchResult?) = data != null && data.matchId == matchId
        override fun onReceive(data: ChatMatchResult) {
            handleMatchResult(data.matchId, Resource.Success(data))
        }
    }
    /**
     * Held as one instance so that the cancel call removes the same Runnable that was posted.
     */
    private val queryRunnable by lazy {
        Runnable { queryMatching() }
    }
    private val timeoutRunnable by lazy {
        // Reads matchId when it runs, so it fails whichever match is current at that moment.
        Runnable { handleMatchResult(matchId, Resource.Failure(CommonTimeoutError())) }
    }

    init {
        // Restores the gender saved by updateGender; NO_INIT means none has been saved yet.
        setGender(Gender.fromValue(chatMatchLocalService.selectGender))
        // 首次默认匹配异性，默认 女
        if (gender == Gender.NO_INIT) {
            // If the user's own gender is FEMALE this picks MALE; any other value, including a
            // missing profile, picks FEMALE. setGender does not persist the choice.
            setGender(if (ProfileModule.getMyUserInfo()?.gender == Gender.FEMALE.gender) Gender.MALE else Gender.FEMALE)
        }
        chatMatchManager.addListener(this)
    }

    private fun handleMatchResult(id: Long, result: Resource<ChatMatchResult>) {
        LogUtil.i(TAG, "handleMatchResult", result)
        // Drops stale results, for example a poll for id 5 that returns after matchId has become
        // 6.
        if (matchId != id) return
        // opUid and step stay null on failure and are sent that way in the stat event.
        val success = (result is Resource.Success<*>)
        var opUid: Long? = null
        var step: Int? = null
        if (success) {
            CoroutineScope(Dispatcher.io).launch {
                val matchConfig = chatMatchManager.getMatchConfig()
                LogUtil.i(TAG, "getMatchConfig", matchConfig)
            }
            (result as Resource.Success).data.let {
                opUid = it.matchedUid
                step = it.matchedPhase
            }
        }
        // Stops the poll, the timeout and push delivery so that no further path reports this
        // match.
        cancelTimeoutTimer()
        cancelQueryTimer()
        App.instance().networkService.unsubscribe(matchResultListener)
        emit(matchResultLiveData, result, false)
        ChatMatchStatEvent(ChatMatchStatEvent.Action.FINISH).also {
            it.idKey.set(id)
            it.opGenderKey.set(gender.gender)
            it.selfGenderKey.set(ProfileModule.getMyUserInfo()
                ?.gender ?: Gender.NO_INIT.gender)
            it.opUidKey.set(opUid)
            it.stepKey.set(step)
            it.resultKey.set(if (success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
        }.send()

    }

    // Polls the server until a partner is found (opUid != 0)
    private fun queryMatching() {
        scope.launch {
            // The id is captured before the suspend call, so the result is checked against the
            // match it was queried for.
            val id = matchId
            val result = chatMatchManager.queryMatchResult(id)
            LogUtil.i(TAG, "queryMatching", result)
            when (result) {
                is Resource.Success -> with(result.data.data) {
                    if (this == null) {
                        handleMatchResult(id, Resource.Failure(CommonDataNullError()))
                    } else if (matchedUid == 0L) {
                        scheduleQueryTimer()
                    } else {
                        handleMatchResult(id, Resource.Success(this))
                    }
                }

                is Resource.Failure -> handleMatchResult(id, result)
            }
        }
    }

    private fun cancelQueryTimer() = removeUiCallbacks(queryRunnable)
    private fun cancelTimeoutTimer() = removeUiCallbacks(timeoutRunnable)
    private fun scheduleQueryTimer() {
        // The value is used as a delay in seconds: 3 gives a 3000 ms delay, and 0 schedules no
        // poll.
        chatMatchManager.getDailyMatchLimit()
            .takeIf { it != 0L }
            ?.let { postOnUiThreadDelayed(queryRunnable, it * 1000) }
    }

    private fun scheduleTimeoutTimer() {
        // Same seconds-to-milliseconds rule; a value of 0 means the match never times out.
        chatMatchManager.getMatchCooldown()
            .takeIf { it != 0L }
            ?.let { postOnUiThreadDelayed(timeoutRunnable, it * 1000) }
    }

    /**
     * The remaining match count from the manager is published as the match-times value.
     */
    override fun onRemainMatchTimesChanged(remainTimes: Int) {
        emit(matchTimesLiveData, remainTimes, false)
    }

    fun cancelMatching() {
        if (matchId <= 0) return
        CoroutineScope(Dispatcher.io).launch {
            // The cancel result is only logged; timers, the subscription and the result LiveData
            // are left as they are.
            val r = chatMatchManager.cancelMatching(matchId)
            LogUtil.i(TAG, "cancelMatching", r)
        }
    }

    fun updateGender(gender: Gender) {
        setGender(gender)
        // Persisted so that the next ViewModel restores it in init, unlike a plain setGender call.
        chatMatchLocalService.selectGender = gender.gender
    }

    fun getConfigLiveData(): LiveData<Resource<ChatMatchConfig>> = configLiveData

    fun getMatchResultLiveData(): LiveData<Resource<ChatMatchResult>> = matchResultLiveData

    fun getRemainMatchTimes() {
        // Fetches the config and only logs it; nothing is emitted here.
        scope.launch {
            val r = chatMatchManager.getMatchConfig()
            LogUtil.i(TAG, "getMatchConfig", r)
        }
    }

    fun getGender() = gender

    fun setGender(gender: Gender) {
        this.gender = gender
    }

    fun startMatching(): LiveData<Resource<Any>> {
        // A new LiveData is made for each call, so each caller observes only its own start
        // attempt.
        val stateLiveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val r: Resource<Long> = chatMatchManager.startMatching(gender)
            LogUtil.i(TAG, "startMatching", r)
            // On failure none of the setup below runs, and only the failure is emitted.
            r.takeIf { it is Resource.Success<*> }?.let {
                ChatMatchStatEvent(ChatMatchStatEvent.Action.START).also {
                    it.idKey.set((r as Resource.Success).data)
                    it.opGenderKey.set(gender.gender)
                    it.selfGenderKey.set(ProfileModule.getMyUserInfo()
                        ?.gender ?: Gender.NO_INIT.gender)
                }.send()
                matchId = (r as Resource.Success).data
                App.instance().networkService.subscribe(matchResultListener)
                // Cancelling before scheduling keeps a repeated start from leaving two pending
                // runs of either timer.
                cancelQueryTimer()
                scheduleQueryTimer()
                cancelTimeoutTimer()
                scheduleTimeoutTimer()
            }
            // Emitted for both success and failure, after the timers are set up.
            emit(stateLiveData, r)
        }
        return stateLiveData
    }

    override fun getChatMatchConfig() {
        scope.launch {
            val matchConfig = chatMatchManager.getMatchConfig()
            LogUtil.i(TAG, "getMatchConfig", matchConfig)
            emit(configLiveData, matchConfig)
        }
    }

    override fun getMatchTimesLiveData(): LiveData<Int> {
        return matchTimesLiveData
    }

    override fun onCleared() {
        super.onCleared()
        // Mirrors the cleanup in handleMatchResult and also removes the manager listener added in
        // init.
        cancelTimeoutTimer()
        cancelQueryTimer()
        App.instance().networkService.unsubscribe(matchResultListener)
        chatMatchManager.removeListener(this)
    }
    companion object {
        private const val TAG = "tag_chat_match"
    }
}
