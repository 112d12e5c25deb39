/*
 * Declares the callback RedPacketRainSkinViewBinder invokes when an unlocked skin card is tapped.
 */
package com.lanlatix.alrivio.game.redpacket.viewbinder

import app.redpacket2.RedPacketRainSkin

interface RedPacketSkinListener {
    fun onSkinClick(item: RedPacketRainSkin)
}
