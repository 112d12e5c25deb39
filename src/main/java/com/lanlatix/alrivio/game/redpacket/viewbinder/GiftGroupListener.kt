/*
 * Declares the callback GiftGroupViewBinder invokes when a gift group row is tapped.
 */
package com.lanlatix.alrivio.game.redpacket.viewbinder

import app.redpacket2.RedPacketGiftTemplate

interface GiftGroupListener {
    fun onGiftGroupClick(item: RedPacketGiftTemplate)
}
