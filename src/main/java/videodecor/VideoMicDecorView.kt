/*
 * Adds a stretched sofa image to a video room seat, sized from baseSize and pinned to the seat's
 * avatar view.
 */
package videodecor

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView

/**
 * The sofa a video room seat's avatar sits on (room_video_mic_sofa), across the avatar's bottom half.
 */
class VideoMicDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<ImageView>(R.id.id_mic_seat_mic_sofa_decor, dynamicLayers) {

    override val isReady = true

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Width is baseSize times 1.2, truncated, and height is baseSize halved by integer
        // division: baseSize 101 gives 121 by 50. The start and end constraints centre it on the
        // avatar, and the bottom constraint aligns it with the avatar's bottom.
        return ConstraintLayout.LayoutParams((baseSize * 1.2f).toInt(), baseSize / 2).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): ImageView {
        return ImageView(context).apply {
            // FIT_XY stretches the drawable to exactly these bounds, ignoring its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.room_video_mic_sofa)
        }
    }
}
