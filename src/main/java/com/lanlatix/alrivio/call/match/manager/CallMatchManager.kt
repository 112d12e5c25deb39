/*
 * Coordinates voice call matching. It wraps the match HTTP API, caches the match config (remaining
 * times, timeout, coin price, interval) and pushes changes to registered CallMatchListeners. At
 * construction it subscribes to match-order pushes. A sent order is shown as a floating view in
 * the foreground or as a system notification in the background, and the float is removed when that
 * order is taken or cancelled. As a call-state listener it subscribes to reward and show-profile
 * pushes from ROOM_IN until ROOM_LEAVE, and their filters pass only messages about the current
 * call peer.
 */
package com.lanlatix.alrivio.call.match.manager

import android.os.SystemClock
import call.error.mapping.CallErrorMapper
import app.lorsafen2.ChanceResponse as MatchConfig
import app.lorsafen2.TakeOrderResponse as MatchOrder
import callmatch.MatchOrderInfo
import callmatch.MatchOrderNotify
import app.lorsafen2.QueryMatchResponse as MatchRecommend
import app.lorsafen2.LorsaFenRequest as MatchRequest
import callmatch.MatchRewardGiveNotify
import callmatch.MatchShowUserInfoNotify
import app.lorsafen2.TakeOrderRequest as OrderTakeRequest
import app.net.ApiResponse
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnUiThread as runOnUi
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.call.R
import com.lanlatix.alrivio.call.constant.CallMatchNoChanceToMatch
import com.lanlatix.alrivio.call.constant.CallMatchNoFreeTimesError
import com.lanlatix.alrivio.call.manager.CallStateListener
import com.lanlatix.alrivio.call.manager.callManager
import com.lanlatix.alrivio.call.match.datasource.local.CallMatchLocalService
import com.lanlatix.alrivio.call.match.view.CallMatchOrderFloatData
import com.lanlatix.alrivio.call.match.view.CallMatchOrderFloatView
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.alrivio.module.call.match.data.OrderOpType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.push.NotificationUtil
import com.lanlatix.alrivio.push.data.PushMessageType
import floatview.FloatViewFactory
import com.lanlatix.frame.room.data.FlowStateInfo
import lorsafen.LorsaFenApi as CallMatchHttpService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger
import app.push.PushNotification
import pushdata.PushMessage
import app.view.ResourceUtils

internal class CallMatchManager : ICallMatchManager, CallStateListener {

    private val callMatchHttpService by lazy {
        App.instance.networkService.create(CallMatchHttpService::class.java)
    }

    /**
     * Written by fetchConfig and zero until the first successful fetch. updateGender forces it to
     * 0 on a no-chance or no-free-times error.
     */
    private var remainMatchTimes = 0
    /**
     * These three come from the same config fetch and are read back through getStartTime,
     * getQueueSize and getDuration.
     */
    private var matchTimeout = 0L
    private var matchCoins = 0
    private var matchInterval = 0L

    /**
     * The notify methods do not switch threads, so listeners run on the thread of the suspend call
     * or push that triggered them.
     */
    private val listeners = SynchronizedList<CallMatchListener>()

    private val floatViewFactory by fastLazy { FloatViewFactory() }

    /**
     * Holds at most one match-order float and is only touched on the UI thread. It is cleared when
     * the float is removed for its order or removes itself.
     */
    private var matchOrderFloatView: CallMatchOrderFloatView? = null

    /**
     * Subscribed in init for the manager's whole lifetime. Null payloads are filtered out, so
     * onReceive always gets data.
     */
    private val matchOrderNotifyListener = object : UriSubscriber<MatchOrderNotify>() {

        override val uri: String = "MATCH_ORDER_NOTIFY"

        override fun filter(t: MatchOrderNotify?): Boolean = t != null

        override fun onReceive(data: MatchOrderNotify) {
            handleMatchOrder(data)
        }
    }

    private val showUserInfoListener = object : UriSubscriber<MatchShowUserInfoNotify>() {

        override val uri: String = "MATCH_SHOW_USERINFO_NOTIFY"

        // Passes only when a call peer exists and the push names that peer. For example, with peer
        // 42, a push for user 43 is dropped.
        override fun filter(t: MatchShowUserInfoNotify?): Boolean {
            if (t != null) {
                val showUserId = t.userId
                val userId = callManager.getPeerUid()
                if (userId != null && showUserId == userId) {
                    return true
                }
            }
            return false
        }

        override fun onReceive(data: MatchShowUserInfoNotify) {
            handlePublicUserInfo(data.userInfo)
        }
    }

    private val takenRewardListener = object : UriSubscriber<MatchRewardGiveNotify>() {

        override val uri: String = "MATCHORDER_TAKEN_REWARD_NOTIFY"

        // Applies the same peer check to the reward giver. Whether the reward is for this user is
        // checked later, in handleRewardGiveNotify.
        override fun filter(t: MatchRewardGiveNotify?): Boolean {
            if (t != null) {
                val rewardGiverId = t.userId
                val userId = callManager.getPeerUid()
                if (userId != null && rewardGiverId == userId) {
                    return true
                }
            }
            return false
        }

        override fun onReceive(data: MatchRewardGiveNotify) {
            handleRewardGiveNotify(data)
        }
    }

    /**
     * Registering as a call listener lets room state drive the per-call subscriptions handled in
     * onRoomStateChanged.
     */
    init {
        callManager.addCallListener(this)
        App.instance.networkService.subscribe(matchOrderNotifyListener)
    }

    /**
     * Entering a room subscribes the reward and show-profile listeners, and leaving unsubscribes
     * them. Other states change nothing.
     */
    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        when (toState) {
            RoomState.ROOM_IN -> {
                registerListeners(flowStateInfo)
            }

            RoomState.ROOM_LEAVE -> {
                unregisterListeners(flowStateInfo)
            }

            else -> {}
        }
    }

    private fun registerListeners(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.subscribe(takenRewardListener)
        App.instance.networkService.subscribe(showUserInfoListener)
    }

    private fun unregisterListeners(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.unsubscribe(takenRewardListener)
        App.instance.networkService.unsubscribe(showUserInfoListener)
    }

    // Falls back to the cached device id when there is no Google user id
    private fun getMatchUserId(): String {
        val googleUserId = App.instance.googleService.getGoogleUserId()
        return if (googleUserId.isEmpty()) {
            App.instance.deviceIdService.getDeviceId()
        } else {
            googleUserId
        }
    }

    // region Api call
    override suspend fun updateGender(gender: Gender, isGentleWoman: Boolean): Resource<Long> {
        val deviceId = App.instance.deviceIdService.getDeviceId()
        val startTime = SystemClock.elapsedRealtime()
        val request = MatchRequest(
            startTime = startTime,
            isFemale = gender == Gender.FEMALE,
            googleUserId = getMatchUserId(),
            deviceUuId = deviceId,
            shouldMatchAnchor = isGentleWoman,
        )
        val result = callMatchHttpService.addVoiceMatching(request)
        return when (result) {
            is Resource.Failure -> {
                val error = CallErrorMapper.mapToCallError(result.error)
                // Only these two mapped errors zero the cached count and notify listeners. Every
                // failure is still returned in its mapped form.
                if (error is CallMatchNoChanceToMatch || error is CallMatchNoFreeTimesError) {
                    remainMatchTimes = 0
                    notifyRemainMatchTimesChanged()
                }
                Resource.Failure(error)
            }

            is Resource.Success -> {
                // Success does not decrement the cached count. Listeners are re-notified with the
                // cached value only when it is above zero.
                if (remainMatchTimes > 0) {
                    notifyRemainMatchTimesChanged()
                }
                Resource.Success(startTime)
            }
        }
    }

    override suspend fun fetchConfig(): Resource<MatchConfig> {
        val deviceId = App.instance.deviceIdService.getDeviceId()
        val googleUserId = getMatchUserId()
        val result = callMatchHttpService.getLorsafenChance(googleUserId, deviceId)
        return when (result) {
            is Resource.Success -> {
                // A success with no data returns CommonDataNullError and leaves all cached values
                // unchanged.
                val config = result.data.data ?: return Resource.Failure(CommonDataNullError())
                remainMatchTimes = config.remainTimes
                matchTimeout = config.timeout
                matchCoins = config.coins
                matchInterval = config.interval
                // Listeners are notified only after all four cached fields are updated, so the
                // getters already return the new config.
                notifyRemainMatchTimesChanged()
                Resource.Success(config)
            }

            is Resource.Failure -> {
                result
            }
        }
    }

    /**
     * Puts the argument into the request's startTime, the same field updateGender fills, and
     * returns the raw ApiResponse without error mapping.
     */
    override suspend fun fetchRecommendedUsers(pageIndex: Long): Resource<ApiResponse<MatchRecommend>> {
        return callMatchHttpService.queryVoiceMatching(MatchRequest(startTime = pageIndex))
    }

    /**
     * Sends the argument as startTime to cancelVoiceMatching and returns the raw response. No
     * cached state or listener is touched.
     */
    override suspend fun fetchOrderDetail(pageIndex: Long): Resource<ApiResponse<Any>> {
        return callMatchHttpService.cancelVoiceMatching(MatchRequest(startTime = pageIndex))
    }

    /**
     * Failures are mapped through CallErrorMapper, unlike fetchConfig. A success with null data
     * becomes CommonDataNullError.
     */
    override suspend fun takeOrder(orderId: String, recommendTarget: Int): Resource<MatchOrder> {
        val request = OrderTakeRequest(orderId, recommendTarget)
        val response = callMatchHttpService.takeMatchOrder(request)
        Logger.logResult("tag_call_match", "takeMatchOrder, orderId:$orderId", response)
        return when (response) {
            is Resource.Success -> {
                val info = response.data.data ?: return Resource.Failure(CommonDataNullError())
                Resource.Success(info)
            }

            is Resource.Failure -> {
                Resource.Failure(CallErrorMapper.mapToCallError(response.error))
            }
        }
    }

    /**
     * Needs an active call peer, and a failure from requirePeerUid is returned as is. A fetched
     * profile also goes to listeners through onUserMatched, the same path the show-profile push
     * takes.
     */
    override suspend fun fetchUserInfo(): Resource<UserInfo> {
        val remoteInfo = callManager.requirePeerUid()
        if (remoteInfo is Resource.Failure) {
            return remoteInfo
        }
        val uid = (remoteInfo as Resource.Success<Long>).data
        val result = callMatchHttpService.showUserinfo(uid)
        return when (result) {
            is Resource.Success -> {
                val info = result.data.data ?: return Resource.Failure(CommonDataNullError())
                handlePublicUserInfo(info)
                Resource.Success(info)
            }
            is Resource.Failure -> {
                result
            }
        }
    }

    // endregion

    override fun addListener(l: CallMatchListener) {
        listeners.add(l)
    }

    override fun removeListener(l: CallMatchListener) {
        listeners.remove(l)
    }

    /**
     * The getter names do not match their values. getMatchStatus returns remaining times,
     * getDuration the interval, getStartTime the timeout and getQueueSize the coin price.
     */
    override fun getMatchStatus(): Int = remainMatchTimes

    override fun getDuration(): Long = matchInterval

    override fun getStartTime(): Long = matchTimeout

    /**
     * Returns the cached price (coins) of a paid match from the match config.
     */
    override fun getQueueSize(): Int = matchCoins

    private fun notifyRemainMatchTimesChanged() {
        listeners.forEach { it.onMatchStatusChanged(remainMatchTimes) }
    }

    /**
     * Runs on the UI thread and removes the float only if it still shows the same order id. A
     * taken or cancel notice for another order leaves the current float in place.
     */
    private fun removeMatchOrderFloatView(matchOrderInfo: MatchOrderInfo) {
        Logger.log("tag_call_match", "removeMatchOrderFloatView, matchOrderInfo:$matchOrderInfo")
        runOnUi {
            val floatData = matchOrderFloatView?.callMatchOrderFloatData ?: return@runOnUi
            if (floatData.orderInfo.orderId != matchOrderInfo.orderId) return@runOnUi
            WindowManagerProxy.windowManager.removeView(matchOrderFloatView!!)
            matchOrderFloatView = null
        }
    }

    /**
     * Loads the order sender's profile on a background coroutine to choose the wording. If the
     * lookup fails, no notification is shown. Tapping the notification routes to take_order with
     * order_id and user_type, which TakeOrderUriHandler_IBinder reads.
     */
    private fun showMatchOrderNotification(matchOrderNotify: MatchOrderNotify) {
        CoroutineScope(Dispatcher.background()).launch {
            val matchOrderInfo = matchOrderNotify.matchOrderInfo
            val result = ProfileModule.instance.getUserInfoByUid(matchOrderInfo.uid, scene = GetProfileScene.CALL_MATCH_NOTIFICATION)
            when (result) {
                is Resource.Success -> {
                    val userInfo = result.data
                    // Any gender code other than FEMALE's, including an unset one, gets the man
                    // wording.
                    val showContent = if (userInfo.gender == Gender.FEMALE.gender) {
                        ResourceUtils.getString(R.string.call_match_order_tip, ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_woman))
                    } else {
                        ResourceUtils.getString(R.string.call_match_order_tip, ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_man))
                    }
                    // The channel is created before the notification is posted to it.
                    val channel = "notification.call"
                    NotificationUtil.createNotificationChannel(channel)
                    val notification = PushNotification(
                        PushMessage(
                        System.currentTimeMillis(), PushMessageType.CALL.type,
                        ResourceUtils.getString(R.string.call_match_voice),
                        showContent, null,
                        "wenext://lama/call/match/take_order?order_id=${matchOrderInfo.orderId}&user_type=${matchOrderNotify.userType}"
                    ), channel)
                    NotificationUtil.showPushNotification(notification)
                }
                is Resource.Failure -> {}
            }
        }
    }

    /**
     * If a float already exists, the new order's data is swapped into it, so a newer order
     * replaces the one shown. Otherwise a new float is created through the factory and added to
     * the window manager.
     */
    private fun addMatchOrderFloatView(matchOrderInfo: MatchOrderInfo, type: Int) {
        Logger.log("tag_call_match", "addMatchOrderFloatView, matchOrderInfo:$matchOrderInfo")
        runOnUi {
            val orderFloatView = matchOrderFloatView
            if (orderFloatView != null) {
                orderFloatView.updateFloatData(CallMatchOrderFloatData(2, matchOrderInfo, type))
            } else {
                // The self-removed callback clears the field, so the next order builds a new view
                // instead of updating a detached one. A factory result that is not a
                // CallMatchOrderFloatView becomes null, and then nothing is added.
                val view: CallMatchOrderFloatView? = floatViewFactory.createFloatView(
                    CallMatchOrderFloatData(2, matchOrderInfo, type)
                )?.also {
                    it.setOnSelfRemovedCallback {
                        Logger.log("tag_call_match", "onSelfRemovedCallback")
                        matchOrderFloatView = null
                    }
                } as? CallMatchOrderFloatView
                matchOrderFloatView = view
                if (view != null) {
                    WindowManagerProxy.windowManager.addView(view)
                }
            }
        }
    }

    // region Dispatch
    private fun handleMatchOrder(matchOrderNotify: MatchOrderNotify) {
        Logger.log("tag_call_match", "handleMatchOrder, matchOrderNotify:$matchOrderNotify")
        // This preference gates every order type, including the taken and cancel notices that
        // would remove a float.
        if (!CallMatchLocalService.showMatchOrder) return
        val type = matchOrderNotify.opType
        // A sent order is shown, a taken or cancelled order removes its float, and any other op
        // type is ignored.
        if (type == OrderOpType.SEND_ORDER.type) {
            // In background a system notification is shown instead of the float view
            if (AppUtil.isBackground()) {
                showMatchOrderNotification(matchOrderNotify)
            } else {
                addMatchOrderFloatView(matchOrderNotify.matchOrderInfo, matchOrderNotify.userType)
            }
        } else if (type == OrderOpType.TAKEN_ORDER.type || type == OrderOpType.CANCEL_ORDER.type) {
            removeMatchOrderFloatView(matchOrderNotify.matchOrderInfo)
        }
    }

    private fun handlePublicUserInfo(info: UserInfo) {
        Logger.log("tag_call_match", "handlePublicUserInfo, userInfo:$info")
        listeners.forEach { it.onUserMatched(info) }
    }

    /**
     * Only rewards whose receiver is the current user reach listeners. A currency code that
     * Currency.fromValue does not recognise drops the push without notifying anyone.
     */
    private fun handleRewardGiveNotify(notify: MatchRewardGiveNotify) {
        Logger.log("tag_call_match", "handleRewardGiveNotify, notify:$notify")
        if (notify.receiverId == ProfileModule.instance.getSelfUserId()) {
            val type = Currency.fromValue(notify.currencyType.toByte()) ?: return
            listeners.forEach { it.onCurrencyChanged(type, notify.amount) }
        }
    }
    // endregion
}

/**
 * Creating the manager on first access registers the call listener and the match-order
 * subscription, so the first read of this property has those side effects.
 */
val callMatchManager: ICallMatchManager by lazy { CallMatchManager() }
