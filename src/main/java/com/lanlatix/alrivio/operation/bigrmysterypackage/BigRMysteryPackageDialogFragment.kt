/*
 * Shows a web page full screen inside a dialog and acknowledges an anchor message when the dialog
 * goes away. The injected BigRMysteryPackageInfo supplies the url, which initViews loads into a
 * web fragment inside R.id.fl_web. The page can close the dialog or ask to reload through the
 * callback methods. Every dismissal ends in onDismiss, which replies REPLY_READ to msgId through
 * the activity's anchor view model before the base class handles the dismissal.
 */
package com.lanlatix.alrivio.operation.bigrmysterypackage

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageType
import com.lanlatix.alrivio.module.operation.bigrmysterypackage.data.BigRMysteryPackageInfo
import com.lanlatix.alrivio.module.webview.WebViewFragmentFactory
import com.lanlatix.alrivio.operation.R
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.router.Router
import webcallback.WebFragmentCallback

/**
 * The big-R mystery package (route "/operation/big_r_mystery_package", queued by the anchor message
 * of that type): the package page at [bigRMysteryPackageInfo]'s url, full screen. Closing it, from
 * the page or by back, replies to the message [msgId] as read.
 */
class BigRMysteryPackageDialogFragment : BaseDialogFragment(R.layout.fragment_big_r_mystery_package), WebFragmentCallback {

    /**
     * Read in initViews and recreateWebView; with no url here, the dialog shuts itself at once.
     */
    var bigRMysteryPackageInfo: BigRMysteryPackageInfo? = null
    /**
     * Stays 0 unless it is set; onDismiss replies with whatever value it holds.
     */
    var msgId: Long = 0

    /**
     * Created lazily from the host activity on first use, which here is onDismiss; the safe call
     * in onDismiss skips the reply when this is null.
     */
    private val anchorViewModel by fastLazy { AnchorModule.createAnchorViewModel(requireActivity()) }
    /**
     * Created once and reused, so recreateWebView reloads the same fragment instead of building
     * another.
     */
    private val webFragment by fastLazy { WebViewFragmentFactory().create() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // A missing info or url returns through dismiss(), so no callback is registered and no web
        // fragment is added.
        val url = bigRMysteryPackageInfo?.url ?: return dismiss()
        // The callback is registered before the page is shown, so close and reload requests from
        // the page reach this dialog.
        webFragment.setWebFragmentCallback(this)
        webFragment.replaceAndShow(childFragmentManager, R.id.fl_web, url)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // MATCH_PARENT both ways plus a transparent window background lets the web page fill the
        // screen, with no dialog frame showing.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun closeWebView() {
        dismiss()
    }

    override fun recreateWebView() {
        // Reloads the original url into the existing fragment; without a url it does nothing.
        webFragment.showUrl(bigRMysteryPackageInfo?.url ?: return)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The reply is sent before super.onDismiss, so it goes out on every dismissal, whether
        // from the page, the back key or the missing-url path.
        anchorViewModel?.replyAnchorMessage(msgId, AnchorMessageType.BigRMysteryPackage.type, AnchorMessageReplyCode.REPLY_READ)
        super.onDismiss(dialog)
    }
}
