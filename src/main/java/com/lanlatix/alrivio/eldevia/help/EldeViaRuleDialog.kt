/*
 * Shows the game rules in a centered dialog. The dialog hosts a WebViewFragment with a transparent
 * background, which loads WebUrlConfig.eldeViaRuleUrl into fl_web_channel. Router.inject runs
 * before the base onViewCreated, so injection is done before the base class sets up the views.
 * Tapping outside the dialog cancels it.
 */
package com.lanlatix.alrivio.eldevia.help

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.eldevia.R
import app.lyric.databinding.WebChannelBinding as DialogEldeViaHelpBinding
import com.lanlatix.alrivio.webview.WebViewFragment
import unitconvert.UnitConverter
import app.webconfig.WebUrlConfig

class EldeViaRuleDialog : BaseDialogFragment(R.layout.dialog_mic_grab_help) {

    override val canceledOnTouchOutside: Boolean
        get() = true

    private val binding by ViewBindingDelegates.viewBinding(this, DialogEldeViaHelpBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Router.inject(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        val webViewFragment = WebViewFragment()
        webViewFragment.setTransparentBg()
        webViewFragment.replaceAndShow(childFragmentManager, R.id.fl_web_channel, WebUrlConfig.eldeViaRuleUrl)
    }

    override fun resetWindowAttributes(window: Window) {
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        // Each side takes the smaller of a scaled design size and a share of the screen. For
        // example, if scaleIntToInt(320) gave 960 px on a 1000 px wide screen, the width would be
        // 900 px (90%). The height is capped at 85% of the screen height in the same way.
        window.setLayout(
            UnitConverter.scaleIntToInt(320).coerceAtMost((width * 0.9f).toInt()),
            UnitConverter.scaleIntToInt(500).coerceAtMost((height * 0.85f).toInt())
        )
        // The window background is transparent, so only the layout draws. The layout sits in the
        // center and the rest of the screen is dimmed at 0.7.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        window.attributes = params
    }
}
