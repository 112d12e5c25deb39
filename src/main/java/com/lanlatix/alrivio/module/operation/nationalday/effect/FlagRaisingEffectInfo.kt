/*
 * Describes one flag-raising effect: the background media path, whether it starts muted, the
 * ranking data and a priority, and builds a FlagRaisingEffectView to show it.
 */
package com.lanlatix.alrivio.module.operation.nationalday.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.room.data.FlagRaisingNotify
import effectinfo.BaseEffectInfo

/**
 * 升旗的通用信息
 *
 */
class FlagRaisingEffectInfo(
    override val path: String,
    val muteOnPlay: Boolean,
    val notify: FlagRaisingNotify,
    override val priority: String
) : BaseEffectInfo<FlagRaisingEffectView>() {

    /**
     * Hands the inflation arguments to a new view; the effect data reaches the view only later,
     * through play().
     */
    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): FlagRaisingEffectView {
        return FlagRaisingEffectView(ctx, attrs, defStyleAttr)
    }
}
