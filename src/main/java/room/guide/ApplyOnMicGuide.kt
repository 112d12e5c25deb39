/*
 * Builds and shows a room guide bubble whose tip text depends on the label passed at construction.
 * buildGuide adds a GuideBuilder to the GuideManager of the current guide session and shows the
 * result. The tip uses an anonymous GuideLayout that fills in the text view once it is inflated
 * and nudges the arrow offset after the base layout has placed it. The guide is set as cancelable,
 * does not intercept touches, is delayed and has priority 0.
 */
package room.guide

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.view.ResourceUtils
import com.lanlatix.alrivio.room.R
import guide.BaseGuide
import guideconfig.GuideBuilder
import guideconfig.GuideConfig
import guideconfig.GuideManager
import guidelayout.GuideLayout
import guidelayout.GuideMarginInfo
import guidelayout.GuideOffset
import unitconvert.UnitConverter

class ApplyOnMicGuide(
    override val guideType: String,
    private val guideLabel: String
) : BaseGuide() {

    override fun buildGuide(): GuideConfig {
        return GuideManager[guideSession()].add(
            GuideBuilder()
                .setLabel(guideLabel)
                .setTip(
                    R.string.tag_room_apply_on_mic,
                    object : GuideLayout(R.layout.layout_apply_on_mic_guide, Gravity.TOP or Gravity.CENTER_HORIZONTAL, isLeft = true) {
                        override fun onInflated(view: View) {
                            super.onInflated(view)
                            val tipTv = view.findViewById<AppCompatTextView>(R.id.tip_tv)
                            // The same label is also given to the builder. Any label other than
                            // these three leaves the tip text empty.
                            tipTv.text = when (guideLabel) {
                                "label_room_guide_apply_on_mic" -> ResourceUtils.getString(R.string.room_apply_on_mic)
                                "label_room_guide_apply_on_mic_waiting" -> ResourceUtils.getString(R.string.room_waitting)
                                "label_room_guide_apply_on_mic_list" -> ResourceUtils.getString(R.string.room_application_list)
                                else -> ""
                            }
                        }

                        override fun layoutArrow(relativeView: View, marginInfo: GuideMarginInfo, outOffset: GuideOffset) {
                            super.layoutArrow(relativeView, marginInfo, outOffset)
                            // Adds 3.5 units, converted to whole pixels by UnitConverter, to the
                            // offset the base layout has just computed. The addition has to follow
                            // the super call, or the base layout would overwrite it.
                            outOffset.offset += UnitConverter.floatToInt(3.5F)
                        }
                    },
                    isCircle = false
                )
                .setCancelable(true)
                .setInterceptTouch(false)
                .setDelay(GuideBuilder.Delay(true))
                .setPriority(0)
        ).show()
    }

    /**
     * Fixed to false for every instance, whatever its type or label.
     */
    override val isDismissOnTouch: Boolean
        get() = false
}
