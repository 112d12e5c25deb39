/*
 * Rule tab page that hosts a web view fragment with a transparent background and loads the
 * card-type rule URL into the fl_content container through the child fragment manager; newInstance
 * just calls the no-argument constructor.
 */
package com.lanlatix.alrivio.oblanex.dialog.rule

import app.webconfig.WebUrlConfig
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.oblanex.R
import com.lanlatix.alrivio.webview.WebViewFragment

class OblanexRuleCardTypeFragment : BaseFragment(R.layout.fragment_oblanex_rule) {

    private var webChannelView: WebViewFragment? = null

    override fun initViews() {
        super.initViews()
        webChannelView = WebViewFragment().apply {
            setTransparentBg()
        }
        webChannelView?.replaceAndShow(childFragmentManager, R.id.fl_content, WebUrlConfig.oblanexRuleUrl)
    }

    companion object {
        fun newInstance(): OblanexRuleCardTypeFragment {
            return OblanexRuleCardTypeFragment()
        }
    }
}
