/*
 * Mirrors the mic charm PK held by norsaRaPKManager() into observable streams for the UI, and
 * forwards start, close and fetch requests to that manager. It registers itself as a listener on
 * construction and unregisters in onCleared, and the listener callbacks push info, per-user
 * diamond maps and results into the exposed streams. A one-second countdown re-reads the remaining
 * time from the manager and reposts itself while that time is above zero. syncRemainingTime
 * restarts the countdown, and results or clearing stop it.
 */
package com.lanlatix.alrivio.game.miccharmpk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.alrivio.game.miccharmpk.manager.norsaRaPKManager
import com.lanlatix.alrivio.module.game.data.NorsaRaDalviTec
import com.lanlatix.alrivio.module.room.RoomModule
import app.redpacket2.NorsaRaPkInfo
import gamelistener.MicCharmPkListener
import game.viewmodel.NorsaRaPkViewModel
import kotlinx.coroutines.launch

class NorsaRaPKViewModel : BaseViewModel(), NorsaRaPkViewModel, MicCharmPkListener {
    private val infoLiveData: ObservableLiveData<NorsaRaPkInfo?> = ObservableDataImpl()
    private val diamondsLiveData: ObservableLiveData<Map<Long, Long>> = ObservableDataImpl()
    private val remainingTimeLiveData: LiveData<Long> = MutableLiveData<Long>()
    private val resultLiveData: ObservableLiveData<ArrayList<NorsaRaDalviTec>> = ObservableDataImpl()

    // Ticks once per second while the PK is still running.
    private val countDownTimerRunnable by lazy {
        // Kept as one lazy instance so stopCountDown removes the same Runnable object that
        // postCountDown scheduled.
        Runnable {
            val remainingTime = norsaRaPKManager().getRemainingTime()
            pkCountdown.emit(remainingTime, false)
            // With 3 seconds left, the ticks emit 2, 1 and then 0, and the chain ends after
            // emitting 0 because nothing is reposted.
            if (remainingTime > 0L) {
                postCountDown()
            }
        }
    }
    /**
     * If a PK is already running when this view model is created, the countdown starts here
     * instead of waiting for the next info update.
     */
    init {
        norsaRaPKManager().addListener(this)
        if (norsaRaPKManager().isPkRunning()) {
            syncRemainingTime()
        }
    }
    override val pkState: ObservableLiveData<NorsaRaPkInfo?> get() = infoLiveData

    override val charmScores: ObservableLiveData<Map<Long, Long>> get() = diamondsLiveData

    override val pkCountdown: LiveData<Long> get() = remainingTimeLiveData

    override val pkResults: ObservableLiveData<ArrayList<NorsaRaDalviTec>> get() = resultLiveData

    /**
     * The returned data holds a single snapshot of that room's countdown and does not change
     * afterwards.
     */
    override fun getRoomCountdown(roomId: Long): LiveData<Long> {
        val liveData = MutableLiveData<Long>()
        liveData.emit(norsaRaPKManager().getRoomCountdown(roomId))
        return liveData
    }

    /**
     * Returns a new stream that receives exactly one Resource: either the failed room id lookup or
     * the manager's start result.
     */
    fun startNorsaRaPK(duration: Long): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val roomIdResult = RoomModule.getRoomIdResult()
            // A failed lookup is passed on unchanged, and any other result is taken as a success
            // that carries the room id.
            if (roomIdResult is Resource.Failure) {
                liveData.emit(roomIdResult)
                return@launch
            }
            val roomId = (roomIdResult as Resource.Success<Long>).value
            val res = norsaRaPKManager().startPk(roomId, duration)
            liveData.emit(res)
        }
        return liveData
    }

    /**
     * No room id is looked up here, because the manager closes the PK it currently holds.
     */
    fun closeNorsaRaPK(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val res = norsaRaPKManager().closeNorsaRaPk()
            liveData.emit(res)
        }
        return liveData
    }

    fun getNorsaRaDalviTec(): LiveData<Resource<ArrayList<NorsaRaDalviTec>>> {
        val liveData = ResultLiveData<Resource<ArrayList<NorsaRaDalviTec>>>()
        scope.launch {
            val roomIdResult = RoomModule.getRoomIdResult()
            if (roomIdResult is Resource.Failure) {
                liveData.emit(roomIdResult)
                return@launch
            }
            val roomId = (roomIdResult as Resource.Success<Long>).value
            val res = norsaRaPKManager().fetchPkResults(roomId)
            liveData.emit(res)
        }
        return liveData
    }

    override fun observePkActionResult(): LiveData<Resource<Any?>> {
        val liveData = ResultLiveData<Resource<Any?>>()
        scope.launch {
            val roomIdResult = RoomModule.getRoomIdResult()
            if (roomIdResult is Resource.Failure) {
                liveData.emit(roomIdResult)
                return@launch
            }
            val roomId = (roomIdResult as Resource.Success<Long>).value
            val res = norsaRaPKManager().fetchPkInfo(roomId)
            liveData.emit(res)
        }
        return liveData
    }

    /**
     * Each info update re-syncs the countdown, so a restarted or changed PK resets the ticking to
     * the manager's current remaining time.
     */
    override fun onInfoUpdated(info: NorsaRaPkInfo) {
        pkState.emit(info, false)
        syncRemainingTime()

    }

    override fun onUserDiamondsChanged(userDiamonds: Map<Long, Long>) {
        charmScores.emit(userDiamonds, false)
    }

    /**
     * Ticking stops before the results are published, so the countdown no longer emits once the PK
     * has finished.
     */
    override fun onResultsUpdated(results: ArrayList<NorsaRaDalviTec>) {
        stopCountDown()
        pkResults.emit(results, false)

    }

    override fun isPkRunning(): Boolean = norsaRaPKManager().isPkRunning()

    /**
     * Unregistering and cancelling the pending tick stops the manager and the timer from calling
     * into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        norsaRaPKManager().removeListener(this)
        stopCountDown()
    }
    /**
     * The current value is emitted even when it is zero or less, so observers see the end. The
     * timer restarts only while time remains, and stopping it first keeps at most one tick
     * pending, so two quick updates cannot count down twice per second.
     */
    private fun syncRemainingTime() {
        val remainingTime = norsaRaPKManager().getRemainingTime()
        pkCountdown.emit(remainingTime, false)
        if (remainingTime <= 0L) return
        stopCountDown()
        postCountDown()
    }

    private fun postCountDown() {
        postDelayed(countDownTimerRunnable, 1_000)
    }

    private fun stopCountDown() {
        removeCallbacks(countDownTimerRunnable)
    }

}
