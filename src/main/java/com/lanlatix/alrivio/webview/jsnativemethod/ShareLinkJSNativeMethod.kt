/*
 * Handles the web page's "shareLink" bridge call in one of two ways: it shares a link to Facebook,
 * WhatsApp or the system share sheet, or it opens the moment editor with the request's text and
 * image. handle() stores weak references to the hosting BaseActivity and the JS callback and
 * clears shareUrl, and shareCallback later reads these shared fields to dismiss the loading dialog
 * and answer the page. For the three link channels, getShareLink first resolves a URL, and only a
 * non-empty one is passed to the share manager. The moment path works on an IO coroutine, turns
 * the image into a local path or a network URL, then switches to the UI dispatcher to route.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import app.webview.bridge.WebBridgeHandler
import jscallback.JsCallback
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.module.moment.data.MomentEditPhotoItemData
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.share.getShareManager
import com.lanlatix.alrivio.webview.WebViewWrapper
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import app.helpers.isBase64Image
import app.helpers.saveBase64Image
import app.helpers.saveBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster
import java.lang.ref.WeakReference

class ShareLinkJSNativeMethod(private val webView: WebViewWrapper) : WebBridgeHandler<ShareLinkReq, Any> {

    /**
     * Holds the link resolved by the latest handle() call so onSuccess can return it, and one
     * instance shares it across calls.
     */
    private var shareUrl: String? = null
    /**
     * Weak references keep the handler from holding the page's activity and callback alive, so
     * once they are collected, dismissing and replying are skipped.
     */
    private var activityRef: WeakReference<BaseActivity>? = null
    private var callbackRef: WeakReference<JsCallback<Any>?>? = null

    override val methodName: String
        get() = "shareLink"

    /**
     * One callback instance serves the Facebook, WhatsApp and system channels, and answers through
     * whatever activityRef and callbackRef hold when it fires.
     */
    private val shareCallback = object : ShareCallback {
        override fun onCancel() {
            activityRef?.get()?.dismissLoadingDialog()
            // Cancelling is reported to the page with the same CLIENT_DENIED code as a failure.
            callbackRef?.get()?.onError(JSError.CLIENT_DENIED)
        }

        override fun onSuccess(channel: ShareChannel) {
            activityRef?.get()?.dismissLoadingDialog()
            callbackRef?.get()?.onSuccess(ShareLinkRes(shareUrl.orEmpty()))
        }

        override fun onFailure(channel: ShareChannel, errorCode: Int, errorMsg: String?) {
            // 1: the target app is not installed
            if (errorCode == 1) {
                Toaster.toastText(ResourceUtils.getString(R.string.common_no_install, ShareModule.getChannelName(channel)))
            }
            activityRef?.get()?.dismissLoadingDialog()
            // Every failure code, including the not-installed case, ends with the dialog closed
            // and CLIENT_DENIED sent.
            callbackRef?.get()?.onError(JSError.CLIENT_DENIED)
        }
    }

    override fun handle(data: ShareLinkReq, callback: JsCallback<Any>?) {
        // Without a BaseActivity host, the method returns before storing anything and the page
        // gets no reply.
        val activity = this.webView.getWebViewCallback()?.activity as? BaseActivity ?: return
        this.activityRef = WeakReference(activity)
        this.callbackRef = WeakReference(callback)
        this.shareUrl = null
        // 客户端分享
        when {
            // Channels are matched on their channelName string, and any string not listed falls to
            // the final branch.
            data.channel == ShareChannel.FB.channelName -> {
                activity.showLoadingDialog()
                getShareLink(activity, data) { link ->
                    shareUrl = link
                    // An empty link means the share manager is never called, so shareCallback will
                    // not close the dialog and it must be closed here.
                    if (link.isNullOrEmpty()) {
                        activity.dismissLoadingDialog()
                        callback?.onError(JSError.CLIENT_ERROR)
                    } else {
                        // Facebook gets only the bare link, while WhatsApp and the system sheet
                        // get composed text plus the image.
                        com.lanlatix.frame.share.shareManager().shareLink(activity, ShareChannel.FB, link, shareCallback)
                    }
                }
            }

            data.channel == ShareChannel.WHATSAPP.channelName -> {
                activity.showLoadingDialog()
                getShareLink(activity, data) { link ->
                    shareUrl = link
                    if (link.isNullOrEmpty()) {
                        activity.dismissLoadingDialog()
                        callback?.onError(JSError.CLIENT_ERROR)
                    } else {
                        com.lanlatix.frame.share.shareManager().shareText(
                            activity,
                            ShareChannel.WHATSAPP,
                            data.img.orEmpty(),
                            composeShareText(data.title, data.desc, link),
                            shareCallback
                        )
                    }
                }
            }

            data.channel == ShareChannel.SYSTEM.channelName -> {
                activity.showLoadingDialog()
                getShareLink(activity, data) { link ->
                    shareUrl = link
                    if (link.isNullOrEmpty()) {
                        activity.dismissLoadingDialog()
                        callback?.onError(JSError.CLIENT_ERROR)
                    } else {
                        com.lanlatix.frame.share.shareManager().shareText(
                            activity,
                            ShareChannel.SYSTEM,
                            data.img.orEmpty(),
                            composeShareText(data.title, data.desc, link),
                            shareCallback
                        )
                    }
                }
            }

            data.channel == ShareChannel.MOMENT.channelName -> {
                // A moment needs an image or a description, and the request is rejected before any
                // loading dialog is shown.
                if (data.img.isNullOrEmpty() && data.desc.isNullOrEmpty()) {
                    callback?.onError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
                    return
                }

                activity.showLoadingDialog()
                CoroutineScope(Dispatcher.io()).launch {
                    // A millisecond timestamp gives each saved image its own file name, so
                    // repeated shares do not overwrite one another.
                    val imageFileName = "share_" + System.currentTimeMillis() + ".jpg"
                    val photo = MomentEditPhotoItemData()
                    when {
                        // The branches are tried in order: network URL kept as is, content URI
                        // decoded and saved, base64 data saved, and anything else treated as a
                        // file path.
                        URLUtil.isNetworkUrl(data.img) -> {
                            photo.photoUrl = data.img
                        }

                        URLUtil.isContentUrl(data.img) -> {
                            // If the activity is already gone, the coroutine stops without calling
                            // back to the page.
                            val context = activityRef?.get()?.applicationContext ?: run {
                                dismissLoadingOnUi()
                                return@launch
                            }
                            // Only URIs whose resolver MIME type starts with "image/" are
                            // accepted.
                            if (!isImageContentUri(context, data.img)) {
                                callbackRef?.get()
                                    ?.onError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
                                dismissLoadingOnUi()
                                return@launch
                            }
                            // Stream errors are logged and treated like a failed decode, and
                            // either one stops the flow with only the dialog dismissed.
                            val bitmap = try {
                                context.contentResolver.openInputStream(Uri.parse(data.img))
                                    ?.use { inputStream -> BitmapFactory.decodeStream(inputStream) }
                            } catch (e: Exception) {
                                Logger.e(TAG, "open content uri err:${e.message}")
                                null
                            } ?: run {
                                dismissLoadingOnUi()
                                return@launch
                            }
                            // The decoded bitmap is written to a local file, and the string form
                            // of the result's data becomes the photo path.
                            val saveResult = saveBitmap(bitmap, imageFileName)
                            if (saveResult !is Resource.Success) {
                                callbackRef?.get()
                                    ?.onError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
                                dismissLoadingOnUi()
                                return@launch
                            }
                            photo.photoPath = saveResult.data.toString()
                        }

                        isBase64Image(data.img) -> {
                            // This is null when img is null, and only an empty string counts as a
                            // failed save, so a null path flows on and ends with no photo list.
                            val path = data.img?.let { saveBase64Image(it, imageFileName) }
                            if (path != null && path.isEmpty()) {
                                callbackRef?.get()
                                    ?.onError(JSError.CLIENT_ERROR)
                                dismissLoadingOnUi()
                                return@launch
                            }
                            photo.photoPath = path
                        }

                        else -> {
                            val imagePath = data.img
                            // A null or empty img gives no photo, so the editor opens with the
                            // description only.
                            if (imagePath.isNullOrEmpty()) {
                                photo.photoPath = imagePath
                            } else {
                                // decodeFile returns null for a missing or non-image file.
                                val bitmap = BitmapFactory.decodeFile(imagePath)
                                if (bitmap == null) {
                                    callbackRef?.get()
                                        ?.onError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
                                    dismissLoadingOnUi()
                                    return@launch
                                }
                                val saveResult = saveBitmap(bitmap, imageFileName)
                                if (saveResult !is Resource.Success) {
                                    callbackRef?.get()
                                        ?.onError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
                                    dismissLoadingOnUi()
                                    return@launch
                                }
                                photo.photoPath = saveResult.data.toString()
                            }
                        }
                    }
                    // The single photo is sent when it has either a path or a URL, otherwise the
                    // extra is null.
                    val photoList = when {
                        !photo.photoPath.isNullOrEmpty() -> arrayListOf(photo)
                        !photo.photoUrl.isNullOrEmpty() -> arrayListOf(photo)
                        else -> null
                    }

                    // Dialog and navigation work must run on the UI dispatcher because this
                    // coroutine runs on IO.
                    withContext(Dispatcher.ui()) {
                        // The route is skipped when the weakly held activity has been collected,
                        // and navigation uses the activity captured in handle().
                        if (activityRef?.get() == null) return@withContext
                        activityRef?.get()?.dismissLoadingDialog()
                        // On success the moment path opens the editor and never invokes the JS
                        // callback.
                        Router.route(activity, "/moment/push")
                            .putExtra("extra_topic_content", data.desc)
                            .putExtra("extra_photo_list", photoList)
                            .navigate()
                    }
                }
            }

            else -> {
                // Unrecognised channels are answered with CLIENT_DENIED.
                callback?.onError(JSError.CLIENT_DENIED)
            }
        }
    }

    /**
     * Builds title, content and URL on separate lines; for example, title "Hi", content "Read" and
     * url "u" give "Hi\nRead\nu", a title with no content gives "Hi\n\nu", and with neither you
     * get just "u".
     */
    private fun composeShareText(title: String?, content: String?, url: String?): String {
        var text = content.orEmpty()
        if (!title.isNullOrEmpty()) {
            text = "$title\n$text"
        }
        if (text.isNotEmpty()) {
            text = "$text\n${url.orEmpty()}"
        } else {
            text = "${url.orEmpty()}"
        }
        return text
    }

    /**
     * A non-empty title asks the share manager for an INVITE dynamic link built from the request's
     * metadata, otherwise the raw link is passed through, and if both are missing the callback
     * gets null.
     */
    private fun getShareLink(activity: FragmentActivity, data: ShareLinkReq, callback: (String?) -> Unit) {
        when {
            !data.title.isNullOrEmpty() -> {
                getShareManager().shareWithCallback(
                    activity = activity,
                    source = data.source,
                    deeplink = data.deeplink.orEmpty(),
                    metaTitle = data.title,
                    metaDesc = data.desc.orEmpty(),
                    metaImageUrl = data.img.orEmpty(),
                    dynamicLinkType = DynamicLinkType.INVITE,
                    callback = {
                        if (it.isNullOrEmpty()) {
                            // An empty generated link becomes null, so callers need only one
                            // check.
                            callback.invoke(null)
                        } else {
                            callback.invoke(it)
                        }
                    })
            }
            !data.link.isNullOrEmpty() -> callback(data.link)
            else -> callback(null)
        }
    }

    /**
     * Lets IO-side exits close the dialog on the UI dispatcher.
     */
    private suspend fun dismissLoadingOnUi() {
        withContext(Dispatcher.ui()) { activityRef?.get()?.dismissLoadingDialog() }
    }

    /**
     * Returns false for a null value, an unknown MIME type or any resolver exception.
     */
    private fun isImageContentUri(context: Context, value: String?): Boolean {
        if (value == null) return false
        return try {
            // getType may return null, and comparing with true turns that into false.
            context.contentResolver.getType(Uri.parse(value))?.startsWith("image/") == true
        } catch (e: Exception) {
            Logger.e(TAG, "isImageContentUri err:${e.message}")
            false
        }
    }

    companion object {
        private const val TAG = "ShareLinkJSNativeMethod"
    }
}
