/*
 * Reads a string from the web layer's shared preferences for the page, keying the value per user
 * when the page asks for it.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import jscallback.JsCallback

class KVStorageGetJSNativeMethod: WebBridgeHandler<KVStorageGetReq, String> {

    override val methodName: String
        get() = "KVStorageGet"

    override fun handle(req: KVStorageGetReq, callback: JsCallback<String>?) {
        val scope = DataScope.fromValue(req.scope)

        // USER scope appends the signed-in user id, so key "theme" for user 42 reads "theme42";
        // any other scope reads the bare key.
        val key = req.key+if (scope == DataScope.USER) {  ProfileModule.instance.getSelfUserId().toString() } else { "" }
        val defaultValue = req.defaultValue?: ""
        // A null defaultValue becomes "", and a null from getString also falls back to that
        // default.
        val result = WebLocalService.instance.getPreferences().getString(key, defaultValue) ?: defaultValue

        callback?.onSuccess(result)
    }
}
