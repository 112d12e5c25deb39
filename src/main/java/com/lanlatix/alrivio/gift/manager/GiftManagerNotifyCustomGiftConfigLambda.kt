/*
 * View callback for dispatch that shows the captured custom gift config on the given view.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.CustomGiftConfig
import gift.listener.GiftView

internal class GiftManagerNotifyCustomGiftConfigLambda(private val config: CustomGiftConfig): (GiftView) -> Unit {
    override fun invoke(it: GiftView) {
        it.showCustomGiftConfig(config)
    }
}
