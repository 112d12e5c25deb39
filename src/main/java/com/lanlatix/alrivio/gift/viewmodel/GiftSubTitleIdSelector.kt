/*
 * Maps each gift subtitle message to its subTitleId as an Int key selector.
 */
package com.lanlatix.alrivio.gift.viewmodel

import com.lanlatix.alrivio.module.gift.data.GiftSubTitleMsg

internal object GiftSubTitleIdSelector : (GiftSubTitleMsg) -> Int {
    override fun invoke(it: GiftSubTitleMsg): Int {
        return it.subTitleId
    }

}
