/*
 * Handles a routed take-order request. Before handle runs, TakeOrderUriHandler_IBinder fills
 * orderId and userType from the intent extras. handle then calls callMatchManager.takeOrder in a
 * new IO coroutine. On success it opens the call chat screen for the returned room and sends a
 * success stat. On failure it toasts the error and sends a failed stat. handle returns straight
 * away, and the coroutine scope it launches in is not tied to any lifecycle.
 */
package com.lanlatix.alrivio.call.match.handler

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.call.match.manager.callMatchManager
import com.lanlatix.alrivio.call.match.stat.CallMatchStatEvent
import com.lanlatix.alrivio.module.call.data.EnterCallInfo
import com.lanlatix.alrivio.module.call.data.JoinCallFrom
import com.lanlatix.alrivio.module.call.data.RewardInfo
import app.router.dispatch.RouteDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger
import com.lanlatix.frame.base.Resource
import route.RouteRequest
import app.toast2.toastIfFailed

class TakeOrderUriHandler : RouteDispatcher() {
    /**
     * Set by the binder from the order_id extra, and kept as it is when the extra is missing.
     */
    var orderId: String? = null
    /**
     * Set from the user_type extra, which may come as a string or an int. It is forwarded to
     * takeOrder as the recommend target.
     */
    var userType: Int = 0

    override fun handle(request: RouteRequest) {
        // A null or empty id stops here after logging, so no request is made and no stat is sent.
        if (orderId.isNullOrEmpty()) {
            Logger.log("tag_call_match", "take order handle, order id is null")
            return
        } else {
            Logger.log("tag_call_match", "take order handle, orderId:$orderId, userType:$userType")
        }
        CoroutineScope(Dispatcher.IO).launch {
            val result = callMatchManager.takeOrder(orderId!!, userType)
            if (result is Resource.Success) {
                val data = result.data
                // When no activity is current, navigation is skipped but the success stat below is
                // still sent.
                AppUtil.currentActivity?.let {
                    // The reward flag passed to RewardInfo is maxRevenue > 0. For example,
                    // maxRevenue 0 gives a reward flag of false, while the duration, currency and
                    // amount are passed through as they are.
                    Router.build(it, "/call/chat")
                        .putExtra(
                            "extra_enter_call_info",
                            EnterCallInfo(
                                peerUid = data.firstUid(),
                                roomId = data.roomInfo.roomId,
                                from = JoinCallFrom.MATCH,
                                rewardInfo = RewardInfo(
                                    data.maxRevenue > 0,
                                    data.rewardDuration,
                                    data.currency,
                                    data.maxRevenue
                                )
                            )
                        )
                        .start()
                }
                CallMatchStatEvent(CallMatchStatEvent.Action.TAKE_ORDER).apply {
                    // Inside apply, the bare name orderId is the event's field, so the handler's
                    // value needs the this@TakeOrderUriHandler qualifier.
                    orderId.set(this@TakeOrderUriHandler.orderId)
                    id.set(data.roomInfo.callId)
                    type.set(userType)
                    this.result.set(CommonEventValue.Result.SUCCESS)
                }.send()
            } else if (result is Resource.Failure) {
                // The failure stat carries only the order id and result, and has no call id or
                // type.
                result.toastIfFailed()
                CallMatchStatEvent(CallMatchStatEvent.Action.TAKE_ORDER).apply {
                    orderId.set(this@TakeOrderUriHandler.orderId)
                    this.result.set(CommonEventValue.Result.FAILED)
                }.send()
            }
        }

    }
}
