package com.lanlatix.alrivio.youtube

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.youtube.binding.AddVideoBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.youtube.data.RoomVideoPlayStatus
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData
import com.lanlatix.alrivio.youtube.viewmodel.YoutubeViewModel
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import videolink.AddVideoCallback

/**
 * "/add_youtube": YouTube's own page in [com.lanlatix.alrivio.youtube.view.add.AddVideoWebView]. A video link the
 * user taps there is reported by the page's link bridge and played in the room. Arguments (YoutubeFragment's
 * "select video"): "extra_can_control" (absent: the skip button, shown only to who may control) and
 * "extra_go_login" (start at YouTube's sign-in; the player is rebuilt once signed in).
 */
class AddYoutubeVideoFragment : BaseDialogFragment(R.layout.add_video) {
    companion object {
        const val EXTRA_CAN_CONTROL = "extra_can_control"
        const val EXTRA_GO_LOGIN = "extra_go_login"
        private const val HOME_URL = "https://m.youtube.com/"
        private const val LOGIN_URL = "https://accounts.google.com/ServiceLogin?service=youtube&continue=$HOME_URL"

        // Hooks taps on video links of YouTube's page (a single-page app: hooked once per document).
        private const val LINK_HOOK = "(function(){if(window.__videoLinkHook)return;window.__videoLinkHook=true;" +
            "document.addEventListener('click',function(e){var a=e.target.closest&&e.target.closest('a');" +
            "if(a&&/(watch\\?v=|youtu\\.be\\/|\\/shorts\\/)/.test(a.href)){e.preventDefault();e.stopPropagation();" +
            "VideoLinkInterface.onLinkClick(a.href);}},true);})();"

        /**
         * The video id of a YouTube link: youtu.be/ID, watch?v=ID, /shorts/ID, /embed/ID, /live/ID; null when
         * the text names no video.
         */
        fun videoIdOf(link: String): String? {
            val match = Regex("(?:youtu\\.be/|[?&]v=|/shorts/|/embed/|/live/)([A-Za-z0-9_-]{6,})").find(link.trim())
            return match?.groupValues?.get(1)
        }

        /**
         * Plays [data] in the room through the player's own view model (the YoutubeFragment this page was opened
         * from): the player loads it and the room is told it now plays from 0. False when no player holds [from].
         */
        fun playInRoom(from: Fragment, data: YoutubeVideoData): Boolean {
            val viewModel = playerViewModelOf(from) ?: return false
            viewModel.setVideoData(data)
            viewModel.syncVideoStatus(data, RoomVideoPlayStatus.PLAYING, 0)
            return true
        }

        /** The view model of the player (YoutubeFragment) that opened [from], directly or through another page. */
        private fun playerViewModelOf(from: Fragment): YoutubeViewModel? {
            var owner = from.parentFragment
            while (owner != null && owner !is YoutubeFragment) owner = owner.parentFragment
            return owner?.let { ViewModelProvider(it)[YoutubeViewModel::class.java] }
        }
    }

    private val binding by viewBinding(AddVideoBinding::bind)
    private val canControl get() = arguments?.getBoolean(EXTRA_CAN_CONTROL, true) ?: true
    private val goLogin get() = arguments?.getBoolean(EXTRA_GO_LOGIN, false) ?: false

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initViews() {
        binding.backBtn.setOnClickListener {
            if (binding.webView.canGoBack()) binding.webView.goBack() else dismissAllowingStateLoss()
        }
        binding.pasteLineBtn.setOnClickListener {
            val manual = Router.findFragment("/manual_add_youtube") as BaseDialogFragment?
            manual?.let {
                it.arguments = bundleOf(EXTRA_CAN_CONTROL to canControl)
                it.show(childFragmentManager)
            }
        }
        binding.webView.callback = object : AddVideoCallback {
            override fun onVideoLinkClick(link: String) {
                binding.webView.post { onVideoChosen(link) }
            }
        }
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.errorView.hide()
            }

            override fun onPageFinished(view: WebView, url: String?) {
                view.evaluateJavascript(LINK_HOOK, null)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    binding.errorView.onRetry = { view.reload() }
                    binding.errorView.showEmptyError(R.drawable.commonui_net_error_ic, R.string.common_net_error)
                }
            }
        })
        binding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressIndicator.progress = newProgress
                binding.progressIndicator.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        })
    }

    override fun loadData() {
        binding.webView.loadUrl(if (goLogin) LOGIN_URL else HOME_URL)
    }

    private fun onVideoChosen(link: String) {
        if (!isViewCreated()) return
        val videoId = videoIdOf(link)
        if (videoId == null || !canControl) {
            Toast.makeText(requireContext(), R.string.youtube_cannot_play_link, Toast.LENGTH_SHORT).show()
            return
        }
        if (playInRoom(this, YoutubeVideoData(videoId))) dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // Signed in on YouTube's page (its session cookie): the player, which shares the cookies, is rebuilt.
        if (goLogin && CookieManager.getInstance().getCookie(HOME_URL)?.contains("LOGIN_INFO") == true) {
            playerViewModelOf(this)?.notifyYoutubeLoginSuccess()
        }
        binding.webView.destroy()
        super.onDestroyView()
    }
}
