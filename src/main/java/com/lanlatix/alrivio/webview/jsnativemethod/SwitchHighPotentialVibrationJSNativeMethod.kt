/*
 * Handles switchHighPotentialVibration by asking ProfileModule to update the high-potential
 * vibration decoration, then returning the switch state that comes back. The work runs in a new
 * coroutine scope on the IO dispatcher, so handle returns at once and the callback fires later
 * from that coroutine.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import jscallback.JsCallback
import app.webview.bridge.WebBridgeHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class SwitchHighPotentialVibrationJSNativeMethod : WebBridgeHandler<SwitchHighPotentialVibrationReq, SwitchHighPotentialVibrationRes?> {
    override val methodName: String = "switchHighPotentialVibration"

    override fun handle(data: SwitchHighPotentialVibrationReq, callback: JsCallback<SwitchHighPotentialVibrationRes?>?) {
        CoroutineScope(Dispatcher.IO).launch {
            // When open is true the value sent for the decoration key is "1"; when it is false the
            // value is "0".
            when (val response = ProfileModule.instance.fetchDecorationByKey(
                DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT,
                if (data.open) "1" else "0"
            )) {
                is Resource.Success -> {
                    val decor = response.data as? CommonSwitchDecor
                    // If the data is missing or is not a CommonSwitchDecor, isOn is false even on
                    // success.
                    val isOn = decor?.open == true
                    callback?.onSuccess(SwitchHighPotentialVibrationRes(isOn))
                }

                is Resource.Failure -> {
                    callback?.onError(JSResponse.JSError.CLIENT_ERROR)
                }

                else -> return@launch
            }
        }
    }
}
