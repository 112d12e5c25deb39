/*
 * Connects the roulette game's HTTP endpoints and server push notifications to
 * RouletteEventListener callbacks. The three service methods build a request where one is needed
 * and return the SolnoToApi call's Resource as it comes. isShowRoulette reduces the room info call
 * to a yes or no. Six UriSubscriber objects are created as fields and subscribed in init, so
 * pushes are handled once an instance is constructed. Each accepted push goes through a private
 * handle method that passes it to listeners with dispatch.
 */
package com.lanlatix.alrivio.game.roulette.manager

import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import app.net.ApiResponse
import app.redpacket2.BetNotify
import app.redpacket2.BetRequest
import app.redpacket2.RefundNotify
import app.redpacket2.RouletteConfig
import app.redpacket2.RouletteGameInfo
import app.redpacket2.RouletteWeedOutNotify
import app.solnoto.api.SolnoToApi
import game.roulette.listener.RouletteEventListener
import com.lanlatix.alrivio.module.game.data.RouletteCancelNotify
import com.lanlatix.alrivio.module.game.data.RouletteResultNotifyType
import com.lanlatix.alrivio.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.frame.base.Resource

class RouletteManager : BaseFrame<RouletteEventListener>(), RouletteService {
    // Http 请求Service
    private val rouletteHttpService: SolnoToApi by lazy {
        // Built lazily from the app-wide network service, so no API proxy exists until the first
        // request is made.
        App.instance.networkService.create(SolnoToApi::class.java)
    }

    override suspend fun placeBet(type: Int, amount: Long): Resource<ApiResponse<Any>> {
        // Wraps the bet kind and amount in a BetRequest; neither value is checked here.
        val betRequest = BetRequest(type, amount)
        return rouletteHttpService.placeBet(betRequest)
    }

    override suspend fun fetchRouletteConfig(roomId: Long): Resource<ApiResponse<RouletteConfig>> {
        // Passes the room id straight to getLotteryResult and returns its Resource without
        // unwrapping it.
        return rouletteHttpService.getLotteryResult(roomId)
    }

    override suspend fun fetchRouletteRoomInfo(roomId: Long): Resource<ApiResponse<RouletteGameInfo>> {
        return rouletteHttpService.getRouletteGameInfo(roomId)
    }

    /**
     * 判断该房间是否应该显示轮盘
     */
    suspend fun isShowRoulette(roomId: Long): Boolean {
        // A non-Success Resource, or a Success whose data is null, yields false; a Success whose
        // data has isShow true yields true. isShowRoulette is not declared on RouletteService, so
        // it can only be called on a RouletteManager reference.
        val result = rouletteManager.fetchRouletteRoomInfo(roomId)
        return if (result is Resource.Success) {
            val data = result.value.data ?: return false
            return data.isShow
        } else {
            false
        }
    }

    /**
     * Each handle method only forwards its notify to listeners through dispatch; a refund reaches
     * listeners as onRouletteUpdate rather than a refund-named callback.
     */
    private fun handleRouletteRefundNotify(data: RefundNotify) {
        dispatch { it.onRouletteUpdate(data) }
    }

    private fun handleRouletteWinnerResultNotify(data: RouletteWinnerResultNotify) {
        dispatch { it.onRouletteWinner(data) }
    }

    private fun handleRouletteWeedOutResultNotify(data: RouletteWeedOutNotify) {
        dispatch { it.onRouletteRecord(data) }
    }

    private fun handleRouletteBetNotify(data: BetNotify) {
        dispatch { it.onRouletteBetSettle(data) }
    }

    private fun handleRouletteRoomOwnerRebateNotify(data: RouletteRoomOwnerRebateNotify) {
        dispatch { it.onRoomOwnerRebate(data) }
    }

    private fun handleRouletteCancelNotify(data: RouletteCancelNotify) {
        dispatch { it.onRouletteCancel(data) }
    }

    private val winnerResultListener =
        object : UriSubscriber<RouletteWinnerResultNotify>() {
            // Shares this uri with weedOutListener; filter accepts only the Win type, so the two
            // subscribers split one push stream by type.
            override val uri = "SUPER_WINNER_RESULT_NOTIFY"

            override fun filter(data: RouletteWinnerResultNotify?): Boolean = data != null && data.type == RouletteResultNotifyType.Win.type

            override fun onReceive(data: RouletteWinnerResultNotify) {
                handleRouletteWinnerResultNotify(data)
            }
        }
    private val refundListener = object : UriSubscriber<RefundNotify>() {
        override val uri = "SUPER_WINNER_REFUND_NOTIFY"

        // Accepts any non-null refund here; the room check is done later in onReceive.
        override fun filter(data: RefundNotify?): Boolean = data != null

        override fun onReceive(data: RefundNotify) {
            // Dispatched only when the notify's roomId equals RoomModule.getOwnerUid().
            if (RoomModule.getOwnerUid() == data.roomId) {
                handleRouletteRefundNotify(data)
            }
        }
    }

    private val weedOutListener = object : UriSubscriber<RouletteWeedOutNotify>() {
        // Same uri as winnerResultListener; only the WeedOut type passes filter, and it reaches
        // listeners as onRouletteRecord.
        override val uri: String = "SUPER_WINNER_RESULT_NOTIFY"

        override fun filter(data: RouletteWeedOutNotify?): Boolean = data != null && data.type == RouletteResultNotifyType.WeedOut.type

        override fun onReceive(data: RouletteWeedOutNotify) {
            handleRouletteWeedOutResultNotify(data)
        }
    }

    private val betListener = object : UriSubscriber<BetNotify>() {
        // A getter that returns a constant, so it yields the same string on every read, like the
        // stored uri values of the other subscribers.
        override val uri: String get() {
            return "SUPER_WINNER_BET_NOTIFY"
        }

        override fun filter(data: BetNotify?): Boolean {
            return data != null
        }

        override fun onReceive(data: BetNotify) {
            handleRouletteBetNotify(data)
        }
    }

    private val roomOwnerRebateListener = object : UriSubscriber<RouletteRoomOwnerRebateNotify>() {
        override val uri: String = "SUPER_WINNER_ROOM_OWNER_NOTIFY"

        // Compares against the value ProfileModule.getSelfUserId returns at the moment the push
        // arrives, not a cached id.
        override fun filter(data: RouletteRoomOwnerRebateNotify?): Boolean = data != null && data.uid == ProfileModule.getSelfUserId()

        override fun onReceive(data: RouletteRoomOwnerRebateNotify) {
            handleRouletteRoomOwnerRebateNotify(data)
        }
    }

    private val cancelListener = object : UriSubscriber<RouletteCancelNotify>() {
        override val uri: String = "SUPER_WINNER_CANCEL_NOTIFY"

        // The safe call means null data is compared as null against the owner uid instead of
        // throwing.
        override fun filter(data: RouletteCancelNotify?): Boolean {
            // Drops notifies whose roomId differs from RoomModule.getOwnerUid().
            return data?.roomId == RoomModule.getOwnerUid()
        }

        override fun onReceive(data: RouletteCancelNotify) {
            handleRouletteCancelNotify(data)
        }
    }

    /**
     * Runs after every subscriber field above has been initialized; with the lazy rouletteManager,
     * this happens the first time that property is read.
     */
    init {
        App.instance.networkService.subscribe(winnerResultListener)
        App.instance.networkService.subscribe(betListener)
        App.instance.networkService.subscribe(refundListener)
        App.instance.networkService.subscribe(weedOutListener)
        App.instance.networkService.subscribe(roomOwnerRebateListener)
        App.instance.networkService.subscribe(cancelListener)
    }
}
