/*
 * Copies the "extra_banners" parcelable list from a BannerDialog's arguments into banners; missing
 * arguments leave it null, and any other target fails the cast.
 */
package com.lanlatix.alrivio.operation.banner

import com.lanlatix.frame.router.RouterBinder

class BannerDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as BannerDialog
        target.banners = target.arguments?.getParcelableArrayList("extra_banners")
    }
}
