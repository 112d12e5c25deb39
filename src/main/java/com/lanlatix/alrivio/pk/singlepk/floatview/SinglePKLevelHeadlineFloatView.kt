/*
 * Shows a full-width banner overlay that slides in from the screen edge, shows the notification
 * from the data, pauses, then slides out the other side and asks its window manager to remove it.
 * create binds the content, places it off-screen and chains three animations: a 300 ms slide-in, a
 * 5000 ms hold, and a 300 ms slide-out whose end action removes the view. Whether it shows depends
 * on the attached activity's class name not being in a set built once from router routes and game
 * activity classes. Attaching to a listed activity hides and removes the banner at once.
 */
package com.lanlatix.alrivio.pk.singlepk.floatview

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.game.getGameActivityClasses
import com.lanlatix.alrivio.module.pk.view.SinglePKHeadlineView

class SinglePKLevelHeadlineFloatView(private val data: SinglePKLevelHeadlineData) : BaseFloatView(data) {
    /**
     * Built on first use rather than when the float view is constructed.
     */
    private val headlineViewLazy = lazy {
        SinglePKHeadlineView(context)
    }
    /**
     * Read once and cached, so the slide offsets keep the width from the first create while
     * layoutParamWidth re-reads the screen width on every call.
     */
    private val screenWidthLazy = lazy { ScreenUtils.screenWidth() }
    private val headlineView get() = headlineViewLazy.value
    private val layoutParamHeight: Int get() = ScreenUtils.dpToPx(98f)
    private val layoutParamWidth: Int get() = ScreenUtils.screenWidth()
    private val screenWidth: Int get() = screenWidthLazy.value

    // 当前页面不在隐藏列表中时才展示
    private val show: Boolean
        get() {
            // With no window manager, no activity reference or a collected activity, the banner is
            // treated as hidden.
            val activity = windowManager?.activityRef?.get() ?: return false
            return !hiddenActivityClassNames.contains(activity.javaClass.name)
        }

    private fun bindHeadlineData() {
        headlineView.bindNotify(data.notify)
    }

    private fun holdThenSlideOut(startPosX: Float) {
        // No property is animated, so this animation only serves as a 5-second timer before
        // slideOut.
        animate().setDuration(5000).withEndAction {
            slideOut(startPosX)
        }.start()
    }

    override fun onAttachActivity(activity: Activity) {
        super.onAttachActivity(activity)
        if (show) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
            // Cancelling first stops pending end actions from later running slideOut or removing
            // the view a second time.
            animate().cancel()
            windowManager?.removeView(this)
        }
    }

    override fun create() {
        super.create()
        // With a 1080 px width in left-to-right layout, the banner starts at +1080 (off the right
        // edge), slides to 0, then leaves to -1080; in right-to-left layout the signs swap.
        val startPosX = if (ScreenUtils.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        setContentView(headlineView)
        translationX = startPosX
        // The animation chain below still runs when hidden, so a hidden banner is also removed
        // after its timers end.
        visibility = if (show) View.VISIBLE else View.GONE
        bindHeadlineData()
        animate().translationX(0f)
            .setDuration(300)
            .withEndAction { holdThenSlideOut(startPosX) }.start()
    }

    private fun slideOut(startPosX: Float) {
        animate().translationX(-startPosX)
            .setDuration(300)
            .withEndAction { resetContent() }
            .start()
    }

    private fun resetContent() {
        windowManager?.removeView(this)
    }

    override fun destroy() {
        super.destroy()
        // Cancelling after destroy stops the chained end actions from touching a destroyed view.
        animate().cancel()
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            width = layoutParamWidth
            height = layoutParamHeight
            format = PixelFormat.TRANSLUCENT
            // Not focusable and not touch-modal, so the banner takes no key focus and touches
            // outside it reach the windows below.
            flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            gravity = Gravity.START or Gravity.TOP
            x = 0
            // The 98 dp tall banner sits 32 dp below the top edge.
            y = ScreenUtils.dpToPx(32f)
        }

    }

    companion object {
        /**
         * Built once, when the class loads; a route with no registered class is skipped, because
         * getRouteClass returns null for it.
         */
        private val hiddenActivityClassNames = hashSetOf<String>().apply {
            Router.getRouteClass("/login")?.let {
                add(it.name)
            }
            // 消息页面
            Router.getRouteClass("/message")?.let {
                add(it.name)
            }
            // 消息列表
            Router.getRouteClass("/session_list")?.let {
                add(it.name)
            }
            // 房间页面
            Router.getRouteClass("/room")?.let {
                add(it.name)
            }
            addAll(getGameActivityClasses())
        }
    }
}
