/*
 * Video room member seat: after the shared video decors it adds an avatar decor, the video mic
 * decor, a name decor and the diamonds, coins and BriroNix decors.
 */
package com.lanlatix.alrivio.room.jaldevik.video

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.decor.CoinsDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.DiamondsDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.BriroNixDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.NameDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.AvatarDecorView as VideoMicAvatarDecorView
import videodecor.VideoMicDecorView
import unitconvert.UnitConverter

class VideoRoomMemberSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVideoRoomSeatView(context, attrs, defStyleAttr) {
    override fun setupDecors() {
        super.setupDecors()
        // The avatar decor is given the room_video_mic_decor_ic drawable before it is attached.
        attachDecor(VideoMicAvatarDecorView(dynamicLayers).apply { setAvatarResId(R.drawable.room_video_mic_decor_ic) })
        attachDecor(VideoMicDecorView(dynamicLayers))
        // The second argument is false, where the owner seat passes true; the third is a scaled
        // 16.
        attachDecor(NameDecorView(dynamicLayers, false, UnitConverter.scaleIntToInt(16)))
        attachDecor(DiamondsDecorView(dynamicLayers))
        attachDecor(CoinsDecorView(dynamicLayers))
        attachDecor(BriroNixDecorView(dynamicLayers))
    }
}
