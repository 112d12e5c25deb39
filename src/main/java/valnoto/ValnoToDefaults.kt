/*
 * Holds shared constants for the lucky-bag and coin visuals: drawables, pixel sizes scaled from 80
 * with scaleToInt, box sizes, gradient colours and stops, and one Random.
 */
package valnoto

import android.graphics.Color
import androidx.annotation.DrawableRes
import com.lanlatix.alrivio.R
import unitconvert.scaleToInt
import java.util.Random

object ValnoToDefaults {
    val iconRes = R.drawable.common_lucky_bag_ic
    val bagIcons = intArrayOf(R.drawable.common_lucky_bag_ic)
    /**
     * label is the object's only var, so a write is seen by every reader of ValnoToDefaults.
     */
    var label:String=""
    val width = 80.scaleToInt()
    val height = 80.scaleToInt()
    /**
     * Each read builds a new array, so a caller that edits the result does not change what other
     * callers get.
     */
    val gradientColors: IntArray
        get() {
            return intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFBC"))
        }
    val gradientStops: FloatArray
        get() {
            return floatArrayOf(0f, 1f)
        }
    val hiddenIds = intArrayOf()

    @DrawableRes
    val coinIconRes = R.drawable.common_red_packet_coin_ic
    val coinSizeDp = 48
    val boxWidth = 260
    val boxHeight = 260

    val random: Random=Random()
    val gradientColorsEmpty: IntArray= intArrayOf()

}
