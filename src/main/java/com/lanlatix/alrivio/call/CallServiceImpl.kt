/*
 * Implements the call service used by other modules. hangUp stops the keep-alive foreground
 * service, and showCallFloat starts it. Other members create the match view model, the call's
 * float view and a MediaSession. When a conflicting media starts, that session makes the call
 * leave with the ENTER_OTHER_MEDIA reason. isCallMatchShow turns the fetched match config into a
 * plain visibility flag.
 */
package com.lanlatix.alrivio.call

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.call.manager.callManager
import com.lanlatix.alrivio.call.match.manager.callMatchManager
import com.lanlatix.alrivio.call.match.view.CallMatchOrderFloatData
import com.lanlatix.alrivio.call.match.view.CallMatchOrderFloatView
import com.lanlatix.alrivio.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.alrivio.call.service.KeepForegroundService
import com.lanlatix.alrivio.call.viewmodel.CallViewModelFactory
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.call.ICallService
import com.lanlatix.alrivio.module.call.data.LeaveCallReason
import com.lanlatix.frame.base.Resource
import app.item.SelectableItem
import app.toggle.SwitchListener as ICallMatchViewModel
import app.view.ResourceUtils

class CallServiceImpl : ICallService {
    override fun hangUp() {
        KeepForegroundService.stopKeepCallForeground()
    }

    override fun createCallViewModel(owner: ViewModelStoreOwner): ICallMatchViewModel {
        // ViewModelProvider returns the CallMatchViewModel already held by this owner, using the
        // factory only when none exists yet.
        return ViewModelProvider(owner, CallViewModelFactory()).get(CallMatchViewModel::class.java)
    }

    /**
     * A getter, so each read builds a new MediaSession object over the shared callManager.
     */
    override val mediaSession: MediaSession get() {
        return object : MediaSession {
            override fun getUserId(): Long? = callManager.callDuration
            override fun getConflictConfig(): MediaConflictConfig =
                MediaConflictConfig(MediaInfo2(MediaType.CHAT_1V1.type, ResourceUtils.getString(R.string.call_voice)), false)

            override suspend fun refreshConfig(): Resource<out Any>? {
                return callManager.requestCallMatch()
            }

            override suspend fun leaveMedia(): Resource<out Any>? {
                callManager.leaveCall(LeaveCallReason.ENTER_OTHER_MEDIA, true)
                // Reports success no matter how leaveCall went.
                return Resource.Success(Any())
            }

            override suspend fun checkPermission(): Boolean {
               return callManager.isInCall
            }

        }
    }

    /**
     * The service is its own implementation.
     */
    override fun getService(): ICallService {
      return this
    }

    override fun showCallFloat() {
        KeepForegroundService.startKeepCallForeground()
    }

    override fun hideCallFloat() {
        callMatchManager
    }

    override suspend fun isInCall(): Boolean = callManager.isInCall

    suspend fun isCallMatchShow(): Boolean {
       // Only a successful fetch yields its isShow flag; any failure counts as not shown.
       return when (val callConfig = callMatchManager.fetchConfig()) {
            is Resource.Success -> {
                val data = callConfig.data.isShow
                data
            }
            is Resource.Failure -> false
        }
    }

    override fun createFloatView(data: SelectableItem): BaseFloatView {
      // The cast throws ClassCastException unless data is a CallMatchOrderFloatData.
      return CallMatchOrderFloatView(data as CallMatchOrderFloatData)
    }
}
