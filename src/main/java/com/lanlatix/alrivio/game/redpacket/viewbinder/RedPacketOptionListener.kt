/*
 * Declares the callback RedPacketOptionViewBinder invokes when an option row is tapped.
 */
package com.lanlatix.alrivio.game.redpacket.viewbinder

import app.redpacket.GameSkin as SelectableOption

interface RedPacketOptionListener {
    fun onOptionClick(item: SelectableOption)
}
