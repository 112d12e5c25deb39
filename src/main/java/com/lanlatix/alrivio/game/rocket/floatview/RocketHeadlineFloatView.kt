/*
 * Shows a rocket headline in a full-width floating window near the top of the screen: it slides in
 * from the side, stays for five seconds, then slides out the opposite way and dismisses itself.
 * create sets the content, places it off screen and starts the slide-in, whose end action chains
 * waitThenSlideOut, slideOut and finishSlideOut on the same view animator. getShow decides
 * visibility from FloatVisibilityGate and the top activity's class name. onAttachActivity checks
 * this again on each attach and, when the view is hidden, cancels the chain and dismisses the
 * view; destroy also cancels any pending animation.
 */
package com.lanlatix.alrivio.game.rocket.floatview

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.game.getGameActivityClasses
import com.lanlatix.alrivio.module.game.rocket.view.RocketHeadlineView
import com.lanlatix.alrivio.ui.home.util.FloatVisibilityGate
import com.lanlatix.frame.base.lazyFactory

class RocketHeadlineFloatView(private val headlineData: RocketHeadlineData) : BaseFloatView(headlineData) {
    
    /**
     * Built on first use and reused as the window content in create.
     */
    private val rocketHeadlineView: RocketHeadlineView by lazyFactory {
        RocketHeadlineView(context)
    }
    
    /**
     * Read once, so the slide distance keeps this width even though layoutParamWidth reads the
     * width again on each call.
     */
    private val screenWidth: Int by lazyFactory {
        ScreenUtils.getScreenWidth()
    }

    companion object {
        // 不显示火箭悬浮窗的页面列表
        private val hiddenActivityNames = HashSet<String>().apply {
            Router.findClass("/login")?.let { add(it.name) }
            Router.findClass("/userProfile")?.let { add(it.name) }
            Router.findClass("/room")?.let { add(it.name) }

            addAll(getGameActivityClasses())
        }
        
        // 停留5秒后滑出
        private fun waitThenSlideOut(view: RocketHeadlineFloatView, slideDistance: Float) {
            // No property changes here, so this animation only acts as a 5000 ms delay before
            // slideOut runs.
            view.animate()
                .setDuration(5000)
                .withEndAction {
                    slideOut(view, slideDistance)
                }
                .start()
        }
        
        // 向进入方向的另一侧滑出
        private fun slideOut(view: RocketHeadlineFloatView, slideDistance: Float) {
            // Negating the signed start offset sends the view out on the other side; in LTR with
            // width 1080 it enters from 1080 and leaves to -1080.
            view.animate()
                .translationX(-slideDistance)
                .setDuration(300)
                .withEndAction {
                    finishSlideOut(view)
                }
                .start()
        }
        
        private fun finishSlideOut(view: RocketHeadlineFloatView) {
            view.dismiss("")
        }
    }

    private fun updateContent() {
        rocketHeadlineView.showHeadline(headlineData.notifier)
    }

    /**
     * Shows only when the gate allows it and the top activity is known and not in
     * hiddenActivityNames; a null window manager or a cleared activity reference counts as hidden.
     */
    private fun getShow(): Boolean {
        // 是否需要隐藏悬浮球
        var result = !FloatVisibilityGate.shouldHideFloat()
        // 当前栈顶是否在隐藏的页面，取不到栈顶页面时也不显示
        val wm = windowManager
        val topActivity = wm?.activityRef?.get()
        val hidden = if (wm != null && topActivity != null) {
            hiddenActivityNames.contains(topActivity.javaClass.name)
        } else true
        if (hidden) {
            result = false
        }
        return result
    }

    override fun onAttachActivity(activity: Activity) {
        super.onAttachActivity(activity)
        if (getShow()) {
            setVisibility(View.VISIBLE)
        } else {
            setVisibility(View.GONE)
            // Cancelling first stops the pending end actions, so the slide chain does not run
            // against a dismissed view.
            animate().cancel()
            dismiss("")
        }
    }

    override fun create() {
        super.create()
        
        // 计算滑动距离
        val direction = if (ScreenUtils.isRtl()) -1f else 1f
        val slideDistance = direction * screenWidth
        
        setContentView(rocketHeadlineView)
        
        // 设置初始位置（屏幕外）
        setTranslationX(slideDistance)
        
        // 初始化显示状态
        val shouldShow = getShow()
        // The slide-in below starts no matter what this returns.
        setVisibility(if (shouldShow) View.VISIBLE else View.GONE)

        // 更新内容
        updateContent()
        
        // 向中间滑动动画
        animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                // 滑动到中间后等待5秒，然后滑出
                waitThenSlideOut(this, slideDistance)
            }
            .start()
    }
    
    /**
     * Cancelling stops the queued end actions from calling slideOut or dismiss after destroy.
     */
    override fun destroy() {
        super.destroy()
        // 取消所有动画
        animate().cancel()
    }

    private val layoutParamHeight: Int
        get() = ScreenUtils.dp2px(98f)
    private val layoutParamWidth: Int
        get() = ScreenUtils.getScreenWidth()

    /**
     * Not focusable and not touch-modal, so touches outside reach the windows behind and keyboard
     * focus stays elsewhere; FLAG_WATCH_OUTSIDE_TOUCH still reports outside touches as
     * ACTION_OUTSIDE. START|TOP with x 0 and y 32dp pins the 98dp band to the start edge, just
     * below the top.
     */
    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.width = layoutParamWidth
        params.height = layoutParamHeight
        params.format = PixelFormat.TRANSLUCENT
        params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.gravity = Gravity.START or Gravity.TOP
        params.x = 0  // X轴偏移，从屏幕起始边开始
        params.y = ScreenUtils.dp2px(32f)
        return params
    }
}
