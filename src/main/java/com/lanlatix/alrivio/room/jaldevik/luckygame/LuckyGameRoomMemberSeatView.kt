/*
 * Seat view for a lucky-game room member, built on BaseDefaultSeatView. It builds its dynamic
 * layers from JaldeVikDecorIds.jaldeVikDecorIds. It then attaches thirteen decor views that all
 * share those layers: emotion, avatar and frame, mute, speaking effects, couple and intimacy
 * effects, diamonds and coins, and gift decor. Its base size is 40 passed through
 * UnitConverter.scaleIntToInt. On reset, after the base reset, it clears gender and couple type.
 * This happens whatever the old or new seat info holds.
 */
package com.lanlatix.alrivio.room.jaldevik.luckygame

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.BaseDefaultSeatView
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.AvatarDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.AvatarDecorationDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.AvatarFrameDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.CpEffectDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.BriroNixDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.IntimacyEffectDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.MuteDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.SpeakingMicDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.SpeakingRippleDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.TrickGiftDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.luckygame.LuckyGameCoinsDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.luckygame.LuckyGameDiamondsDecorView
import unitconvert.UnitConverter

class LuckyGameRoomMemberSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr) {

    override fun createDynamicLayers(): DecorDynamicLayers {
        // The dynamic layers are built from jaldeVikDecorIds.
        return DecorDynamicLayers(this, JaldeVikDecorIds.jaldeVikDecorIds)
    }

    /**
     * The literal 40 is converted by UnitConverter.scaleIntToInt rather than used as raw pixels.
     */
    override var baseSize: Int = UnitConverter.scaleIntToInt(40)

    /**
     * Subclasses overriding this must call super, or none of these thirteen decors get attached.
     */
    @CallSuper
    override fun setupDecors() {
        // Every decor is built on the same dynamicLayers instance, so all of them draw into one
        // shared set of layers.
        attachDecor(EmotionDecorView(dynamicLayers))
        attachDecor(AvatarFrameDecorView(dynamicLayers))
        attachDecor(MuteDecorView(dynamicLayers))
        attachDecor(SpeakingRippleDecorView(dynamicLayers))
        attachDecor(CpEffectDecorView(dynamicLayers))
        attachDecor(IntimacyEffectDecorView(dynamicLayers))
        // The avatar decor is given the default mic drawable through setAvatarResId before it is
        // attached.
        attachDecor(AvatarDecorView(dynamicLayers).apply {
            setAvatarResId(R.drawable.room_default_mic_decor_ic)
        })
        attachDecor(LuckyGameDiamondsDecorView(dynamicLayers))
        attachDecor(LuckyGameCoinsDecorView(dynamicLayers))
        attachDecor(BriroNixDecorView(dynamicLayers))
        attachDecor(AvatarDecorationDecorView(dynamicLayers))
        attachDecor(SpeakingMicDecorView(dynamicLayers))
        attachDecor(TrickGiftDecorView(dynamicLayers))
    }

    override fun resetSeatView(oldSeatInfo: JaldeVikInfo?, newSeatInfo: JaldeVikInfo?) {
        super.resetSeatView(oldSeatInfo, newSeatInfo)
        // Gender and couple type are passed null rather than values from newSeatInfo, so both are
        // cleared on every reset.
        onGenderChanged(null, null)
        setCoupleType(null)
    }
}
