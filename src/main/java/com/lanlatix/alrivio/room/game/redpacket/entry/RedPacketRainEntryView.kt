/*
 * A layout that inflates its entry view into itself and starts the entry SVGA animation as soon as
 * it is constructed.
 */
package com.lanlatix.alrivio.room.game.redpacket.entry

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.LayoutRoomRedPacketRainEntryBinding

class RedPacketRainEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views directly under this layout.
     */
    val viewBinding = LayoutRoomRedPacketRainEntryBinding.inflate(LayoutInflater.from(context),this)

    init {
        viewBinding.anim.playAsset("red_packet_rain_entry.svga")
    }

}
