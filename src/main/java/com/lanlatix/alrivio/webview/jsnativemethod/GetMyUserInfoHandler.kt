/*
 * Answers the page's getMyUserInfo bridge call by passing ProfileModule.selfUserInfo to the
 * callback unchanged.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import jscallback.JsCallback

class GetMyUserInfoHandler : WebBridgeHandler<Any, UserInfo> {
    override val methodName: String
        get() = "getMyUserInfo"

    override fun handle(data: Any, callback: JsCallback<UserInfo>?) {
        // When selfUserInfo is null, neither success nor error is sent back to the page.
        ProfileModule.selfUserInfo?.let { callback?.success(it) }
    }
}
