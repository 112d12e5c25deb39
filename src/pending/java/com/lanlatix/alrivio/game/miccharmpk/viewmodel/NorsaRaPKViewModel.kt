package com.lanlatix.alrivio.game.miccharmpk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.Resource as Rlt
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
    private val infoLiveData: ObservableLiveData<NorsaRaPkInfo> = ObservableDataImpl()
    private val diamondsLiveData: ObservableLiveData<Map<Long, Long>> = ObservableDataImpl()
    private val remainingTimeLiveData: LiveData<Long> = MutableLiveData<Long>()
    private val resultLiveData: ObservableLiveData<ArrayList<NorsaRaDalviTec>> = ObservableDataImpl()

    // Ticks once per second while the PK is still running.
    private val countDownTimerRunnable by lazy {
        Runnable {
            // Each tick reads the time from the manager rather than counting down locally, so a
            // late tick does not build up drift.
            val remainingTime = norsaRaPKManager().getRemainingTime()
            getPkCountdown().updateLiveData(remainingTime, false)
            // Reposting stops once the value reaches zero or below, and that last value is still
            // published.
            if (remainingTime > 0L) {
                postCountDown()
            }
        }
    }
    init {
        norsaRaPKManager().addListener(this)
        // When no PK is running, no tick is posted until an info update arrives.
        if (norsaRaPKManager().isPkRunning()) {
            syncRemainingTime()
        }
    }
    override fun getPkState(): ObservableLiveData<NorsaRaPkInfo> {
        return infoLiveData
    }

    override fun getCharmScores(): ObservableLiveData<Map<Long, Long>> {
        return diamondsLiveData
    }

    override fun getPkCountdown(): LiveData<Long> = remainingTimeLiveData

    override fun getPkResults(): ObservableLiveData<ArrayList<NorsaRaDalviTec>> = resultLiveData

    override fun getRoomCountdown(roomId: Long): LiveData<Long> {
        val liveData = MutableLiveData<Long>()
        // Snapshot taken once per call; the returned LiveData never updates afterwards.
        liveData.updateLiveData(norsaRaPKManager().getRoomCountdown(roomId))
        return liveData
    }

    override fun startNorsaRaPK(duration: Long): LiveData<Rlt<Any>> {
        val liveData = ResultLiveData<Any>()
        scope.launch {
            val roomIdResult = RoomModule.getRoomIdResult()
            if (roomIdResult is Rlt.Failure) {
                liveData.updateLiveData(roomIdResult)
                return@launch
            }
            // Safe only because a Failure has already returned, so the cast assumes Success is the
            // only other case.
            val roomId = (roomIdResult as Rlt.Success<Long>).value
            val res = norsaRaPKManager().startPk(roomId, duration)
            liveData.updateLiveData(res)
        }
        return liveData
    }

    override fun closeNorsaRaPK(): LiveData<Rlt<Any>> {
        val liveData = ResultLiveData<Any>()
        scope.launch {
            val res = norsaRaPKManager().closeNorsaRaPk()
            liveData.updateLiveData(res)
        }
        return liveData
    }

    override fun getNorsaRaDalviTec(): LiveData<Rlt<ArrayList<NorsaRaDalviTec>>> {
        val liveData = ResultLiveData<ArrayList<NorsaRaDalviTec>>()
        scope.launch {
            val roomIdResult = RoomModule.getRoomIdResult()
            if (roomIdResult is Rlt.Failure) {
                liveData.updateLiveData(roomIdResult)
                return@launch
            }
            val roomId = (roomIdResult as Rlt.Success<Long>).value
            val res = norsaRaPKManager().fetchPkResults(roomId)
            liveData.updateLiveData(res)
        }
        return liveData
    }

    override fun getNorsaRaPKInfo(): LiveData<Rlt<Any>> {
        val liveData = ResultLiveData<Any>()
        scope.launch {
            val roomIdResult = RoomModule.getRoomIdResult()
            if (roomIdResult is Rlt.Failure) {
                liveData.updateLiveData(roomIdResult)
                return@launch
            }
            val roomId = (roomIdResult as Rlt.Success<Long>).value
            val res = norsaRaPKManager().fetchPkInfo(roomId)
            liveData.updateLiveData(res)
        }
        return liveData
    }

    override fun onInfoUpdated(info: NorsaRaPkInfo) {
        getPkState().updateLiveData(info, false)
        syncRemainingTime()

    }

    override fun onUserDiamondsChanged(userDiamonds: Map<Long, Long>) {
        getCharmScores().updateLiveData(userDiamonds, false)
    }

    override fun onResultsUpdated(results: ArrayList<NorsaRaDalviTec>) {
        // Results end the PK, so the tick is cancelled before they are published.
        stopCountDown()
        getPkResults().updateLiveData(results, false)

    }

    override fun isPkRunning(): Boolean = norsaRaPKManager().isPkRunning()

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops the manager from calling back into a cleared view model; the pending
        // tick is removed too.
        norsaRaPKManager().removeListener(this)
        stopCountDown()
    }
    /**
     * Publishes the manager's remaining time, and restarts the one-second tick only while time is
     * left.
     */
    private fun syncRemainingTime() {
        val remainingTime = norsaRaPKManager().getRemainingTime()
        getPkCountdown().updateLiveData(remainingTime, false)
        if (remainingTime <= 0L) return
        // Cancels any pending tick first so repeated info updates leave one tick queued; stacked
        // ticks would make the countdown run faster than once a second.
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
