package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.DynamicLinkType

/**
 * What the share service needs to build a dynamic link: the link domain, the app's package on
 * Google Play, its App Store id, and the URL prefix of each kind of link. The app hands one in
 * through setShareConfig at start.
 */
interface ShareConfig {
    val domain: String

    val packageName: String

    val appStoreId: String

    fun getDynamicLinkPrefix(dynamicLinkType: DynamicLinkType): String
}
