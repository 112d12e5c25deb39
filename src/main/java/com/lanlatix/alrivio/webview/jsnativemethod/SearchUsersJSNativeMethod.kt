/*
 * Opens a user-search screen from the page and returns the ids of the chosen users. The handler
 * registers a result launcher on the top activity's registry and launches it with the request's
 * scene and tip. It answers the JS callback once the result arrives.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.searchusers.SearchUsersContract
import app.searchusers.SearchUsersRequest
import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import jscallback.JsCallback

class SearchUsersJSNativeMethod : WebBridgeHandler<SearchUsersReq, SearchUsersRes> {

    /**
     * Set by each handle call and read by the result callback so the callback can unregister its
     * own launcher.
     */
    private var launcher: ActivityResultLauncher<SearchUsersRequest>? = null

    override val methodName: String
        get() = "searchUsers"

    override fun handle(
        data: SearchUsersReq, callback: JsCallback<SearchUsersRes>?
    ) {
        val activity = AppUtil.topActivity() as? FragmentActivity
        if (activity == null) {
            callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            return
        }
        // This register form takes no lifecycle owner, so the registration stays in place until
        // unregister runs in the result callback; the field is assigned before launch, so it is
        // set by the time the result arrives.
        launcher = activity.activityResultRegistry.register("searchUsers", SearchUsersContract()) {
            launcher?.unregister()
            callback?.onSuccess(SearchUsersRes(it.uidList))
        }
        launcher?.launch(SearchUsersRequest(data.scene, data.tip))
    }
}
