/*
 * Hosts a WebViewFragment under a title bar and relays events between the two. The launch fields
 * (url, loadingUrl, offlineGameInfo, bridgeName, isDisableHwAcc, gameScene) are packed into the
 * fragment's arguments in onInitViews, so they must be set before that runs;
 * WebViewActivity_IBinder fills them from intent extras. The fragment calls back through
 * WebFragmentCallback to set the title, switch to immersive layout, hide the bar, close or
 * restart. The activity forwards activity results, key presses, country selections and a VIP
 * refresh on resume to the fragment. When the page URL asks for it, the root view is resized
 * around the soft keyboard.
 */
package com.lanlatix.alrivio.webview

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import billing.CountrySelectData
import binding.ActivityWebViewBinding
import bridge.message.NativeMessage
import webcallback.WebFragmentCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.webview.data.OfflineH5GameInfo
import com.lanlatix.alrivio.webview.constant.NavigationBarMode
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import com.lanlatix.frame.base.createLazy
import kotlin.LazyThreadSafetyMode
import app.log.Logger
import statusbar.StatusBarUtil
import app.webconfig.WebUrlConfig

open class WebViewActivity : BaseActivity(), WebFragmentCallback {
    /**
     * Subclasses can override this to send a different bridge name to the fragment; by default it
     * is the bridgeName field.
     */
    open fun getBridgeNameForBundle(): String = bridgeName

    open var url: String? = null

    var loadingUrl: String? = null

    var offlineGameInfo: OfflineH5GameInfo? = null

    var isDisableHwAcc: Boolean = false

    open var gameScene: IGameService.GameScene? = null

    private val binding: ActivityWebViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWebViewBinding.inflate(layoutInflater)
    }

    /**
     * Kept only so onDestroy can remove it; it stays null on API 30 and above, where an insets
     * listener is used instead.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Zero means the first layout pass has not yet been measured; the first non-zero reading
     * becomes the reference height.
     */
    private var vpHeight: Int = 0

    var bridgeName: String = ""

    private val countryViewModel by createLazy {
        ProfileModule.getAvatarViewModel(this)
    }

    private val webFragment by createLazy {
        WebViewFragment()
    }

    /**
     * countryViewModel may be null, in which case nothing is observed. Each emitted location text
     * is passed to WalletModule.applyPromoCode and also sent to the page as a country-select
     * message.
     */
    override fun observeViewModel() {
        countryViewModel?.getLocationTextSource()?.observe(this) {
            WalletModule.applyPromoCode(it)
            webFragment.notifyNativeMessage(
                NativeMessage(
                    NativeMessageType.MSG_COUNTRY_SELECT.msgType,
                    CountrySelectData(it)
                )
            )
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    // Keeps the web content above the soft keyboard
    private fun setupViewportResize() {
        val viewportRect = Rect()
        // Holds the last height applied by the listener, so layoutParams are only reassigned when
        // the height really changes. Each reassignment requests another layout pass.
        var resizedVpVisualHeight = 0

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, bottom padding equal to the IME inset lifts the content above
            // the keyboard. Padding returns to 0 when the keyboard hides.
            binding.root.setOnApplyWindowInsetsListener { v, insets ->
                val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                v.setPadding(0, 0, 0, if (isKeyboardVisible) imeHeight else 0)
                insets
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            // Worked example: the first pass reads 2000 and stores it. When the keyboard opens,
            // the reading of 1200 is not taller and differs from the stored 0, so the root height
            // becomes 1200. When the keyboard closes, the reading of 2000 is not above vpHeight
            // but differs from 1200, so the root goes back to 2000.
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {

                binding.root.getWindowVisibleDisplayFrame(viewportRect)

                val availableHeight = viewportRect.height()

                if (vpHeight == 0) {
                    vpHeight = availableHeight
                    Logger.info("tag_web_view", "初始化Vp高度: $availableHeight")
                    return@OnGlobalLayoutListener
                }

                // A taller reading resizes the root but leaves vpHeight at its first value.
                if (availableHeight > vpHeight) {
                    binding.root.layoutParams =
                        binding.root.layoutParams.apply { height = availableHeight }
                    Logger.info("tag_web_view", "更新Vp高度: $availableHeight")
                    return@OnGlobalLayoutListener
                }

                if (resizedVpVisualHeight != availableHeight) {
                    resizedVpVisualHeight = availableHeight
                    binding.root.layoutParams =
                        binding.root.layoutParams.apply { height = availableHeight }
                    Logger.info("tag_web_view", "resize Vp: $availableHeight")
                }
            }

            binding.root.viewTreeObserver
                .addOnGlobalLayoutListener(layoutListener)
        }
    }

    override fun onInitViews() {
        StatusBarUtil.setLightMode(this)
        setContentView(binding.root)
        // The arguments must be in place before replaceAndShow attaches the fragment. The keys
        // match those the binder reads from the intent.
        webFragment.arguments = Bundle().apply {
            putString("extra_url", url)
            putString("extra_loading_url", loadingUrl)
            putParcelable("extra_offline_h5_game_info", offlineGameInfo)
            putString("extra_bridge_name", getBridgeNameForBundle())
            putBoolean("extra_payer_max_init", true)
            putBoolean("extra_h5_game_disable_hw_acc", isDisableHwAcc)
            putSerializable("extra_h5_game_scene", gameScene)
        }
        webFragment.replaceAndShow(
            supportFragmentManager,
            R.id.v_webview,
            this.url ?: ""
        )
        webFragment.setWebFragmentCallback(this)
        // todo：默认沉浸式
        val titleParams =
            binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        val webViewParams =
            binding.webViewContainer.layoutParams as ConstraintLayout.LayoutParams
        titleParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        // Places the web container below the status bar plus the 44dp title bar. setImmersionMode
        // and hideNavigationBar later set this margin to 0.
        webViewParams.topMargin = StatusBarUtil.getStatusBarHeight(this) + ScreenUtils.dpToPx(44f)
        binding.titleBar.layoutParams = titleParams
        binding.webViewContainer.layoutParams = webViewParams

        // This must come after replaceAndShow, because the check reads the fragment's current URL.
        if (isVpResizable) {
            setupViewportResize()
        }
    }

    /**
     * The value is true only when the URL's vpResizable query parameter reads "true", ignoring
     * case. For example, "...?vpResizable=TRUE" gives true. A missing parameter, "1" or "yes"
     * gives false.
     */
    private val isVpResizable: Boolean
        get() {
            val current = webFragment.url()
            val uri = Uri.parse(current)
            val vpResizable = uri.getQueryParameter("vpResizable")
            return vpResizable?.toBoolean() == true
        }

    override fun closeWebView() {
        finish()
    }

    fun <T> sendNativeMessage(message: NativeMessage<T>) {
        webFragment.notifyNativeMessage(message)
    }

    override fun url(): String? {
        return webFragment.url()
    }

    /**
     * The title bar becomes transparent but stays below the status bar. The web container's top
     * margin drops to 0, so the page draws underneath the title bar.
     */
    override fun setImmersionMode() {
        val titleParams =
            binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        val webViewParams =
            binding.webViewContainer.layoutParams as ConstraintLayout.LayoutParams
        binding.titleBar.setToTransparentMode()
        titleParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        webViewParams.topMargin = ScreenUtils.dpToPx(0f)
        binding.root.fitsSystemWindows = false
        this.setNavigationBarMode(NavigationBarMode.DARK)
    }

    /**
     * Unlike setImmersionMode, this removes the title bar from the layout entirely.
     */
    override fun hideNavigationBar() {
        binding.titleBar.visibility = View.GONE
        val webViewLayoutParams =
            binding.webViewContainer.layoutParams as ConstraintLayout.LayoutParams
        webViewLayoutParams.topMargin = ScreenUtils.dpToPx(0f)
        binding.root.fitsSystemWindows = false
    }

    override fun setNavigationBarMode(mode: NavigationBarMode) {
        when (mode) {
            NavigationBarMode.DARK -> {
                StatusBarUtil.setDarkMode(this)
                setNavigationBarColor2(R.color.black)
            }

            NavigationBarMode.LIGHT -> {
                StatusBarUtil.setLightMode(this)
            }

            else -> {}
        }
    }

    override fun setTitle(title: String?) {
        binding.titleBar.setTitle(title ?: "")
    }

    /**
     * This runs on every onResume. A message is sent only when the fragment's URL starts with
     * WebUrlConfig.vipUrl, so other pages get nothing.
     */
    fun refreshVipIfVipPage() {
        val url = webFragment.url()
        if (url != null && url.startsWith(WebUrlConfig.vipUrl)) {
            webFragment.notifyNativeMessage(
                NativeMessage(
                    NativeMessageType.MSG_REFRESH_MY_VIP.msgType,
                    null
                )
            )
        }
    }

    /**
     * this::class.java relaunches the same concrete class, including subclasses. The original
     * extras are copied over, or an empty Bundle is used when there are none, so the binder fills
     * the new instance the same way.
     */
    fun restartSelf() {
        finish()
        val intent = Intent(this, this::class.java).apply {
            putExtras(this@WebViewActivity.intent.extras ?: Bundle())
        }
        startActivity(intent)
        Log.i("tag_web_view", "restartSelf: restartSelf with new WebViewActivity")
    }

    override fun recreateWebView() {
        restartSelf()
    }


    /**
     * The result is offered in turn to the fragment, the share manager and WalletModule.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        webFragment.onActivityResult(requestCode, resultCode, intent)
        shareManager().onActivityResult(requestCode, resultCode, intent)
        WalletModule.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * When the fragment reports the key as handled, the activity's default key handling is
     * skipped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (webFragment.onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        refreshVipIfVipPage()
    }


    override fun onDestroy() {
        // The global layout listener is removed before destruction. It is registered only below
        // API 30.
        layoutListener?.let {
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        super.onDestroy()
    }
}
