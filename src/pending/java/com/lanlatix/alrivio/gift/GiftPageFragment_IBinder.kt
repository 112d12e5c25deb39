/*
 * Copies the page type from a GiftPageFragment's arguments into its giftPageType field. With no
 * arguments the current value is kept, and a missing or non-GiftPageType entry sets it to null.
 */
package com.lanlatix.alrivio.gift

import com.lanlatix.frame.router.RouterBinder as FragmentBinder
import com.lanlatix.alrivio.gift.data.GiftPageType

class GiftPageFragment_IBinder : FragmentBinder {
    override fun bind(target: Any) {
        target as GiftPageFragment
        target.giftPageType = if (target.arguments == null) {
            target.giftPageType
        } else {
            target.arguments?.getSerializable(GiftPageFragment.EXTRA_PAGE_TYPE) as? GiftPageType
        }
    }
}
