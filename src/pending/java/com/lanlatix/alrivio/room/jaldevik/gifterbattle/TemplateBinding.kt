/*
 * Singleton function that binds an existing view to GifterBattleTrackBinding, usable wherever a
 * view-to-binding function is expected.
 */
package com.lanlatix.alrivio.room.jaldevik.gifterbattle

import android.view.View
import app.room.binding.GifterBattleTrackBinding

internal object TemplateBinding : Function1<View, GifterBattleTrackBinding> {
    override fun invoke(p1: View) = GifterBattleTrackBinding.bind(p1)
}
