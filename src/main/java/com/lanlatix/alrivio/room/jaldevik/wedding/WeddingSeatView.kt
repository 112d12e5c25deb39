/*
 * Wedding mic seat view. It builds its layer container from WeddingSeatDecorIds and attaches
 * wedding avatar, frame, name and identity decors next to the shared emotion, mute, mic, cp and
 * intimacy decors. Mic index changes go only to the decors that implement WeddingIdentityDecor.
 * The decors in setupDecors are built on dynamicLayers, so that property must hold the layers from
 * createDynamicLayers before setupDecors runs.
 */
package com.lanlatix.alrivio.room.jaldevik.wedding

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.jaldevik.BaseDefaultSeatView
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.CpEffectDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.IntimacyEffectDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.MuteDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.SpeakingMicDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.wedding.WeddingAvatarDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.wedding.WeddingAvatarFrameDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.wedding.WeddingIdentityDecor
import com.lanlatix.alrivio.room.jaldevik.decor.wedding.WeddingIdentityDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.wedding.WeddingNameDecorView

class WeddingSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr), WeddingIdentityDecor {

    override fun createDynamicLayers(): DecorDynamicLayers {
        // This view's layers are the ones named by the wedding id list, not a default set.
        return DecorDynamicLayers(this, WeddingSeatDecorIds.getDecorIds())
    }

    /**
     * Each decor gets the same dynamicLayers and is attached in the order written.
     */
    override fun setupDecors() {
        // 表情
        attachDecor(EmotionDecorView(dynamicLayers))
        // 用户头像
        attachDecor(WeddingAvatarDecorView(dynamicLayers))
        // 头像框
        attachDecor(WeddingAvatarFrameDecorView(dynamicLayers))
        // Mute
        attachDecor(MuteDecorView(dynamicLayers))
        // 通话中话筒
        attachDecor(SpeakingMicDecorView(dynamicLayers))
        // 名字等级
        attachDecor(WeddingNameDecorView(dynamicLayers, false))
        // 身份
        attachDecor(WeddingIdentityDecorView(dynamicLayers))
        // cp 标识
        attachDecor(CpEffectDecorView(dynamicLayers))
        // 亲密度特效
        attachDecor(IntimacyEffectDecorView(dynamicLayers))
    }

    /**
     * This view implements WeddingIdentityDecor itself and passes the index, null included, on to
     * each attached decor of that type.
     */
    override fun onMicIndexChanged(index: Int?) {
        // If getDecorSet returns null, the safe call skips the loop and nothing is forwarded.
        getDecorSet(WeddingIdentityDecor::class.java)?.forEach { decor->
            decor.onMicIndexChanged(index)
        }
    }
}
