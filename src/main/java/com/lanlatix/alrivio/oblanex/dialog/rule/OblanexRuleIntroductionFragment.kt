/*
 * Introduction tab page of the rules dialog that hosts a web view fragment with a transparent
 * background and loads the play-rule URL; newInstance just calls the no-argument constructor.
 */
package com.lanlatix.alrivio.oblanex.dialog.rule

import app.webconfig.WebUrlConfig
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.oblanex.R
import com.lanlatix.alrivio.webview.WebViewFragment

/**
 * 玩法简介
 */
class OblanexRuleIntroductionFragment : BaseFragment(R.layout.fragment_oblanex_rule) {

    private var webChannelView: WebViewFragment? = null

    override fun initViews() {
        super.initViews()
        // This mirrors the card-type tab and loads getOblanexPlayRuleUrl into fl_content on a
        // transparent background.
        webChannelView = WebViewFragment().apply {
            setTransparentBg()
        }
        // Passing childFragmentManager nests the web fragment inside this page, so it is added
        // within this fragment's own lifecycle and its fl_content container.
        webChannelView?.replaceAndShow(childFragmentManager, R.id.fl_content, WebUrlConfig.oblanexPlayRuleUrl)
    }

    companion object {
        fun newInstance(): OblanexRuleIntroductionFragment {
            return OblanexRuleIntroductionFragment()
        }
    }
}
