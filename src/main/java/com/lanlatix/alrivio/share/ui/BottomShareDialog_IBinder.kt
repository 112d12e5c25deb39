/*
 * Copies share extras from a BottomShareDialog's arguments into its fields. When the bundle is
 * null or a key is absent, getString yields null and the field keeps its current value.
 */
package com.lanlatix.alrivio.share.ui

import com.lanlatix.frame.router.RouterBinder

class BottomShareDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        with(target as BottomShareDialog) {
            shareImageUrl = arguments?.getString("extra_share_image_url") ?: shareImageUrl
            deeplink = arguments?.getString("extra_share_deeplink") ?: deeplink
            shareLink = arguments?.getString("extra_share_link") ?: shareLink
            shareText = arguments?.getString("extra_share_text") ?: shareText
            source = arguments?.getString("extra_share_source") ?: source
            shareSuffixText = arguments?.getString("extra_share_suffix_text") ?: shareSuffixText
        }
    }
}
