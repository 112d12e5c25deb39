/*
 * Answers isFeatureSupported by checking whether AppFeature recognises the requested feature name.
 * A blank name fails with a request data type error. An unrecognised name still succeeds, with a
 * false result, so the page can tell bad input apart from an unsupported feature.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.lanlatix.alrivio.feature.AppFeature
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import jscallback.JsCallback
import app.webview.bridge.WebBridgeHandler
import app.log.Logger

class IsFeatureSupportedJSNativeMethod : WebBridgeHandler<IsFeatureSupportedReq, IsFeatureSupportedRes?> {
    override val methodName: String = "isFeatureSupported"

    override fun handle(data: IsFeatureSupportedReq, callback: JsCallback<IsFeatureSupportedRes?>?) {
        // 参数校验
        if (data.featureName.isBlank()) {
            Logger.e(TAG, "featureName is blank")
            callback?.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
            return
        }

        // 检查功能是否被应用支持
        val feature = AppFeature.fromFeatureName(data.featureName)
        if (feature == null) {
            // 未知功能返回 false
            Logger.w(TAG, "Unknown feature: ${data.featureName}, returning false")
            callback?.onSuccess(IsFeatureSupportedRes(false, data.featureName))
            return
        }

        // 应用视角的功能检查：功能已注册表示应用代码支持
        callback?.onSuccess(IsFeatureSupportedRes(true, data.featureName))
    }

    companion object {
        private const val TAG = "IsFeatureSupportedJSNativeMethod"
    }
}
