/*
 * Full-height rule dialog that embeds a WebViewFragment loading the rule URL into fl_content. A
 * close button dismisses it. It also watches the game-page view model shared with the activity and
 * closes itself when the current game ends, so it never outlives that game. The full-screen style
 * is applied in onCreate, before the dialog window exists.
 */
package com.lanlatix.alrivio.okey101.dialog.rule

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.okey101.R
import com.lanlatix.alrivio.okey101.viewmodel.Okey101GamePageViewModel
import com.lanlatix.alrivio.webview.WebViewFragment
import databinding.DialogOkey101RuleBinding as DialogOkey101LandscapeRuleBinding
import app.webconfig.WebUrlConfig

class Okey101LandscapeRuleDialog : BottomDialogFragment(R.layout.dialog_okey101_landscape_rule) {
    private val binding by viewBinding(DialogOkey101LandscapeRuleBinding::bind)
    /**
     * Activity-scoped, so this is the same view model instance the game page uses, including its
     * gameKey and game-over events.
     */
    private val okey101ViewModel by activityViewModels<Okey101GamePageViewModel>()

    private var webChannelView: WebViewFragment? = null

    override val height: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        webChannelView = WebViewFragment().apply {
            setTransparentBg()
        }
        // The fragment is placed into fl_content through childFragmentManager, which keeps its
        // lifecycle tied to this dialog.
        webChannelView?.replaceAndShow(childFragmentManager, R.id.fl_content, WebUrlConfig.okey101RuleUrl)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        okey101ViewModel.gameOverLiveData.observe(viewLifecycleOwner, { notify ->
            if (notify.gameId != okey101ViewModel.gameKey) return@observe
            dismiss()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the theme would not apply.
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
    }
}
