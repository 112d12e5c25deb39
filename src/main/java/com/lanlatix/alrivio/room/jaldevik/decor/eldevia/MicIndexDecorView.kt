/*
 * Shows a mic seat's index as a small single-line label and restyles it by seat status.
 * showMicIndex saves the index and writes the text. changeStatus swaps the background and text
 * color, then replays the saved index through showMicIndex, so a status change also refreshes the
 * text. The label starts GONE: NONE hides it, while OUT and every other status show it.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.eldevia

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import app.view.ResourceUtils
import unitconvert.UnitConverter

class MicIndexDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<AppCompatTextView>(
    R.id.id_mic_seat_index_decor,
    dynamicLayers,
), MicIndexDecor, EldeViaStatusDecor {

    /**
     * Last index given to showMicIndex. It stays null until the first call, and while it is null
     * changeStatus only restyles and leaves the text as it is.
     */
    private var micIndex: Int? = null

    /**
     * When out is true the index is still saved, but the label shows the out string instead of a
     * number. Otherwise, with SUPER_MIC.index equal to k, index k shows "k" and index k+2 shows
     * "k+1".
     */
    override fun showMicIndex(index: Int, out: Boolean) {
        this.micIndex = index
        if (out) {
            withView {
                it.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.mic_grab_player_out)
            }
        } else {
            // Seats after the super mic are shown one number lower
            val indexName = if (index > MicIndex.SUPER_MIC.index) {
                (index - 1).toString()
            } else {
                index.toString()
            }
            withView {
                it.text = indexName
            }
        }
    }

    /**
     * The label's width wraps its text, and its height is ratio × 15. Start and end are tied to
     * the parent with horizontalBias 1.0, which pushes the label to the parent's end edge. Its top
     * lines up with the avatar's top.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            UnitConverter.floatToInt(ratio * 15f)
        ).apply {
            topToTop = R.id.id_mic_seat_avatar_decor
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            horizontalBias = 1.0f
        }
    }

    override fun createView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, UnitConverter.scaleIntToFloat(10))
            gravity = Gravity.CENTER
            maxLines = 1
            setLines(1)
            setIncludeFontPadding(false)
            setPadding(
                UnitConverter.scaleIntToInt(4),
                0,
                UnitConverter.scaleIntToInt(4),
                0
            )
            setBackgroundResource(R.drawable.room_seat_mic_grab_mic_index_bg)
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            visibility = View.GONE
        }
    }

    override fun onViewReady(view: AppCompatTextView) {
        super.onViewReady(view)
        // Only seats scaled below ratio 1.0 turn on uniform auto-size, from 3 to 10 dip in 1 dip
        // steps, so the text can shrink to fit the smaller ratio × 15 height.
        if (ratio < 1.0f) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                view,
                3,
                10,
                1,
                TypedValue.COMPLEX_UNIT_DIP
            )
        }
    }

    override fun changeStatus(status: EldeViaSeatStatus) {
        when (status) {
            EldeViaSeatStatus.NONE -> hide()
            // OUT dims the style and then replays the saved index as out, so the text becomes the
            // out string.
            EldeViaSeatStatus.OUT -> {
                show()
                withView {
                    it.setBackgroundResource(R.drawable.room_seat_mic_grab_mic_index_out_bg)
                    it.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80000000))
                }
                micIndex?.let {
                    showMicIndex(it, true)
                }
            }
            else -> {
                show()
                withView {
                    it.setBackgroundResource(R.drawable.room_seat_mic_grab_mic_index_bg)
                    it.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))

                }
                micIndex?.let {
                    showMicIndex(it, false)
                }
            }
        }
    }
}
