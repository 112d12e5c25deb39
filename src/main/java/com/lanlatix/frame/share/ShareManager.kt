package com.lanlatix.frame.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.FileUriUtil
import java.io.File

/**
 * Makes the app's share links: a long dynamic link under the config's prefix for the link type,
 * carrying the app's deep link (with the share source) and the preview's title, text and image.
 * Opened where the app is installed, the deep link runs; elsewhere the store page of
 * [ShareConfig.packageName] / [ShareConfig.appStoreId] opens.
 *
 * Shares to a channel send the text (and image) to the channel's app, or to the system share sheet
 * for [ShareChannel.SYSTEM], started for the channel's request code; the host activity hands its
 * results to [onActivityResult], which tells the share's [ShareCallback].
 */
class ShareManager internal constructor() {

    @Volatile
    private var config: ShareConfig? = null

    internal fun setConfig(config: ShareConfig) {
        this.config = config
    }

    /**
     * The share link of [deeplink]. [enableOneLink] asks for an AppsFlyer OneLink, whose SDK is
     * not part of this build: the dynamic link is made either way.
     */
    fun createShareLink(
        activity: Activity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        isVertical: Int = 0,
        dynamicLinkType: DynamicLinkType = DynamicLinkType.NORMAL,
        enableOneLink: Boolean = false,
    ): Resource<String> {
        val config = config ?: return Resource.Failure(AppError("share config not set"))
        val link = Uri.parse(deeplink).buildUpon()
            .appendQueryParameter("source", source)
            .appendQueryParameter("is_vertical", isVertical.toString())
            .build().toString()
        val shareLink = Uri.parse(config.getDynamicLinkPrefix(dynamicLinkType)).buildUpon()
            .appendQueryParameter("link", link)
            .appendQueryParameter("apn", config.packageName)
            .appendQueryParameter("isi", config.appStoreId)
            .appendQueryParameter("st", metaTitle)
            .appendQueryParameter("sd", metaDesc)
            .appendQueryParameter("si", metaImageUrl)
            .build().toString()
        return Resource.Success(shareLink)
    }

    /** [createShareLink], the link (null when it cannot be made) handed to [callback]. */
    fun createShareLinkWithCallback(
        activity: Activity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        isVertical: Int = 0,
        dynamicLinkType: DynamicLinkType = DynamicLinkType.NORMAL,
        enableOneLink: Boolean = false,
        callback: (String?) -> Unit,
    ) {
        val result = createShareLink(activity, source, deeplink, metaTitle, metaDesc, metaImageUrl, isVertical, dynamicLinkType, enableOneLink)
        callback((result as? Resource.Success)?.data)
    }

    private val callbacks = HashMap<Int, Pair<ShareChannel, ShareCallback?>>()

    /** Shares [text] to [channel]. */
    fun shareText(activity: Activity, channel: ShareChannel, text: String, callback: ShareCallback?) =
        send(activity, channel, text, null, callback)

    /** [shareImage]: the image goes along when [imageUrl] is given. */
    fun shareText(activity: Activity, channel: ShareChannel, imageUrl: String, text: String, callback: ShareCallback?) =
        shareImage(activity, channel, imageUrl, text, callback)

    /** Shares [link] to [channel]; the channel's app shows the link's preview. */
    fun shareLink(activity: Activity, channel: ShareChannel, link: String, callback: ShareCallback?) =
        send(activity, channel, link, null, callback)

    /**
     * Shares [text] with the image at [imageUrl] (a local path or a content uri) to [channel]. A
     * web image goes as a link after the text; without an image only the text goes.
     */
    fun shareImage(activity: Activity, channel: ShareChannel, imageUrl: String?, text: String, callback: ShareCallback?) {
        val image = when {
            imageUrl.isNullOrEmpty() || URLUtil.isNetworkUrl(imageUrl) -> null
            URLUtil.isContentUrl(imageUrl) -> Uri.parse(imageUrl)
            else -> File(imageUrl.removePrefix("file://")).takeIf { it.exists() }?.let { FileUriUtil.getUri(activity, it) }
        }
        val content = if (image == null && URLUtil.isNetworkUrl(imageUrl)) listOf(text, imageUrl).filter { !it.isNullOrEmpty() }.joinToString("\n") else text
        send(activity, channel, content, image, callback)
    }

    fun share(activity: Activity, channel: ShareChannel, imageUrl: String?, text: String, callback: ShareCallback?) =
        shareImage(activity, channel, imageUrl, text, callback)

    fun shareLinkToChannel(activity: Activity, channel: ShareChannel, imageUrl: String?, text: String, callback: ShareCallback?) =
        shareImage(activity, channel, imageUrl, text, callback)

    fun shareImageToChannel(activity: Activity, channel: ShareChannel, link: String, callback: ShareCallback?) =
        shareLink(activity, channel, link, callback)

    private fun send(activity: Activity, channel: ShareChannel, text: String, image: Uri?, callback: ShareCallback?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = if (image == null) "text/plain" else "image/*"
            putExtra(Intent.EXTRA_TEXT, text)
            if (image != null) {
                putExtra(Intent.EXTRA_STREAM, image)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            if (channel.packageName.isNotEmpty()) setPackage(channel.packageName)
        }
        val start = if (channel.packageName.isEmpty()) Intent.createChooser(intent, null) else intent
        try {
            callbacks[channel.requestCode] = channel to callback
            activity.startActivityForResult(start, channel.requestCode)
        } catch (e: ActivityNotFoundException) {
            callbacks.remove(channel.requestCode)
            callback?.onFailure(channel, ShareCallback.ERROR_NOT_INSTALLED, e.message)
        }
    }

    /**
     * The result of a share started here. The apps that take a share give no result code, so
     * coming back from one counts as shared.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val (channel, callback) = callbacks.remove(requestCode) ?: return
        callback?.onSuccess(channel)
    }
}

private val manager = ShareManager()

fun shareManager(): ShareManager = manager

fun getShareManager(): ShareManager = manager

/** The app's share settings (App's start-up task). */
fun setShareConfig(config: ShareConfig) = manager.setConfig(config)
