/*
 * Opens the share-to-friends dialog from a web page request. The handler picks the
 * ShareActivityInfo for the app language from imInfos, lets extInfo override it field by field,
 * and passes the result as arguments to a fragment the router creates at /share/share_to_friends.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.message.datasource.ShareActivityInfo
import com.lanlatix.alrivio.module.message.datasource.ShareActivityLanguageContent
import com.lanlatix.alrivio.share.data.ShareLinkSource
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import jscallback.JsCallback

class ShowShareToFriendsDialogHandler : WebBridgeHandler<ShowShareToFriendsDialogReq, Any> {
    override val methodName: String
        get() = "showShareToFriendsDialog"

    override fun handle(data: ShowShareToFriendsDialogReq, callback: JsCallback<Any>?) {
        // Success is sent before any checks, so the page gets a reply even when no dialog is
        // shown.
        callback?.success(Any())
        val activity = AppUtil.currentActivity as? FragmentActivity ?: return
        val languageCode = App.instance.languageManager.languageCode
        // The current language is tried first, then "en": for "fr" with only "en" present, the
        // English entry is used. If neither is found, handle returns early, so the !! never sees
        // null.
        val info = (data.imInfos?.get(languageCode) ?: data.imInfos?.get("en")).also {
            if (it == null) {
                callback?.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
                return
            }
        }!!
        // When extInfo is absent, info stands in, so each fallback below resolves to the same
        // object.
        val extInfo: ShareActivityInfo = data.extInfo ?: info
        val dialog = Router.createFragment("/share/share_to_friends") as BaseDialogFragment?
        val arguments = Bundle().apply {
            putInt("extra_share_type", data.type)
            // Invite requests get only the share type, and the content and text extras are left
            // unset.
            if (!data.isInvite) {
                val content = ShareActivityLanguageContent(data.imInfos)
                putParcelable("extra_share_activity_info", content)
                putString("extra_share_image_url", extInfo.imgUrl ?: info.imgUrl)
                putString("extra_share_deeplink", extInfo.deeplink ?: info.deeplink)
                putString("extra_share_text", extInfo.title ?: info.title)
                putString("extra_share_suffix_text", extInfo.desc ?: info.desc)
                putString("extra_share_source", ShareLinkSource.ActivityShare.source)
            }
        }
        // If the router returns no fragment, both calls are skipped and nothing appears.
        dialog?.arguments = arguments
        dialog?.show(activity.supportFragmentManager)
    }

}
