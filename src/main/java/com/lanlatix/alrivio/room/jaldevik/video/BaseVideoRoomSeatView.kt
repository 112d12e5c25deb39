/*
 * Abstract base for video room seats that builds its layers from VideoSeatDecorIds and attaches
 * the decors shared by the owner and member seats. Subclasses add their own decors after calling
 * this setupDecors.
 */
package com.lanlatix.alrivio.room.jaldevik.video

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import com.lanlatix.alrivio.room.jaldevik.BaseDefaultSeatView
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.AvatarFrameDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.CpEffectDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent
import com.lanlatix.alrivio.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.IntimacyEffectDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.MuteDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.SpeakingMicDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.SpeakingRippleDecorView
import unitconvert.UnitConverter

abstract class BaseVideoRoomSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr), DecorComponent {
    /**
     * The base size comes from UnitConverter.scaleIntToInt(47) and is fixed when the view is
     * constructed.
     */
    override var baseSize = UnitConverter.scaleIntToInt(47)

    override fun createDynamicLayers(): DecorDynamicLayers {
        return DecorDynamicLayers(this, VideoSeatDecorIds.getDecorIds())
    }

    /**
     * Subclasses must call super so that the seven shared decors are attached before their own;
     * this method does not call the parent's setupDecors.
     */
    @CallSuper
    override fun setupDecors() {
        attachDecor(EmotionDecorView(dynamicLayers))
        attachDecor(AvatarFrameDecorView(dynamicLayers))
        attachDecor(MuteDecorView(dynamicLayers))
        attachDecor(SpeakingRippleDecorView(dynamicLayers))
        attachDecor(SpeakingMicDecorView(dynamicLayers))
        attachDecor(CpEffectDecorView(dynamicLayers))
        attachDecor(IntimacyEffectDecorView(dynamicLayers))
    }
}
