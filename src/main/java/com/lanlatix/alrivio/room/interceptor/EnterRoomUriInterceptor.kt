/*
 * Route interceptor that joins a chat room before letting navigation to it continue. intercept
 * requires a FragmentActivity and launches the work in a coroutine, so the chain is resolved later
 * through abort or proceed. enterRoomWithFinish wraps the chain in ActivityFinishingChain, which
 * can finish the calling activity however the route ends. enterRoomInner works out the room from
 * the intent. If the user is already in that room, it proceeds without joining. Otherwise it
 * checks the media channel and the session, sends the join request behind a progress dialog, and
 * resets room-wide modules before proceeding.
 */
package com.lanlatix.alrivio.room.interceptor

import app.toast.ActivityToasts
import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.NetworkUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.ProgressDialog
import com.lanlatix.alrivio.error.CommonFunctionBlockError
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.entereffect.entereffect.EnterEffectModule
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.member.manager.onlineAudienceManager
import com.lanlatix.alrivio.room.sdk.data.RoomJoinNeedPwdError
import com.lanlatix.alrivio.room.sdk.data.RoomJoinPwdError
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.room.stat.RoomQualityStatEvent
import com.lanlatix.frame.base.Resource
import stat.events.EnterRoomEvent
import interceptor.Interceptor
import com.lanlatix.frame.room.data.JoinRoomRequest
import app.room.JoinRoomRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger
import app.view.ResourceUtils
import app.room.support.RoomLoadTimer
import route.RouteRequest
import stat.share.ShareLinkEnterRoomEvent
import app.toast2.toastIfFailed

/**
 * 进入房间的路由拦截器
 */
class EnterRoomUriInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain) {
        // Only a FragmentActivity works here, because the progress dialog and the password dialog
        // are shown through its supportFragmentManager.
        val activity = chain.request.context as? FragmentActivity
        if (activity == null) {
            Logger.e("tag_room_enter_room", "EnterRoomUriInterceptor, activity is null")
            chain.abort()
            return
        }

        // intercept returns before the room is joined. The launched coroutine later calls abort or
        // proceed on the chain.
        CoroutineScope(Dispatcher.mainImmediate()).launch {
            enterRoomWithFinish(activity, chain)
        }
    }

    private suspend fun enterRoomWithFinish(activity: FragmentActivity, chain: Interceptor.Chain) {
        RoomLoadTimer.setStartTime(SystemClock.elapsedRealtime())
        val request = chain.request
        val intent = request.intent
        // Both flags are read once and handed to the wrapper, which uses them on abort as well as
        // on proceed. The deep link flag counts only when the activity really is a
        // RouterDeepLinkActivity.
        val finishActivityExtra = intent.getBooleanExtra("extra_success_finish_activity", false)
        val isActivityDeepLink = intent.getBooleanExtra("extra_finish_deeplink_activity", false) && activity is RouterDeepLinkActivity

        enterRoomInner(activity, ActivityFinishingChain(chain, finishActivityExtra, activity, isActivityDeepLink, request))
    }

    private suspend fun enterRoomInner(activity: FragmentActivity, chain: Interceptor.Chain) {
        RoomLoadTimer.reset(SystemClock.elapsedRealtime())
        val request = chain.request
        val intent = request.intent
        // 房间信息
        var isFromDeeplink = false
        // Without a parcelled EnterRoomInfo, the intent is handled as a deep link and "room_id" is
        // parsed as a Long. For example, "123" gives EnterRoomInfo(123, DEEPLINK.from), while
        // "abc", "0" or a missing id give null. The share-link stat event is sent in every such
        // case, before the id is validated.
        val enterRoomInfo = intent.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info") ?: let {
            val roomIdStr = intent.getStringExtra("room_id")
            val inviterSid: String? = intent.getStringExtra("inviter_sid")
            val roomId = roomIdStr?.toLongOrNull()
            ShareLinkEnterRoomEvent(CommonEventValue.Action.ENTER_ROOM).also {
                it.roomIdParam.setValue(roomId.toString())
                it.inviterParam.setValue(inviterSid.toString())
            }.send()
            isFromDeeplink = true
            if (roomId != null && roomId > 0L) EnterRoomInfo(roomId, JoinRoomFrom.DEEPLINK.from) else null
        }
        // A parcelled EnterRoomInfo with roomId 0 is also rejected here, because only the deep
        // link branch checks the id itself.
        if (enterRoomInfo == null || enterRoomInfo.roomId == 0L) {
            chain.abort()
            Logger.e("tag_room_enter_room", "EnterRoomUriInterceptor, enterRoomInfo is null / roomId is 0, abort()")
            return
        }
        // 若房间信息存在则设置到拦截器的数据中
        intent.putExtra("extra_enter_room_info", enterRoomInfo)

        // 如果进入不同房间的意图，则告知媒体管理器资源冲突
        val currentRoomId = wpRoomService().roomSession.getCurrentRoomId()
        // Entering the room the user is already in skips the media check, the session check and
        // the join request, and proceeds at once.
        if (currentRoomId != null && currentRoomId == enterRoomInfo.roomId) {
            chain.proceed(request)
        } else {
            // 1. 请求媒体通道使用权
            val requestMediaResp = App.instance.mediaManager.checkConflict(MediaInfo2(
                MediaType.CHAT_ROOM.type, ResourceUtils.getString(R.string.room_chat)))
            // Any Failure from the media manager ends the route before a join is requested.
            if (requestMediaResp is Resource.Failure) {
                Logger.e("tag_room_enter_room", "EnterRoomUriInterceptor, media conflict fail, abort()")
                chain.abort()
                return
            }

            // 2. 加入房间前的检查
            if (currentRoomId != null && currentRoomId > 0) {
                val checkResult = wpRoomService().roomSession.enterRoom(activity, enterRoomInfo)
                if (checkResult is Resource.Failure) {
                    Logger.i("tag_room_enter_room", "EnterRoomUriInterceptor, checkBeforeJoinRoom fail, abort()")
                    chain.abort()
                    return
                }
            }

            RoomLoadTimer.setNetworkBegin(SystemClock.elapsedRealtime())
            // 3. 进入房间
            val dialog = ProgressDialog.Builder()
                .message(ResourceUtils.getString(R.string.room_entering_room))
                .build()
            dialog.show(activity.supportFragmentManager, "ProgressDialog")
            EnterEffectModule.clearEffects()

            // startTime is taken after the dialog appears. The reported duration therefore covers
            // the join request and the handling of its result, but not the earlier checks.
            val startTime = SystemClock.elapsedRealtime()
            val joinRoomRes = wpRoomService().roomSession.requestRoomJoin(
                JoinRoomRequest(
                    enterRoomInfo.roomId,
                    enterRoomInfo.from,
                    enterRoomInfo.password
                )
            )
            dialog.dismiss()
            RoomLoadTimer.setNetworkEnd(SystemClock.elapsedRealtime())
            val isSuccess = joinRoomRes is Resource.Success
            if (isSuccess) {
                Logger.i("tag_room_enter_room", "EnterRoomUriInterceptor, join room success, proceed()")
                // State from any previous room (audience list, gift state, level module) is reset
                // before the route proceeds into the new room.
                onlineAudienceManager.clear()
                GiftModule.setShowFloatingGift(true)
                GiftModule.resetState()
                EnterRoomEvent().send()
                LevelModule.release()
                chain.proceed(request)
            } else if (joinRoomRes is Resource.Failure) {
                Logger.e("tag_room_enter_room", "EnterRoomUriInterceptor, join room fail(${joinRoomRes.error.serverCode}), abort()")
                // Both password errors open the password dialog instead of showing a toast. The
                // route is still aborted below.
                if (joinRoomRes.error is RoomJoinPwdError || joinRoomRes.error is RoomJoinNeedPwdError) {
                    showPasswordDialog(activity, enterRoomInfo, intent.extras)
                } else {
                    // Deep link entries report the failure through toastIfFailed. Other entries
                    // report it through ActivityToasts on the activity.
                    if (isFromDeeplink) {
                        toastIfFailed(joinRoomRes)
                    } else {
                        ActivityToasts.showRequestError(activity, joinRoomRes)
                    }
                    if (joinRoomRes.error is CommonFunctionBlockError) {
                        // The block error may carry a JoinRoomRes. Its reason and expire are
                        // passed to AccountModule, and they are null when the data is absent or of
                        // another type.
                        val data = joinRoomRes.error.data as? JoinRoomRes
                        AccountModule.updateUserInfo(data?.reason, data?.expire)
                    }
                }
                chain.abort()
            }
            // The quality event is sent on success and on failure. errorCode is set only on
            // failure.
            RoomQualityStatEvent.create(RoomQualityStatEvent.Action.JOIN_ROOM).also {
                it.result.set(if (isSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                if (joinRoomRes is Resource.Failure) {
                    it.errorCode.set(joinRoomRes.error.statError)
                }
                it.from.set(enterRoomInfo.from)
                it.duration.set(SystemClock.elapsedRealtime() - startTime)
            }.send()
        }
    }

    private fun showPasswordDialog(activity: FragmentActivity, enterRoomInfo: EnterRoomInfo, bundle: Bundle?) {
        val passwordFragment = Router.getFragment("/room/enter_room_input_password") as BaseDialogFragment?
        if (passwordFragment != null) {
            // The extras passed in already hold the enter room info written above. The new Bundle
            // is used only when the bundle is null.
            passwordFragment.arguments = bundle ?: Bundle().also {
                it.putParcelable("extra_enter_room_info", enterRoomInfo)
            }
            passwordFragment.show(activity.supportFragmentManager)
        }
    }

    /**
     * Wraps the real chain so that ending the route, by abort or by proceed, also finishes the
     * calling activity when either flag is set and NetworkUtil.isInvalid(activity) is false.
     */
    private class ActivityFinishingChain(
        private val chain: Interceptor.Chain,
        private val finishActivityExtra: Boolean,
        private val activity: FragmentActivity,
        private val finishDeepLink: Boolean,
        private val routeRequest: RouteRequest,
    ) : Interceptor.Chain {

        override fun getRequest(): RouteRequest {
            return chain.request
        }

        override fun abort() {
            if (finishActivityExtra && !NetworkUtil.isInvalid(activity)) {
                activity.finish()
            }
            if (finishDeepLink && !NetworkUtil.isInvalid(activity)) {
                activity.finish()
            }
            chain.abort()
        }

        /**
         * innerRequest is not used. The request captured at construction is forwarded, with its
         * context possibly swapped below.
         */
        override fun proceed(innerRequest: RouteRequest) {
            if (finishActivityExtra && !NetworkUtil.isInvalid(activity)) {
                activity.finish()
            }
            if (finishDeepLink && !NetworkUtil.isInvalid(activity)) {
                activity.finish()
            }
            // Once the activity is finishing or gone, the request continues with the application
            // context instead of the activity.
            if (NetworkUtil.isInvalid(activity)) {
                routeRequest.context = AppUtil.app
            }
            // The UI stage of RoomLoadTimer starts just before the route moves on to its target.
            RoomLoadTimer.setUiStart(SystemClock.elapsedRealtime())
            chain.proceed(routeRequest)
        }
    }

}
