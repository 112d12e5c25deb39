/*
 * Builds share links through the share manager and decides OneLink mode from a cached global
 * config entry. isOneLinkEnabled parses the first GLOBAL_ONE_LINK config string with Gson into
 * OneLinkShowConfig and remembers its show flag in an instance field. Both share methods call it
 * first and pass the result on as enableOneLink. One returns a Resource from a suspend call; the
 * other delivers the link through a callback.
 */
package com.lanlatix.alrivio.share

import android.app.Activity
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.share.shareManager
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.Resource

class ShareLinkHelper {

    /**
     * Null means not yet resolved. It stays null whenever config?.show is null, for example when
     * there is no cached config or parsing fails, so those cases are read again on every call.
     */
    private var oneLinkEnabled: Boolean? = null

    /**
     * 判断是否启用 OneLink 模式
     */
    fun isOneLinkEnabled(): Boolean {
        // Once a non-null flag is stored, including false, the config is never read again for this
        // instance.
        oneLinkEnabled?.let { return it }

        val configs = getGlobalConfigManager().getCachedConfigs(GlobalConfigType.GLOBAL_ONE_LINK)
        // Only the first cached entry is parsed. A parse exception is logged and treated as no
        // config.
        val config = configs?.firstOrNull()?.let { json ->
            try {
                getGson().fromJson<OneLinkShowConfig>(json, object : TypeToken<OneLinkShowConfig>() {}.type)
            } catch (e: Exception) {
                AppHolder.get().logError("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }

        oneLinkEnabled = config?.show
        // A missing config or a null show gives false here without being cached.
        return config?.show == true
    }

    /**
     * 创建分享链接（自动处理 OneLink 和普通模式）
     */
    suspend fun shareWithLink(
        activity: Activity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        isVertical: Int = 0,
        dynamicLinkType: DynamicLinkType = DynamicLinkType.NORMAL
    ): Resource<String> {
        val enableOneLink = isOneLinkEnabled()

        return shareManager().createShareLink(
            activity = activity,
            source = source,
            deeplink = deeplink,
            metaTitle = metaTitle,
            metaDesc = metaDesc,
            metaImageUrl = metaImageUrl,
            isVertical = isVertical,
            dynamicLinkType = dynamicLinkType,
            enableOneLink = enableOneLink
        )
    }

    /**
     * 创建分享链接（带回调）
     */
    fun shareWithCallback(
        activity: Activity,
        source: String,
        deeplink: String,
        metaTitle: String,
        metaDesc: String,
        metaImageUrl: String,
        isVertical: Int = 0,
        dynamicLinkType: DynamicLinkType = DynamicLinkType.NORMAL,
        callback: (String?) -> Unit
    ) {
        val enableOneLink = isOneLinkEnabled()

        shareManager().createShareLinkWithCallback(
            activity = activity,
            source = source,
            deeplink = deeplink,
            metaTitle = metaTitle,
            metaDesc = metaDesc,
            metaImageUrl = metaImageUrl,
            isVertical = isVertical,
            dynamicLinkType = dynamicLinkType,
            enableOneLink = enableOneLink,
            callback = callback
        )
    }
}
