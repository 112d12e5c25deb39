/*
 * Describes one top-family room effect to the effect framework. It holds the animation path and
 * notify payload, and it builds the view that plays them.
 */
package com.lanlatix.alrivio.room.family

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.room.data.TopFamilyRoomNotify
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle

class TopFamilyRoomEffectData(
    override val path: String,
    val notify: TopFamilyRoomNotify,
    override val duration: Long = 25000L,
    override val priority: String = BroadcastStyle.defaultPriority()
) : BaseEffectInfo<TopFamilyRoomEffectView>() {
    override fun createView(
        ctx: Context,
        set: AttributeSet?,
        defStyle: Int
    ): TopFamilyRoomEffectView {
        // Each call builds a new view. That view's play casts this object back to read notify.
        return TopFamilyRoomEffectView(
            ctx, set, defStyle
        )
    }
}
