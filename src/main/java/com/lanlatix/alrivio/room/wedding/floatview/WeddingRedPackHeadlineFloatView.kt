/*
 * Shows a wedding red-packet headline in a floating window across the full screen width. create
 * puts the view one screen width off to the side, slides it to 0 over 300 ms, holds it for 10 s
 * and then slides it out the opposite side over 300 ms. After that slide, clearHeadline dismisses
 * it. Whether it is visible comes from WeddingRedPacketManager2.shouldShowNotify. This is checked
 * again in create and in onAttachActivity, and a failed check on attach cancels the animation and
 * dismisses. Any notify event from the headline view also dismisses the float view.
 */
package com.lanlatix.alrivio.room.wedding.floatview

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import com.lanlatix.alrivio.module.room.wedding.WeddingHeadlineOpListener
import com.lanlatix.alrivio.module.room.wedding.WeddingRedPacketHeadlineView
import com.lanlatix.alrivio.room.wedding.datasource.WeddingRedPacketManager2
import unitconvert.UnitConverter

class WeddingRedPackHeadlineFloatView(private val data: HeadlineFloatData) : BaseFloatView(data) {

    /**
     * Read once per instance, so the entry offset and exit distance come from the width at the
     * first create.
     */
    private val screenWidth: Int by lazy {
        ScreenUtils.screenWidth()
    }

    /**
     * The listener ignores type and bundle, so any notify event from the headline view ends this
     * float view.
     */
    private val rocketHeadlineView: WeddingRedPacketHeadlineView by lazy {
        WeddingRedPacketHeadlineView(context).apply {
            headlineOpListener = object : WeddingHeadlineOpListener {
                override fun onNotify(type: RoomNotifyType?, bundle: Bundle?) {
                    this@WeddingRedPackHeadlineFloatView.dismiss("")
                }
            }
        }
    }

    /**
     * Read again each time window params are built, unlike the lazily cached screenWidth.
     */
    private val layoutParamWidth: Int
        get() {
            return ScreenUtils.screenWidth()
        }

    private val layoutParamHeight:Int
        get() = UnitConverter.scaleIntToInt(98)

    /**
     * Evaluated on every read, so each visibility decision asks WeddingRedPacketManager2 afresh.
     */
    private val show: Boolean
        get() {
           return  WeddingRedPacketManager2.shouldShowNotify(data.getNotify())
        }

    companion object {
        // Keeps the headline on screen for 10 s before sliding it out.
        fun startAutoSlide(view: WeddingRedPackHeadlineFloatView, distance: Float) {
            // No property is changed here, so this animation only runs out its duration before the
            // end action fires.
            view.animate()
                .setDuration(10000)
                .withEndAction { slideOut(view, distance) }
                .start()
        }

        /**
         * The view leaves on the side opposite its entry: LTR enters at +width and exits at
         * -width, and RTL does the reverse.
         */
        fun slideOut(view: WeddingRedPackHeadlineFloatView, distance: Float) {
            view.animate()
                .translationX(-distance)
                .setDuration(300)
                .withEndAction { clearHeadline(view) }
                .start()
        }

        fun clearHeadline(view: WeddingRedPackHeadlineFloatView) {
            view.dismiss("")
        }
    }

    override fun create() {
        super.create()
        // In RTL the view starts one screen width to the left and enters from there; otherwise it
        // enters from the right.
        val offsetX = if (ScreenUtils.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        setContentView(rocketHeadlineView)
        setTranslationX(offsetX)
        if (show) {
            setVisibility(View.VISIBLE)
        } else {
            setVisibility(View.GONE)
        }
        // Binds even when hidden, so the headline view holds the notify if a later attach makes it
        // visible.
        updateHeadlineData()
        // Slide-in, hold and slide-out are chained through end actions, and each stage starts only
        // when the one before it ends.
        animate().translationX(0f).setDuration(300).withEndAction { startAutoSlide(this, offsetX) }
            .start()
    }

    override fun onAttachActivity(activity: Activity) {
        super.onAttachActivity(activity)
        if (show) {
            setVisibility(View.VISIBLE)
        } else {
            setVisibility(View.GONE)
            // Cancelling first stops pending end actions, because withEndAction runs only on a
            // normal end, so the slide chain cannot dismiss a second time.
            animate().cancel()
            dismiss("")
        }
    }

    override fun destroy() {
        super.destroy()
        // Drops the running stage so no end action fires on a destroyed view.
        animate().cancel()
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            width = layoutParamWidth
            height = layoutParamHeight
            format = PixelFormat.TRANSLUCENT
            // The window takes no focus, passes touches outside its bounds to windows behind it,
            // and is told about outside touches.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            gravity = Gravity.TOP or Gravity.START
            x = 0
            // Anchored at the top-start corner, pushed down by the scaled 32.
            y = UnitConverter.scaleIntToInt(32)
        }
    }

    private fun updateHeadlineData(){
        rocketHeadlineView.bindNotify(data.getNotify())
    }


}
