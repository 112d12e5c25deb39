/*
 * Supplies fixed sharing settings through the ShareConfig contract: a domain, a package name, a
 * store id, and one link prefix that is returned for every link type.
 */
package com.lanlatix.alrivio.share

import com.lanlatix.frame.share.ShareConfig
import com.lanlatix.frame.share.data.DynamicLinkType

class ShareDynamicLinkConfig : ShareConfig {
    override val domain: String = "app.example"

    override val packageName: String = "com.example.app"

    override val appStoreId: String = "YOUR_APP_STORE_ID"

    override fun getDynamicLinkPrefix(dynamicLinkType: DynamicLinkType): String = "https://link.app.example"
}
