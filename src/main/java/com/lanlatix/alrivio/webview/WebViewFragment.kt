/*
 * Shows a web page or an offline H5 game in a fragment, and passes navigation, title and close
 * requests on to an optional WebFragmentCallback. Callers set the public fields before the view is
 * built. initComponents creates the error, loading and rank-settlement components. initViews
 * configures the WebView and its JS bridge, and loadData starts the first load through loadUrl.
 * For games, loadUrl asks OfflineH5ViewModel for a local package and falls back to the network
 * URL. WebViewCallback events and view-model observers then switch the progress bar, loading view
 * and error view.
 */
package com.lanlatix.alrivio.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Outline
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.webkit.SslErrorHandler
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import bridge.message.NativeMessage
import cocosbridge.CocosJsBridge
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import app.view.ResourceUtils
import app.toast2.Toaster
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.data.ToGameMethod
import com.lanlatix.alrivio.zalvovo.method.addGameJsMethods
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.databinding.FragmentWebviewBinding
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.webview.WebFragmentHost
import com.lanlatix.alrivio.module.webview.WebModule
import com.lanlatix.alrivio.module.webview.data.OfflineH5GameInfo
import com.lanlatix.alrivio.webview.component.ErrorComp
import com.lanlatix.alrivio.webview.component.GameLoadingComp
import com.lanlatix.alrivio.webview.component.GameRankSettlementComp
import com.lanlatix.alrivio.webview.constant.NavigationBarMode
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import com.lanlatix.alrivio.webview.game.BSJSBridge
import com.lanlatix.alrivio.webview.game.OfflineH5ViewModel
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import com.lanlatix.alrivio.webview.jsnativemethod.PageLoadSuccessMethod
import com.lanlatix.alrivio.webview.jsnativemethod.registerJsNativeMethods
import com.lanlatix.alrivio.webview.payermax.PayerMaxWebChromeClient
import com.lanlatix.alrivio.webview.payermax.SpWebViewClient
import com.lanlatix.alrivio.webview.viewmodel.EmptyTinyZalvoVoViewModel
import com.ushareit.easysdk.web.util.SPWebHelper
import app.zalvovo.NativeToGameOpData
import app.log.Logger
import unitconvert.UnitConverter
import app.helpers.appendQuery
import webbridge.CombinedJsBridge
import webbridge.JsBridge
import webcallback.WebFragmentCallback
import webcallback.WebViewCallback

/**
 * Plays two roles: WebFragmentHost, driven from outside through replaceAndShow, showUrl and the
 * set methods; and WebViewCallback for its own WebView, registered in initViews.
 */
class WebViewFragment : BaseFragment(R.layout.fragment_webview), WebFragmentHost, WebViewCallback {

    private val binding by viewBinding(FragmentWebviewBinding::bind)
    private val offlineH5ViewModel: OfflineH5ViewModel by viewModels()
    private val cocosWebGameViewModel: EmptyTinyZalvoVoViewModel by viewModels()

    /**
     * Read in initViews, where it enables the PayerMax host check, and in onDestroyView, where
     * true skips destroyWebView whether or not the page turned out to be PayerMax.
     */
    var initPayerMaxPageIfNeed = false
    /**
     * Lazy, so the helper is built only when initPayerMaxPage reaches initWebView; the result
     * forwarders touch it only after isPayerMaxPage is set.
     */
    private val webHelper by lazy {
        SPWebHelper()
    }
    /**
     * Becomes true only inside initPayerMaxPage when the host matches, and gates forwarding of
     * activity and permission results.
     */
    private var isPayerMaxPage = false

    /**
     * The three components stay null until initComponents, so the many ?. calls before then do
     * nothing.
     */
    private var errorComp: ErrorComp? = null
    private var gameLoadingComp: GameLoadingComp? = null
    private var gameRankSettlementComp: GameRankSettlementComp? = null

    /**
     * Null or any value not starting with "BS" takes the Cocos or we_bridge path in initJsBridge.
     */
    var bridgeName: String? = ""

    /**
     * Non-null game info enables the offline-package path in loadUrl and the game observers in
     * observeViewModel, and supplies gameType to the components; it must be set before those run.
     */
    var offlineH5GameInfo: OfflineH5GameInfo? = null
    /**
     * Read once, when GameLoadingComp is built in initComponents.
     */
    var loadingUrl: String? = null

    /**
     * initViews reports exit from this scene and onDestroyView reports entry, so the two calls
     * pair over the view's life.
     */
    var gameScene: IGameService.GameScene? = null

    private var webFragmentCallback: WebFragmentCallback? = null

    /**
     * Last URL given through replaceAndShow or showUrl; reused by reload, loadData and the
     * PayerMax host check, and copied into a recreated fragment.
     */
    private var url: String = ""

    /**
     * Updated on each offline-URL result and read by the enableGameOp observer.
     */
    private var isOfflineH5NeedDownload = false

    var h5GameDisableHwAcc = false

    /**
     * Radius in pixels for the top corners only; 0 or less leaves the WebView unclipped.
     */
    var topRadius = 0
    /**
     * Applied once in initViews, so setTransparentBg has an effect only if called before the view
     * is built.
     */
    private var transparentBg = false
    /**
     * Applied again on every onPageFinished, not just the first.
     */
    private var transparentBgWhenPageFinish = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override val activity: Activity?
        get() = getActivity()

    /**
     * Android's viewLifecycleOwner throws if read while the fragment has no view.
     */
    override val lifeCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override fun initComponents() {
        super.initComponents()
        // The reload action clears the error view and reloads the stored URL, skipping an empty
        // one; restart asks the callback to rebuild the WebView and uses recreateSelf only when no
        // callback is set.
        errorComp = ErrorComp(
            this,
            binding.webView,
            binding.errorView,
            reload = {
                errorComp?.showWebView()
                if(url.isNotEmpty()){
                    binding.webView.loadUrl(url)
                }
               },
            restart = {
                webFragmentCallback?.recreateWebView() ?: recreateSelf()
            }
        )
        errorComp?.attach()
        gameLoadingComp = GameLoadingComp(
            this,
            binding.webView,
            binding.gameLoading,
            offlineH5GameInfo?.gameType,
            loadingUrl,
            UnitConverter.dpToPx(16)
        )
        gameLoadingComp?.attach()
        // Gets url as it is now; a later showUrl does not reach this component.
        gameRankSettlementComp = GameRankSettlementComp(
            this, url, gameScene, offlineH5GameInfo?.gameType
        )
        gameRankSettlementComp?.attach()
    }

    override fun initViews() {
        super.initViews()

        if (h5GameDisableHwAcc) {
            Logger.info("tag_web_fragment", "initViews, enable roomH5GameDisableHwAcc")
            // A software layer turns off hardware acceleration for this WebView only.
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        gameScene?.let { GameModule.onSceneExit(it) }

        if (topRadius > 0) {
            val radius = topRadius
            // With radius 24 on a 300x500 view, the rect is 0,0,300,524, so the bottom rounded
            // corners fall below the visible area.
            binding.webView.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Round only the top corners by extending the rect past the bottom edge
                    outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
                }
            }
            // Without clipToOutline the outline only shapes the shadow and the content is not
            // clipped.
            binding.webView.clipToOutline = true
        }

        if (transparentBg) {
            binding.root.background = null
            binding.webView.setBackgroundColor(Color.TRANSPARENT)
            // The background may be null, hence the safe call.
            binding.webView.background?.alpha = 0
        }

        binding.webView.webViewCallback = this
        // mediaPicker is a property initialized when the fragment is constructed, so it already
        // exists here.
        binding.webView.getCommonWebChromeClient()?.setMediaPicker(mediaPicker)

        // Bridge setup comes before the PayerMax step, and the PayerMax step reads url, so url
        // must be set before the view is created; otherwise the host is null.
        initJsBridge()

        if (initPayerMaxPageIfNeed) {
            initPayerMaxPage()
        }
    }

    private fun initJsBridge() {
        // A null bridgeName makes the comparison false.
        if (bridgeName?.startsWith("BS") == true) {
            binding.webView.addJsBridge(BSJSBridge(binding.webView))
        } else {
            // Without game info, the view model is bound with DecorType.EMPTY's value as the game
            // type.
            cocosWebGameViewModel.bindGameView(
                binding.webView, binding.root, offlineH5GameInfo?.gameType ?: DecorType.EMPTY.value
            )
            if (offlineH5GameInfo != null) {
                // Offline games get a bridge named "cocos_bridge" and then look it up by that same
                // name to register methods on it.
                binding.webView.addJsBridge(CocosJsBridge(binding.webView, "cocos_bridge"))
                binding.webView.getJsBridge("cocos_bridge")?.run {
                    registerJsNativeMethods(binding.webView)
                    addGameJsMethods(binding.webView, cocosWebGameViewModel)
                }
            } else {
                // we_bridge is not added here; if the WebView has none, the block is skipped and
                // no methods are registered.
                binding.webView.getJsBridge("we_bridge")?.also { jsBridge ->
                    jsBridge.registerJsNativeMethods(binding.webView)
                    jsBridge.addGameJsMethods(binding.webView, cocosWebGameViewModel)
                    // PageLoadSuccessMethod is registered only on this path, so onPageLoadSuccess
                    // can come only from pages using we_bridge.
                    jsBridge.registerMethod(PageLoadSuccessMethod(binding.webView))
                }
            }
        }
    }

    private fun initPayerMaxPage() {
        // Returns without setup when the fragment is detached.
        val activity = activity ?: return
        val host = if (url.isNotEmpty()) {
            Uri.parse(url).host
        } else {
            null
        }
        // This is a substring match, so any host containing "payermax" counts.
        if (host != null && host.contains("payermax")) {
            isPayerMaxPage = true
            // The existing clients are captured and handed to the PayerMax wrappers, which receive
            // them as their delegates.
            val defaultChromeClient = binding.webView.getCommonWebChromeClient()
            val defaultWebViewClient = binding.webView.getCommonWebViewClient()
            webHelper.initWebView(
                AppUtil.app,
                activity,
                binding.webView,
                PayerMaxWebChromeClient(webHelper, defaultChromeClient),
                SpWebViewClient(activity, binding.webView, defaultWebViewClient)
            )
        }
    }

    /**
     * If the fragment is already added, it only loads the URL. Otherwise it replaces the
     * container's content, using commitAllowingStateLoss after state is saved because plain commit
     * throws then.
     */
    override fun replaceAndShow(fragmentManager: FragmentManager, containerId: Int, url: String) {
        this.url = url
        if (isAdded) {
            loadUrl(url)
        } else {
            if (!fragmentManager.isStateSaved) {
                fragmentManager.beginTransaction().replace(containerId, this, "WebFragment").commit()
            } else {
                fragmentManager.beginTransaction().replace(containerId, this, "WebFragment")
                    .commitAllowingStateLoss()
            }
            // commit is scheduled rather than run at once, so isAdded is normally still false and
            // showUrl just stores the URL; loadData loads it later.
            showUrl(url)
        }
    }

    override fun showUrl(url: String) {
        this.url = url
        if (isAdded) {
            loadUrl(url)
        }
    }

    private fun loadUrl(targetUrl: String) {
        // Hides any error view before each load.
        errorComp?.showWebView()
        val downloadUrl = offlineH5GameInfo?.downloadUrl
        // Both a non-empty download URL and the info object are needed to take the offline path.
        if (!downloadUrl.isNullOrEmpty() && offlineH5GameInfo != null) {
            val offlineH5GameInfo = offlineH5GameInfo!!
            // For example, gameType 7 gives the download tag "game-7".
            val tag = "game-${offlineH5GameInfo.gameType}"
            // 显示加载进度
            gameLoadingComp?.showProgress(0, 0L, 0L)
            // 获取离线H5地址，如果不存在需要下载，加载结束之前都显示加载进度
            offlineH5ViewModel.getOfflineH5Url(
                downloadUrl,
                tag,
                TaskPriority.HIGH,
                offlineH5GameInfo.needDownload
            )
                .observe(viewLifecycleOwner, Observer { (path, needDownload) ->
                    isOfflineH5NeedDownload = needDownload
                    // The observer runs on every emission, and each one triggers a new load.
                    if (!path.isNullOrEmpty()) {
                        // 存在离线包
                        val filePath = "file://$path"
                        WebModule.addOfflineH5Url(filePath)
                        // When no download was needed, the loading view appears at once; otherwise
                        // download progress stays on screen.
                        if (!isOfflineH5NeedDownload) {
                            gameLoadingComp?.showLoading()
                        }
                        binding.webView.loadUrl(
                            filePath.appendQuery(offlineH5GameInfo.urlExtraParams)
                        )
                    } else {
                        // 不存在离线包
                        binding.webView.loadUrl(targetUrl)
                    }
                })
        } else {
            // Pages without offline game info load directly.
            binding.webView.loadUrl(targetUrl)
        }
    }

    override fun url(): String = this.url

    override fun isHostActive(): Boolean {
        val activity = activity ?: return false
        // Needs both a live Activity and an attached fragment.
        return !activity.isDestroyed && isAdded
    }

    override fun hideNavigationBar() {
        webFragmentCallback?.hideNavigationBar()
    }

    override fun setNavigationBarMode(mode: NavigationBarMode) {
        webFragmentCallback?.setNavigationBarMode(mode)
    }

    override fun setImmersionMode() {
        webFragmentCallback?.setImmersionMode()
    }

    override fun setTransparentBg() {
        transparentBg = true
    }

    override fun setTransparentBgWhenPageFinish() {
        transparentBgWhenPageFinish = true
    }

    override fun setTitle(title: String?) {
        webFragmentCallback?.setTitle(title)
    }

    /**
     * Loads whatever url holds once the base class reaches loadData.
     */
    override fun loadData() {
        super.loadData()
        loadUrl(url)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The game observers are registered only if game info exists at this moment; gameInfoData
        // and luckyGameSoundsStatus are observed in every case.
        offlineH5GameInfo?.let { offlineH5GameInfo ->
            offlineH5ViewModel.liveData.observe(viewLifecycleOwner) {
                // The download's progress (percent, bytes received, total bytes); its first event,
                // 0 of 0 bytes, tells the user which game is loading.
                val (percent, receivedBytes, totalBytes) = it.second
                // The toast repeats for any event whose total is 0, not only the first.
                if (totalBytes == 0L) {
                    Toaster.toastText(
                        String.format(
                            ResourceUtils.getString(
                                R.string.draw_game_loading
                            ), offlineH5GameInfo.gameName
                        )
                    )
                }
                gameLoadingComp?.showProgress(percent, receivedBytes, totalBytes)
            }
            cocosWebGameViewModel.enableGameOp.observe(viewLifecycleOwner) {
                // true shows the loading view, passing whether a download happened; false hides it
                // and refreshes the play center.
                if (it) {
                    gameLoadingComp?.showLoading(isOfflineH5NeedDownload)
                } else {
                    gameLoadingComp?.hideLoading()
                    gameRankSettlementComp?.refreshPlayCenter()
                }
            }
            cocosWebGameViewModel.exitGame.observe(viewLifecycleOwner) {
                closeWebView()
            }
            cocosWebGameViewModel.soundUrl.observe(viewLifecycleOwner) {
                // Each sound URL is forwarded to the WebView as a URL change.
                binding.webView.onUrlChanged(it)
            }
        }
        cocosWebGameViewModel.gameInfoData.observe(viewLifecycleOwner) {
            webFragmentCallback?.onGameData(it)
        }
        cocosWebGameViewModel.luckyGameSoundsStatus.observe(viewLifecycleOwner) {
            toGameOpData(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results reach SPWebHelper only on PayerMax pages and are otherwise ignored here.
        if (isPayerMaxPage) {
            webHelper.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (isPayerMaxPage) {
            webHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroyView() {
        // Clears the play center before the base class tears down the view.
        gameRankSettlementComp?.clearPlayCenter()
        super.onDestroyView()
        if (!initPayerMaxPageIfNeed) {
            // The WebView is destroyed only when the PayerMax option is off.
            binding.webView.destroyWebView()
        }
        gameScene?.let { GameModule.onSceneEnter(it) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!isAlive()) return false
        // Back is consumed only when the WebView has history to go back to; otherwise the host
        // handles it.
        return keyCode == KeyEvent.KEYCODE_BACK && onBackPressed()
    }

    override fun onPageStarted(pageUrl: String?, favicon: Bitmap?) {
        binding.progressBar.isVisible = true
    }

    override fun onPageFinished(pageUrl: String?) {
        binding.progressBar.isGone = true
        // Called after every finished page.
        WebLocalService.instance.ensureDefaultWebVersion()
        if (transparentBgWhenPageFinish) {
            binding.root.background = null
            binding.webView.setBackgroundColor(Color.TRANSPARENT)
            binding.webView.background?.alpha = 0
        }
    }

    override fun onProgressChanged(progress: Int) {
        binding.progressBar.setProgressCompat(progress, true)
    }

    override fun onReceivedError(url: String?, code: Int, message: String?) {
        gameLoadingComp?.hideLoading()
        // Code -2 with message "timeout" shows as "-2:timeout".
        errorComp?.showError("$code:$message")
    }

    override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        gameLoadingComp?.hideLoading()
        // SSL errors show the generic error view without a code.
        errorComp?.showError()
    }

    override fun onRenderProcessGone(didCrash: Boolean) {
        gameLoadingComp?.hideLoading()
        // An upgrade prompt appears only for a crash when the WebView reports an upgrade is
        // required; a non-crash kill always gets the render-gone view.
        if (didCrash && binding.webView.isUpgradeRequired()) {
            errorComp?.showNeedUpgrade()
        } else {
            errorComp?.showRenderProcessGoneError()
        }
    }

    override fun onWebviewCoreCheckInvalid() {
        gameLoadingComp?.hideLoading()
        errorComp?.showNeedUpgrade()
    }

    override fun onRenderProcessOOM(msg: String) {
        gameLoadingComp?.hideLoading()
        // Unlike onRenderProcessGone, the upgrade check here does not depend on a crash flag.
        if (binding.webView.isUpgradeRequired()) {
            errorComp?.showNeedUpgrade()
        } else {
            errorComp?.showRenderProcessGoneError()
        }
    }

    override fun onPageLoadSuccess() {
        gameRankSettlementComp?.refreshPlayCenter()
    }

    override fun <T> notifyNativeMessage(nativeMessage: NativeMessage<T>) {
        if (!isAlive()) return
        // Dropped once the fragment is not alive; otherwise every bridge on the WebView receives
        // the message.
        binding.webView.notifyAllBridges(nativeMessage)
    }

    override fun callNotifyResumeMessage() {
        notifyResumeMessage()
    }

    override fun closeWebView() {
        webFragmentCallback?.closeWebView()
    }

    override fun getWebView(): BaseWebView? {
        // The binding exists only while the fragment is added and has a view; callers get null otherwise.
        return if (isAdded && view != null) {
            binding.webView
        } else null
    }

    override fun setWebFragmentCallback(webFragmentCallback: WebFragmentCallback?) {
        this.webFragmentCallback = webFragmentCallback

    }

    override fun getJsBridge(name: String): JsBridge? {
        // Returns null instead of touching the binding when the fragment is not alive.
        if (!isAlive()) {
            return null
        }
        return binding.webView.getJsBridge(name)
    }

    private fun onBackPressed(): Boolean {
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else false
    }

    private fun notifyResumeMessage() {
        notifyNativeMessage(
            NativeMessage<Unit>(
                NativeMessageType.MSG_ON_RESUME.msgType
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Pages receive MSG_ON_RESUME on every resume, not just the first.
        notifyResumeMessage()
    }

    /**
     * Each guard logs and returns without change: not added, state already saved, no parent
     * ViewGroup, or a parent with no id.
     */
    private fun recreateSelf() {
        if (!isAdded) return

        val fm = parentFragmentManager
        if (fm.isStateSaved) {
            Logger.error("tag_web_view", "recreateSelf: fragment state saved, ignore.")
            return
        }

        val parentView = view?.parent as? ViewGroup
        if (parentView == null) {
            Logger.error("tag_web_view", "recreateSelf: parent view is null, view=$view")
            return
        }
        val containerId = parentView.id
        if (containerId == View.NO_ID) {
            Logger.warn("tag_web_view", "recreateSelf: invalid container id (NO_ID)")
            return
        }

        // Keeps the same tag and arguments, so lookups by tag find the new fragment.
        val tag = tag
        val oldArgs = arguments

        val newFragment = WebViewFragment()
        newFragment.arguments = oldArgs

        // Only url and the two transparency flags are copied; the other public fields and the
        // callback keep their defaults on the new instance.
        newFragment.url = url
        newFragment.transparentBg = transparentBg
        newFragment.transparentBgWhenPageFinish = transparentBgWhenPageFinish

        val ft = fm.beginTransaction()
        if (tag != null) ft.replace(containerId, newFragment, tag)
        else ft.replace(containerId, newFragment)
        // State loss is allowed here even though the saved-state guard above already returned.
        ft.commitAllowingStateLoss()

        Logger.info(
            "tag_web_view",
            "recreateSelf: replaced with new WebViewFragment, tag=$tag, containerId=$containerId"
        )
    }

    private fun toGameOpData(opData: NativeToGameOpData) {
        (getJsBridge("we_bridge") as? CombinedJsBridge)?.nativeBridge?.callHandler(
            ToGameMethod.OP_GAME.methodName,
            opData
        )
    }

    private val mediaPicker =
        MediaPicker(
            this,
            onMediaPicked = {}
        )

    companion object {
        fun newInstance(
            loadingUrl: String?,
            info: OfflineH5GameInfo?
        ): WebViewFragment {
            // Stores the loading URL and game info only in the arguments bundle, under the keys
            // shown.
            val webViewFragment = WebViewFragment()
            val arguments = Bundle()
            arguments.putString("extra_loading_url", loadingUrl)
            arguments.putParcelable("extra_offline_h5_game_info", info)
            webViewFragment.arguments = arguments
            return webViewFragment
        }
    }
}
