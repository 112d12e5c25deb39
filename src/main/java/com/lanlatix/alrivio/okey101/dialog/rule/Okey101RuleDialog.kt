/*
 * Bottom-sheet rule dialog that shows the same web rule page in fl_content, with a close button.
 * Unlike the landscape variant, it does not watch the game state, and its height is limited.
 */
package com.lanlatix.alrivio.okey101.dialog.rule

import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.okey101.R
import com.lanlatix.alrivio.webview.WebViewFragment
import databinding.DialogOkey101RuleBinding
import unitconvert.UnitConverter
import app.webconfig.WebUrlConfig

class Okey101RuleDialog : BottomDialogFragment(R.layout.dialog_okey101_rule) {
    private val binding by viewBinding(DialogOkey101RuleBinding::bind)

    private var webChannelView: WebViewFragment? = null

    override val height: Int get() {
        // The height is 75% of the screen, capped at the scaled value of 500. For example, a 1000
        // px screen gives 750, which is used only if it does not exceed that cap.
        return ((ScreenUtils.getScreenHeight() * 0.75f).toInt()).coerceAtMost(UnitConverter.scaleIntToInt(500))
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        webChannelView = WebViewFragment().apply {
            setTransparentBg()
        }
        webChannelView?.replaceAndShow(childFragmentManager, R.id.fl_content, WebUrlConfig.okey101RuleUrl)
    }
}
