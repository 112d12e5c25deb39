/*
 * Sets PartyBannerPreviewActivity.bannerUrl from the "extra_banner_url" string extra, keeping the
 * current value when the intent or extra is absent.
 */
package com.lanlatix.alrivio.party.eidt

import com.lanlatix.frame.router.RouterBinder

class PartyBannerPreviewActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as PartyBannerPreviewActivity
        val intent = target.intent
        target.bannerUrl = intent?.getStringExtra("extra_banner_url") ?: target.bannerUrl
    }
}
