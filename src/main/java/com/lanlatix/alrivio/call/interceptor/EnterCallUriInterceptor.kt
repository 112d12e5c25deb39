/*
 * Route interceptor that opens a voice call. It needs a FragmentActivity and the record audio
 * permission, then joins the room from the intent's EnterCallInfo on the UI dispatcher, and either
 * proceeds with the chain or aborts it. When callManager.callDuration equals the requested room
 * id, the chain proceeds without joining again. Otherwise a media conflict check runs, any other
 * current call is left, and joinCall runs behind a progress dialog. Each join attempt is reported
 * as a JOIN_CALL stat event.
 */
package com.lanlatix.alrivio.call.interceptor

import android.Manifest
import androidx.fragment.app.FragmentActivity
import app.log.Logger
import app.toast.ActivityToasts
import app.view.ResourceUtils
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.NetworkUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.call.R
import com.lanlatix.alrivio.call.manager.callManager
import com.lanlatix.alrivio.call.stat.CallStatEvent
import com.lanlatix.frame.commonui.widget.ProgressDialog
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.call.data.EnterCallInfo
import com.lanlatix.alrivio.module.call.data.LeaveCallReason
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.permission.PermissionUtils
import com.lanlatix.frame.base.Resource
import interceptor.Interceptor
import joincall.JoinCallReq as JoinCallRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EnterCallUriInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain) {
        val context = chain.request.context
        val activity = context as? FragmentActivity
        if (activity == null) {
            Logger.e("tag_call_enter", "EnterCallUriInterceptor, activity is null")
            chain.abort()
            return
        }
        PermissionUtils.request(activity).permission(Manifest.permission.RECORD_AUDIO).callback { isAllGranted ->
            if (isAllGranted) {
                // enterRoom suspends in joinCall, so it runs in a coroutine on the UI dispatcher,
                // which also lets it show dialogs and finish the activity.
                CoroutineScope(Dispatcher.ui()).launch {
                    enterRoom(activity, chain)
                }
            } else {
                Logger.e("tag_call_enter", "EnterCallUriInterceptor, record audio not grant")
                chain.abort()
            }
        }
    }

    private suspend fun enterRoom(activity: FragmentActivity, chain: Interceptor.Chain) {
        val request = chain.request
        val intent = request.intent
        // Without EnterCallInfo there is no room to join, so the route is aborted.
        val enterCallInfo = intent.getParcelableExtra<EnterCallInfo>("extra_enter_call_info")
        val successFinishActivity = intent.getBooleanExtra("extra_success_finish_activity", false)
        if (enterCallInfo == null) {
            chain.abort()
            Logger.e("tag_call_enter", "EnterCallUriInterceptor, enterCallInfo is null")
            return
        }
        val callRoomId = callManager.callDuration
        // For the same room the chain only proceeds, with no conflict check, no join and no stat
        // event.
        if (callRoomId != null && callRoomId == enterCallInfo.roomId) {
            chain.proceed(request)
            if (successFinishActivity && !NetworkUtil.isInvalid(activity)) {
                activity.finish()
            }
            return
        }
        // A media conflict aborts before the current call is left, so a refused switch keeps that
        // call.
        val mediaResult = App.instance.mediaManager.checkConflict(MediaInfo2(MediaType.CHAT_1V1.type, ResourceUtils.getString(R.string.call_voice)))
        if (mediaResult is Resource.Failure) {
            chain.abort()
            return
        }
        // At this point the value is either null or a different room; a positive value is left
        // before the new room is joined.
        if (callRoomId != null && callRoomId > 0) {
            callManager.leaveCall(LeaveCallReason.ENTER_OTHER_MEDIA)
        }
        val progressDialog = ProgressDialog.Builder().message(ResourceUtils.getString(R.string.call_entering_call)).build()
        progressDialog.show(activity.supportFragmentManager, "ProgressDialog")
        val joinCallResult = callManager.joinCall(JoinCallRequest(enterCallInfo.roomId, enterCallInfo.from, enterCallInfo.peerUid))
        // Dismissed once joinCall returns, on success and on failure alike.
        progressDialog.dismiss()
        val isSuccess = joinCallResult is Resource.Success
        if (isSuccess) {
            // When NetworkUtil.isInvalid returns true, the request proceeds with the application
            // context, and the activity stays open even if extra_success_finish_activity is set.
            val isConnect = NetworkUtil.isInvalid(activity)
            if (isConnect) {
                request.context = AppUtil.getContext()
            }
            chain.proceed(request)
            if (successFinishActivity && !isConnect) {
                activity.finish()
            }
            // Floating gifts are switched on only after a successful join.
            GiftModule.setShowFloatingGift(true)
        } else if (joinCallResult is Resource.Failure) {
            chain.abort()
            ActivityToasts.showRequestError(activity, joinCallResult)
        }
        // Sent once joinCall has returned. A Failure gives result FAILED plus the error's
        // statError, while a Success gives SUCCESS with no error set.
        CallStatEvent(CallStatEvent.Action.JOIN_CALL).run {
            roomId.set(enterCallInfo.roomId)
            result.set(if (isSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            if (joinCallResult is Resource.Failure) {
                error.set(joinCallResult.error.statError)
            }
            source.set(enterCallInfo.from.from)
            send()
        }
    }
}
