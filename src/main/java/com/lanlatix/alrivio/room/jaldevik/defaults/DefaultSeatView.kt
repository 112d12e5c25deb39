/*
 * Base seat view shared by owner and member seats. It builds its DecorDynamicLayers from the fixed
 * SeatDecorIds array and attaches the common decors: emotion, avatar, frame, mute, speaking, trick
 * gift and effect layers. Subclasses extend setupDecors and are required by CallSuper to call it.
 * The shown subclasses call it before adding their own decors.
 */
package com.lanlatix.alrivio.room.jaldevik.defaults

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import com.lanlatix.alrivio.room.jaldevik.BaseDefaultSeatView
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.AvatarDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.AvatarFrameDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.CpEffectDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.IntimacyEffectDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.MuteDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.SpeakingMicDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.SpeakingRippleDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.TrickGiftDecorView

open class DefaultSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr) {
    /**
     * Passes this view and the shared id array to the layer holder, so every seat of this class
     * uses the same decor id list.
     */
    override fun createDynamicLayers(): DecorDynamicLayers {
        return DecorDynamicLayers(this, SeatDecorIds.getDecorIds())
    }

    /**
     * Lint flags overrides that skip this call, since skipping it would drop all the common
     * decors.
     */
    @CallSuper
    override fun setupDecors() {
        attachDecor(EmotionDecorView(dynamicLayers))
        attachDecor(AvatarDecorView(dynamicLayers))
        attachDecor(AvatarFrameDecorView(dynamicLayers))
        attachDecor(MuteDecorView(dynamicLayers))
        attachDecor(SpeakingMicDecorView(dynamicLayers))
        attachDecor(TrickGiftDecorView(dynamicLayers))
        attachDecor(SpeakingRippleDecorView(dynamicLayers))
        attachDecor(CpEffectDecorView(dynamicLayers))
        attachDecor(IntimacyEffectDecorView(dynamicLayers))
    }
}
