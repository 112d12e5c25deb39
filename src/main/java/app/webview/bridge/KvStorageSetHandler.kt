/*
 * Writes a string sent from the web page into local preferences, under a per-user key for the user
 * scope.
 */
package app.webview.bridge

import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import com.lanlatix.alrivio.webview.jsnativemethod.DataScope
import jscallback.JsCallback

class KvStorageSetHandler : WebBridgeHandler<KVStorageSetReq, String> {

    override val methodName = "KVStorageSet"

    override fun handle(data: KVStorageSetReq, callback: JsCallback<String>?) {
        val scope = DataScope.fromValue(data.scope)
        // For USER scope the self user id is appended to the key, e.g. key "theme" and id 42 give
        // "theme42"; other scopes keep the key as sent.
        val key = data.key + if (scope == DataScope.USER) {
            ProfileModule.getSelfUserId()
        } else {
            ""
        }
        // A null value is stored as an empty string.
        val value = data.value ?: ""
        WebLocalService.getPreferenceProvider()().edit().putString(key, value).apply()
    }
}
