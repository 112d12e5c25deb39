/*
 * Bridges the roulette manager to the room's UI. The view model registers as the manager's
 * listener when made, leaves in onCleared, and turns each push into a live data value. Bet and
 * round requests run in the view model's scope and come back as Resource values. There are two
 * sets of streams: nullable ones served through RouletteDataSource, and non-null ones read through
 * the dialog's getters. Bet-settle and winner pushes feed one stream in each set. Refund and
 * owner-rebate pushes reach only the data-source set, while cancel and weed-out pushes reach only
 * the dialog set.
 */
package com.lanlatix.alrivio.game.roulette.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.ApiResponse
import app.redpacket2.BetNotify
import app.redpacket2.RefundNotify
import app.redpacket2.RouletteGameInfo
import app.redpacket2.RouletteWeedOutNotify
import com.lanlatix.alrivio.game.roulette.manager.rouletteManager
import com.lanlatix.alrivio.module.game.data.RouletteCancelNotify
import com.lanlatix.alrivio.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import game.roulette.listener.RouletteEventListener
import game.viewmodel.RouletteDataSource
import kotlinx.coroutines.launch

/**
 * The room's roulette (super winner): bets and round info through the roulette manager, and its
 * pushes as live data, for the roulette dialog and the room's roulette entry (RouletteDataSource).
 */
class RouletteViewModel : BaseViewModel(), RouletteDataSource, RouletteEventListener {

    /**
     * These four back RouletteDataSource and are fed only by the listener callbacks below.
     */
    private val refundLiveData: LiveData<RefundNotify?> = MutableLiveData()
    private val winnerResultLiveData: LiveData<RouletteWinnerResultNotify?> = MutableLiveData()
    private val rouletteStateLiveData: LiveData<BetNotify?> = MutableLiveData()
    private val roomOwnerRebateLiveData: LiveData<RouletteRoomOwnerRebateNotify?> = MutableLiveData()

    /**
     * Holds the shared result of fetchRouletteGameInfo, where a later fetch overwrites an earlier
     * one; getRouletteGameInfo instead gives each caller a fresh live data.
     */
    private val fetchedGameInfoLiveData: LiveData<Resource<RouletteGameInfo>> = MutableLiveData()
    private val cancelNotifyLiveData: LiveData<RouletteCancelNotify> = MutableLiveData()
    private val betNotifyLiveData: LiveData<BetNotify> = MutableLiveData()
    private val weedOutNotifyLiveData: LiveData<RouletteWeedOutNotify> = MutableLiveData()
    private val winnerNotifyLiveData: LiveData<RouletteWinnerResultNotify> = MutableLiveData()

    init {
        // Registered for the view model's whole life; onCleared removes it, so a cleared model
        // stops receiving pushes.
        rouletteManager.addListener(this)
    }

    override fun observeRouletteSpin(): LiveData<RefundNotify?> = refundLiveData

    override fun observeWinnerResult(): LiveData<RouletteWinnerResultNotify?> = winnerResultLiveData

    override fun observeRouletteState(): LiveData<BetNotify?> = rouletteStateLiveData

    override fun observeRoomOwnerRebate(): LiveData<RouletteRoomOwnerRebateNotify?> = roomOwnerRebateLiveData

    fun getFetchedRouletteGameInfoRlt(): LiveData<Resource<RouletteGameInfo>> = fetchedGameInfoLiveData

    fun getRouletteCancelNotify(): LiveData<RouletteCancelNotify> = cancelNotifyLiveData

    fun getRouletteBetNotify(): LiveData<BetNotify> = betNotifyLiveData

    fun getRouletteWeedOutNotify(): LiveData<RouletteWeedOutNotify> = weedOutNotifyLiveData

    fun getRouletteWinnerNotify(): LiveData<RouletteWinnerResultNotify> = winnerNotifyLiveData

    /** Bets [betNum] coins in room [roomId]; Success(true) once the server took the bet. */
    fun bet(betNum: Int, roomId: Long): LiveData<Resource<Boolean>> {
        val liveData = ResultLiveData<Resource<Boolean>>()
        scope.launch {
            // A successful bet is reduced to true, and whatever the manager returned is dropped; a
            // failure passes through unchanged.
            val result = when (val res = rouletteManager.placeBet(betNum, roomId)) {
                is Resource.Success -> Resource.Success(true)
                is Resource.Failure -> res
            }
            emit(liveData, result)
        }
        return liveData
    }

    /** The room's round as the server has it now, on a live data of its own. */
    fun getRouletteGameInfo(roomId: Long): LiveData<Resource<RouletteGameInfo>> {
        val liveData = ResultLiveData<Resource<RouletteGameInfo>>()
        scope.launch {
            emit(liveData, loadGameInfo(roomId))
        }
        return liveData
    }

    /** Loads the room's round onto [getFetchedRouletteGameInfoRlt]. */
    fun fetchRouletteGameInfo(roomId: Long) {
        scope.launch {
            emit(fetchedGameInfoLiveData, loadGameInfo(roomId))
        }
    }

    /**
     * Both round requests go through here, so both apply gameInfoOf's check for missing data.
     */
    private suspend fun loadGameInfo(roomId: Long): Resource<RouletteGameInfo> =
        gameInfoOf(rouletteManager.fetchRouletteRoomInfo(roomId))

    /**
     * Refund pushes reach only the stream exposed as observeRouletteSpin.
     */
    override fun onRouletteUpdate(data: RefundNotify) {
        emit(refundLiveData, data)
    }

    override fun onRouletteRecord(data: RouletteWeedOutNotify) {
        emit(weedOutNotifyLiveData, data)
    }

    override fun onRouletteCancel(data: RouletteCancelNotify) {
        emit(cancelNotifyLiveData, data)
    }

    override fun onRouletteBetSettle(data: BetNotify) {
        // A single settle push feeds both the data-source state stream and the dialog's bet
        // stream.
        emit(rouletteStateLiveData, data)
        emit(betNotifyLiveData, data)
    }

    override fun onRouletteWinner(data: RouletteWinnerResultNotify) {
        emit(winnerResultLiveData, data)
        emit(winnerNotifyLiveData, data)
    }

    override fun onRoomOwnerRebate(data: RouletteRoomOwnerRebateNotify) {
        emit(roomOwnerRebateLiveData, data)
    }

    override fun onCleared() {
        super.onCleared()
        // Balances the registration in init.
        rouletteManager.removeListener(this)
    }

    /**
     * For example, a Success whose response carries null data becomes
     * Failure(CommonDataNullError), and a Failure is returned as it is.
     */
    companion object {
        /** A round answer without data is a failure, so observers only see complete rounds. */
        fun gameInfoOf(res: Resource<ApiResponse<RouletteGameInfo>>): Resource<RouletteGameInfo> = when (res) {
            is Resource.Success -> res.data.data?.let { Resource.Success(it) } ?: Resource.Failure(CommonDataNullError())
            is Resource.Failure -> res
        }
    }
}
