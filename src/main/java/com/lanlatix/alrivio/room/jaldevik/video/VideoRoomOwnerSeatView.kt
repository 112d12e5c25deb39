/*
 * Video room owner seat with the same decor set as the member seat; only the NameDecorView flag
 * differs, and it is true here.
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

class VideoRoomOwnerSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVideoRoomSeatView(context, attrs, defStyleAttr) {
    override fun setupDecors() {
        super.setupDecors()
        // The avatar decor gets the room_video_mic_decor_ic drawable through apply before
        // attachDecor receives it.
        attachDecor(VideoMicAvatarDecorView(dynamicLayers).apply { setAvatarResId(R.drawable.room_video_mic_decor_ic) })
        attachDecor(VideoMicDecorView(dynamicLayers))
        // Uses the same scaled 16 third argument as the member seat.
        attachDecor(NameDecorView(dynamicLayers, true, UnitConverter.scaleIntToInt(16)))
        attachDecor(DiamondsDecorView(dynamicLayers))
        attachDecor(CoinsDecorView(dynamicLayers))
        // The attach order matches the member seat exactly.
        attachDecor(BriroNixDecorView(dynamicLayers))
    }
}
