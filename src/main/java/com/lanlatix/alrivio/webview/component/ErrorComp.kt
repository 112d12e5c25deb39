/*
 * Swaps a web container between its BaseWebView and a shared CommonEmptyErrorView. Each show
 * method refills that same view with an icon, a message, a button action and a debug line. The
 * owner supplies the reload and restart callbacks that the buttons invoke. showWebView reverses
 * the load-error state.
 */
package com.lanlatix.alrivio.webview.component

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.alrivio.webview.BaseWebView
import com.lanlatix.alrivio.webview.openWebViewInStore

class ErrorComp(
    lifecycleOwner: LifecycleOwner,
    private val webView: BaseWebView,
    private val errorView: CommonEmptyErrorView,
    val reload: (() -> Unit),
    val restart: (() -> Unit),
) : ViewComponent(lifecycleOwner) {

    fun showWebView() {
        webView.isVisible = true
        errorView.isVisible = false
    }

    /**
     * A null debugDes hides the debug line.
     */
    fun showError(debugDes: String? = null) {
        webView.isVisible = false
        errorView.isVisible = true
        errorView.show(
            R.drawable.commonui_net_error_ic,
            R.string.web_view_page_load_error_tip,
            null,
            buttonTextRes = R.string.common_retry,
            onButtonClick = { reload() }
        )
        setErrorText(debugDes)
    }

    /**
     * Leaves the web view's visibility unchanged; if getContext() returns null, the button does
     * nothing.
     */
    fun showNeedUpgrade() {
        errorView.isVisible = true
        errorView.show(
            R.drawable.commonui_net_error_ic,
            R.string.webview_page_load_error_version_reason_tip,
            null,
            buttonTextRes = R.string.common_go,
            onButtonClick = { getContext()?.openWebViewInStore() }
        )
        setErrorText("WEBVIEW VERSION INVALID")
    }

    fun showRenderProcessGoneError() {
        // The web view is destroyed first, so the button calls restart rather than reload.
        webView.destroyWebView()
        errorView.isVisible = true
        errorView.show(
            R.drawable.commonui_net_error_ic,
            R.string.webview_page_load_error_tip,
            null,
            buttonTextRes = R.string.common_retry,
            onButtonClick = { restart() }
        )
        setErrorText("RENDERER PROCESS GONE")
    }

    /**
     * A null text hides the TextView as well as clearing it.
     */
    private fun setErrorText(clickUrl: String?) {
        errorView.binding.debugDesTv.apply {
            setVisible(clickUrl != null)
            text = clickUrl
        }
    }
}
