package com.lanlatix.frame.share

import android.app.Activity
import android.net.Uri
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.share.data.DynamicLinkType

/**
 * Makes the app's share links: a long dynamic link under the config's prefix for the link type,
 * carrying the app's deep link (with the share source) and the preview's title, text and image.
 * Opened where the app is installed, the deep link runs; elsewhere the store page of
 * [ShareConfig.packageName] / [ShareConfig.appStoreId] opens.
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
}

private val manager = ShareManager()

fun shareManager(): ShareManager = manager

fun getShareManager(): ShareManager = manager

/** The app's share settings (App's start-up task). */
fun setShareConfig(config: ShareConfig) = manager.setConfig(config)
