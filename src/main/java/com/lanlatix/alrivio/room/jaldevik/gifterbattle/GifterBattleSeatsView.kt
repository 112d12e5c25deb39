/*
 * Seat view for the gifter battle mode that fills in the two hooks of BaseDefaultSeatView.
 * createDynamicLayers builds the layer set from the ids in GifterBattleSeatDecorIds. setupDecors
 * attaches eight decor views, and each one is built around the dynamicLayers property, so they all
 * work on the layers that set provides. Per-seat behaviour therefore comes from the base class
 * plus whichever decors are attached here.
 */
package com.lanlatix.alrivio.room.jaldevik.gifterbattle

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.jaldevik.BaseDefaultSeatView
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.AvatarDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.AvatarFrameDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.CpEffectDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.IntimacyEffectDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.MuteDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.SpeakingMicDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.TrickGiftDecorView

class GifterBattleSeatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr) {

    /**
     * The decors are attached in a fixed order, and all eight share the one dynamicLayers object
     * instead of creating views of their own.
     */
    override fun setupDecors() {
        attachDecor(EmotionDecorView(dynamicLayers))
        attachDecor(AvatarDecorView(dynamicLayers))
        attachDecor(AvatarFrameDecorView(dynamicLayers))
        attachDecor(MuteDecorView(dynamicLayers))
        attachDecor(SpeakingMicDecorView(dynamicLayers))
        attachDecor(TrickGiftDecorView(dynamicLayers))
        attachDecor(CpEffectDecorView(dynamicLayers))
        attachDecor(IntimacyEffectDecorView(dynamicLayers))
    }

    /**
     * The layers the decors can reach are limited to the ids listed in GifterBattleSeatDecorIds,
     * bound to this view.
     */
    override fun createDynamicLayers(): DecorDynamicLayers {
        return DecorDynamicLayers(this, GifterBattleSeatDecorIds.seatDecorIds)
    }
}
