/*
 * Shows a web page in a bottom-sheet dialog by embedding a WebViewFragment that gets this dialog's
 * arguments and url. Height and transparency are injected from arguments. Window attributes
 * (bottom gravity, full width, clamped height, optional dim) are reapplied in onStart and whenever
 * heightPx changes after attach. The embedded fragment calls back to close the dialog or to
 * recreate it, which swaps this instance for a fresh one with the same url, arguments and tag.
 */
package com.lanlatix.alrivio.webview

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.databinding.DialogWebviewBinding
import com.lanlatix.frame.base.LazyFactory
import app.log.Logger
import app.view.ResourceUtils
import unitconvert.UnitConverter
import webcallback.WebFragmentCallback

class WebViewDialogFragment : BottomDialogFragment(R.layout.dialog_webview), WebFragmentCallback {

    /**
     * Zero or less means half the screen height; see realHeight.
     */
    var heightPx: Int = 0
        set(value) {
            field = value
            if (isAdded) {
                // 如果 Fragment 已经附着，需要重新设置高度
                resetDialogAttributes()
            }
        }

    private val binding: DialogWebviewBinding by ViewBindingDelegates.viewBinding(this, DialogWebviewBinding::bind)

    private var url: String = ""

    var transparent: Boolean? = false

    private val webFragment: WebViewFragment by LazyFactory.lazy {
        WebViewFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()

        val topRadius = UnitConverter.dpIntToPx(16)

        webFragment.apply {
            arguments = this@WebViewDialogFragment.arguments
            // 设置回调
            setWebFragmentCallback(this@WebViewDialogFragment)
            this.topRadius = topRadius
        }
        
        webFragment.replaceAndShow(childFragmentManager, R.id.v_webview, url)

        binding.root.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ResourceUtils.getColor(R.color.white))
            // Radii go in x/y pairs for top-left, top-right, bottom-right and bottom-left, so the
            // 16 dp radius rounds only the top two corners.
            cornerRadii = floatArrayOf(
                topRadius.toFloat(),
                topRadius.toFloat(),
                topRadius.toFloat(),
                topRadius.toFloat(),
                0f,
                0f,
                0f,
                0f
            )
        }

        // Keys go to the web fragment first, and its return value decides whether the dialog
        // consumes the key.
        dialog?.setOnKeyListener { _, keyCode, event ->
            webFragment.onKeyDown(keyCode, event)
        }

        // Transparent mode replaces the rounded white background, so no corners are drawn.
        if (transparent == true) {
            binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
            webFragment.getWebView()?.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    /**
     * 根据配置重置 dimAmount 及 dialog 高度信息
     */
    private fun resetDialogAttributes() {
        val window = dialog?.window ?: return
        val attrs = window.attributes
        attrs.gravity = Gravity.BOTTOM
        // The dim flag is set only when getDimAmount returns a value and is cleared otherwise; a
        // null amount leaves the window's existing dimAmount as it is.
        attrs.flags = if (getDimAmount() != null) attrs.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND else attrs.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
        attrs.height = realHeight
        attrs.dimAmount = getDimAmount() ?: attrs.dimAmount
        window.attributes = attrs
    }

    private val realHeight: Int
        get() {
            var realHeight = heightPx
            val currentWindow = dialog?.window
            // Clamps to the screen minus the navigation bar: with a 2400 px screen, a 120 px bar
            // and heightPx 3000, the result is 2280. With no window nothing is clamped. A result
            // of 0 or less, including the default, falls back to 1200.
            if (currentWindow != null && realHeight > ScreenUtils.screenHeight - ScreenUtils.navigationBarHeight(currentWindow)) {
                realHeight = ScreenUtils.screenHeight - ScreenUtils.navigationBarHeight(currentWindow)
            }
            if (realHeight <= 0) {
                realHeight = (ScreenUtils.screenHeight * 0.5).toInt()
            }
            return realHeight
        }

    fun showUrl(fragmentManager: FragmentManager, url: String) {
        this.url = url
        // While the dialog is shown, the url is loaded in place only if the child is attached.
        // Otherwise only the stored url changes and the dialog is not shown again.
        if (isAdded) {
            if (webFragment.isAdded) {
                webFragment.showUrl(url)
            }
        } else {
            show(fragmentManager)
        }
    }

    override fun recreateWebView() {
        restartSelf()
    }

    /**
     * 关闭弹窗
     */
    override fun closeWebView() {
        dismiss()
    }

    /**
     * 刷新页面
     */
    private fun restartSelf() {
        if (!isAdded) return

        val fragmentManager = parentFragmentManager
        // Dismissing and showing commit fragment transactions, which throw once state is saved, so
        // the restart is skipped in that case.
        if (fragmentManager.isStateSaved) {
            Logger.w("tag_web_view", "restartSelf: fragment state saved, ignore")
            return
        }

        val oldArgs = arguments
        val oldTag = tag

        // The replacement gets the same url, arguments and tag, falling back to the class name
        // when there is no tag.
        try {
            dismiss()
            val newFragment = WebViewDialogFragment().apply {
                url = this@WebViewDialogFragment.url
                arguments = oldArgs
            }
            if (oldTag != null) {
                newFragment.show(fragmentManager, oldTag)
            } else {
                newFragment.show(fragmentManager, WebViewDialogFragment::class.java.name)
            }
            Logger.i("tag_web_view", "restartSelf: restartSelf with new WebViewDialogFragment, tag=$oldTag")
        } catch (e: Exception) {
            Logger.e("tag_web_view", "restartSelf at class:${WebViewDialogFragment::class.java.name}", e)
        }
    }
}
