/*
 * Answers the page's isHighPotentialVibrationOpen call by loading the current user's decoration of
 * the high potential vibration prompt type and reporting whether its switch is on. The lookup runs
 * on the IO dispatcher. A failed lookup becomes a CLIENT_ERROR reply instead of a result.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import jscallback.JsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class IsHighPotentialVibrationOpenJSNativeMethod : WebBridgeHandler<Any, IsHighPotentialVibrationOpenRes> {
    override val methodName: String = "isHighPotentialVibrationOpen"

    override fun handle(data: Any, callback: JsCallback<IsHighPotentialVibrationOpenRes>?) {
        // The work runs off the calling thread, so the callback is invoked later from the IO
        // dispatcher.
        CoroutineScope(Dispatcher.ioDispatcher()).launch {
            val res = ProfileModule.let {
                val selfUid = it.getSelfUserId()
                it.fetchDecoration(selfUid, DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT)
            }
            when (res) {
                is Resource.Success -> {
                    // Data that is null or not a CommonSwitchDecor, or a switch whose open flag is
                    // not true, reports false rather than an error.
                    val highPotentialVibrationOpen = res.data.let { decorate ->
                        decorate as? CommonSwitchDecor
                    }
                    callback?.onSuccess(IsHighPotentialVibrationOpenRes(
                        highPotentialVibrationOpen?.open == true
                    ))
                }
                is Resource.Failure -> {
                    callback?.onError(JSResponse.JSError.CLIENT_ERROR)
                }
            }
        }
    }
}
