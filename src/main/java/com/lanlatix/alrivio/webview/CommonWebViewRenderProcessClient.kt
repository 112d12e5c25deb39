/*
 * Watches the WebView renderer on Android Q and later, showing an error dialog with close and
 * keep-waiting buttons when the renderer hangs, and dismissing that dialog once it responds again.
 * Both callbacks find the dialog through the host activity's fragment manager under the same tag,
 * so the tag ties together showing, the duplicate check and dismissal. Confirming terminates the
 * renderer and asks the host callback to close the WebView.
 */
package com.lanlatix.alrivio.webview

import com.lanlatix.alrivio.webview.WebViewWrapper as WebViewHost
import android.os.Build
import android.webkit.WebView
import android.webkit.WebViewRenderProcess
import android.webkit.WebViewRenderProcessClient

import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import app.log.Logger
import resource.resString
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.webview.stat.WebViewStatEvent

@RequiresApi(Build.VERSION_CODES.Q)
class CommonWebViewRenderProcessClient(val webView: WebViewHost) : WebViewRenderProcessClient() {

    companion object {
        /**
         * Used as the fragment tag of the dialog, not as a log tag; the log calls use
         * "tag_web_view".
         */
        private const val TAG = "CommonWebViewRenderProcessClient"
    }

    override fun onRenderProcessResponsive(view: WebView, renderer: WebViewRenderProcess?) {
        Logger.i("tag_web_view","Render process responsive again")
        // 重新连接时关闭ANR弹窗
        val fm = (webView.getWebViewCallback()?.activity as? FragmentActivity)?.supportFragmentManager
        // If the host activity is not a FragmentActivity, or no dialog is shown under the tag,
        // nothing happens.
        val dialog = fm?.findFragmentByTag(TAG) as? DialogFragment
        dialog?.dismissAllowingStateLoss()
    }

    override fun onRenderProcessUnresponsive(view: WebView, renderer: WebViewRenderProcess?) {
        Logger.e("tag_web_view","Render process unresponsive!")
        // Without a FragmentActivity host, neither the stat event nor the dialog is produced.
        val fm = (webView.getWebViewCallback()?.activity as? FragmentActivity)?.supportFragmentManager ?: return
        val dialog = fm.findFragmentByTag(TAG) as? BaseDialogFragment
        // ANR弹窗显示中时不再重复显示
        if (dialog?.isShowing() == true) return
        // Reported only after the duplicate check, so a hang that is still showing its dialog is
        // not reported again.
        WebViewStatEvent(WebViewStatEvent.Action.RENDER_ANR)
            .apply { url().set(webView.getUrl()) }
            .report()
        CommonDialog.CommonDialogBuilder()
            .title(R.string.common_error.resString)
            .message(R.string.common_unresponsive_tip.resString)
            .closeButton(R.string.common_close.resString)
            .keepWaitButton(R.string.common_keep_wait.resString)
            .onConfirm {
                // 终止渲染进程
                renderer?.terminate()
                // 关闭WebView
                webView.getWebViewCallback()?.closeWebView()
            }
            .show(fm, CommonWebViewRenderProcessClient.TAG)
    }
}
