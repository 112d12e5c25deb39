/*
 * Shows the medal rules as a centred dialog around an embedded web page. initViews loads the rule
 * address into a transparent web child fragment and wires the close button to dismiss. onStart
 * then applies the window sizing, which needs a dialog window to exist.
 */
package com.lanlatix.alrivio.medal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.webview.WebViewFragment
import medalbinding.MedalRuleBinding
import app.webconfig.WebUrlConfig

class MedalRuleFragment : BaseDialogFragment(R.layout.fragment_medal_rule) {
    companion object {
        const val TAG = "TreasureIntroFragment"
    }

    private var webChannelView: WebViewFragment? = null
    private val binding by viewBinding(MedalRuleBinding::bind)

    override fun initViews() {
        super.initViews()
        // The web fragment is given a transparent background so the dialog's own layout shows
        // behind the page.
        webChannelView = WebViewFragment().also { it.setTransparentBg() }
        webChannelView?.replaceAndShow(childFragmentManager, R.id.fl_web_channel, WebUrlConfig.medalRuleUrl)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog or a window there is nothing to size, so the method stops here.
        dialog ?: return
        val window = dialog!!.window ?: return
        resetWindowAttributes(window)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Width is fixed at 327dp while height follows the content.
        window.setLayout(327f.dpToPx(), WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent window background keeps only the layout's own shape visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // The area behind the dialog is darkened at 70% opacity.
        params.dimAmount = 0.7f
        window.attributes = params
    }
}
