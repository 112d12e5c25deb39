/*
 * Shows a full-width, 60dp-tall floating bar 15dp below the top of the screen, built from
 * PurchaseCoinFloatBinding. create inflates the layout, hides the bar when the current activity
 * belongs to the login route, and wires the clicks. getWindowLayoutParams supplies its window
 * size, placement and flags. Tapping the session area opens the session list for the target uid
 * and dismisses the bar, while the close button only dismisses it.
 */
package com.lanlatix.alrivio.wallet.view.floatview

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import databinding.PurchaseCoinFloatBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import floatdata.PurchaseCoinFloatData

class PurchaseCoinFloatView(private val purchaseCoinFloatData: PurchaseCoinFloatData): BaseFloatView(purchaseCoinFloatData) {

    private lateinit var binding: PurchaseCoinFloatBinding

    companion object {
        // Activity classes on which the float view stays hidden
        private val loginPageClasses = hashSetOf<String>().apply {
            // The set is filled once, when the companion object is initialized. If no class is
            // registered for "/login", it stays empty and this check never hides the bar.
            Router.findRouteClass("/login")?.name?.let(this::add)
        }
    }

    private val layoutParamHeight: Int
        get() = ScreenUtils.dpToPx(60f)// 悬浮框高度

    private val layoutParamWidth: Int
        get() = ScreenUtils.getScreenWidth()

    private val show: Boolean
        get() {
            // Returns false when there is no window manager or its activity reference is gone, so
            // the bar starts GONE in that case.
            val activity = windowManager?.activityReference()?.get() ?: return false
            return activity.javaClass.name !in loginPageClasses
        }

    override fun create() {
        super.create()
        binding = PurchaseCoinFloatBinding.inflate(LayoutInflater.from(context))
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(binding.root)

        // Visibility is decided only here at creation, so switching activities afterwards does not
        // re-evaluate it.
        visibility = if (show) VISIBLE else GONE
        bindClickListeners()
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        width = layoutParamWidth
        height = layoutParamHeight
        format = PixelFormat.TRANSLUCENT
        // The window never takes focus and lets touches outside its bounds reach the windows
        // behind it, while still being told about those outside touches.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        gravity= Gravity.START or Gravity.TOP
        x = 0
        y = ScreenUtils.dpToPx(15f)
    }

    private fun bindClickListeners() {
        val targetUid = purchaseCoinFloatData.target.uid
        // With a uid of 0 the session area gets no listener, so taps on it do nothing.
        if (targetUid != 0L) {
            binding.openSessionArea.setOnClickListener {
                openSessionList(it)
            }
        }
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }
    private fun openSessionList(view: View) {
        // With no top activity this returns early, so nothing opens and the bar stays shown.
        val activity = AppUtil.getTopActivity() ?: return
        Router.build(activity, "/session_list")
            .putExtra("extra_to_uid", purchaseCoinFloatData.target.uid)
            .start()
        // The bar is dismissed only after the route has been started.
        dismiss("")
    }
    private fun onCloseClick(view: View) {
        dismiss("")
    }
}
