/*
 * Runs a web-based game in a WebView inside an abstract activity; subclasses provide the view
 * model, binding, web view, container view and game URL. onInitViews builds the screen in a fixed
 * order: orientation and system bars, content view, top margin, game start, web view callback,
 * game view binding, URL load, then the subclass's own view binding. onPostSetup subscribes to the
 * view model's live data and routes game-to-native operations to dispatchOpData, room UI events to
 * handleUiEvent, and user ids to dialog dismissal. Channel entry and microphone taps both go
 * through requestRecordAudioPermission, which counts shown tips in ZalvoVoLocalService and then
 * asks for Bluetooth connect. onDestroy stops the game and resets the web view.
 */
package com.lanlatix.alrivio.zalvovo

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.chat.MessageOpListener
import app.zalvovo.CurrencyInsufficientDialogData
import app.zalvovo.ExitGameDialogData
import app.zalvovo.GameRoomData
import app.zalvovo.GameViewConfig
import app.zalvovo.UnknownDialogData as IgnoredGameRoomData
import app.common.DebugHelper
import statusbar.StatusBarUtil
import app.view.ResourceUtils
import webcallback.WebViewCallback
import bridge.message.NativeMessage
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.data.ClickAvatarOpData
import com.lanlatix.alrivio.zalvovo.data.ClickEmotionOpData
import com.lanlatix.alrivio.zalvovo.data.ClickMessageOpData
import com.lanlatix.alrivio.zalvovo.data.ClickMicOpData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData
import com.lanlatix.alrivio.zalvovo.data.ShowGameRuleOpData
import com.lanlatix.alrivio.zalvovo.datasource.local.ZalvoVoLocalService
import com.lanlatix.alrivio.zalvovo.viewmodel.BaseCocosWebGameViewModel
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.webview.WebModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.permission.PermissionUtils
import com.lanlatix.alrivio.permission.RecordAudioPermissionUtils
import com.lanlatix.alrivio.webview.constant.NavigationBarMode
import unitconvert.intDp
import android.content.pm.ActivityInfo
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import lifecycle.ActivityLifecycleCallback

abstract class BaseCocosWebGameActivity<VM : BaseCocosWebGameViewModel<*, *, *, *>, VB : ViewBinding> : BaseActivity(), MessageOpListener {

    private val identityHashHex = Integer.toHexString(System.identityHashCode(this))

    abstract val viewModel: VM

    abstract fun getWebView(): ZalvoVoWebView

    abstract val containerView: View

    abstract fun getGameUrl(): String

    abstract fun getGameInfo(): Game

    abstract fun onWebViewEvent(data: ExitGameDialogData)

    abstract fun bindViews(binding: VB)

    abstract fun inflateBinding(): VB

    @CallSuper
    override fun onPostSetup() {
        super.onPostSetup()
        // The abstract property is read once into a local, so every observer below uses the same
        // instance.
        val viewModel = viewModel
        viewModel.gameToNativeOpLiveData.observeEvent(this, Observer {
            dispatchOpData(it)
        })
        viewModel.gameDataLiveData.observeEvent(this, Observer {
            handleUiEvent(it)
        })
        viewModel.userIdLiveData.observeEvent(this, Observer {
            dismissDialogFragment(it)
        })
        viewModel.observeNewText().observe(this, Observer {
        })
        // On entering the channel, record-audio permission is requested; if it is refused, the
        // view model is told to set the user's own id to muted (true).
        viewModel.channelStateLiveData.observe(this, Observer {
            if (it == ChannelState.CHANNEL_IN) {
                requestRecordAudioPermission { granted, _ ->
                    if (!granted) {
                        viewModel.switchUserMute(ProfileModule.instance.selfUserId, true).observe(this, Observer {
                        })
                    }
                }
            }
        })
    }

    /**
     * A dialog is found by a tag equal to the user id in decimal, e.g. uid 1234 gives tag "1234";
     * a missing fragment or one that is not a DialogFragment is left alone.
     * dismissAllowingStateLoss also works after the activity state has been saved.
     */
    private fun dismissDialogFragment(uid: Long) {
        val fragmentTag: String = uid.toString()
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }

    @CallSuper
    open fun applyTopMargin() {
        // updateLayoutParams casts to ConstraintLayout.LayoutParams, so containerView must sit in
        // a ConstraintLayout; the margin equals the status bar height so the container starts
        // below it.
        containerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarUtil.getStatusBarHeight(this@BaseCocosWebGameActivity)
        }
    }

    @CallSuper
    open fun loadGameUrl() {
        // The game page is the app's own downloaded package: its bridge is trusted as an offline H5 page's.
        WebModule.addOfflineH5Url(getGameUrl())
        getWebView().loadUrl(getGameUrl())
    }

    /**
     * Types are checked in order and the first match wins; any other operation type is ignored.
     * Avatar and mic handlers receive only the uid.
     */
    @CallSuper
    open fun dispatchOpData(opData: GameToNativeOpData) {
        if (opData is ClickAvatarOpData) {
            onAvatarClick(opData.uid)
        } else if (opData is ClickMicOpData) {
            onMicClick(opData.uid)
        } else if (opData is ClickEmotionOpData) {
            onEmotionClick(opData)
        } else if (opData is ClickMessageOpData) {
            onMessageClick(opData)
        } else if (opData is ShowGameRuleOpData) {
            onShowGameRule(opData)
        }
    }

    open fun onShowGameRule(data: ShowGameRuleOpData) {

    }

    open fun onEmotionClick(data: ClickEmotionOpData) {

    }

    open fun onMessageClick(data: ClickMessageOpData) {

    }

    /**
     * Only unmuting oneself needs the microphone, so that case asks for permission first; toggling
     * another user, or muting oneself, goes straight to the view model. If permission is refused,
     * mute state stays as it is.
     */
    open fun onMicClick(uid: Long) {
        if (uid == ProfileModule.instance.selfUserId && viewModel.isUserMute(uid)) {
            requestRecordAudioPermission { granted, permissionChanged ->
                if (granted) {
                    // When permission has just changed while local audio is on, audio is turned
                    // off and on again before the toggle.
                    if (permissionChanged && App.instance.mediaService.isLocalAudioEnabled()) {
                        // Restart the media pipeline
                        App.instance.mediaService.enableLocalAudio(false)
                        App.instance.mediaService.enableLocalAudio(true)
                    }
                    viewModel.toggleUserMute(uid).observe(this, Observer {
                    })
                }
            }
        } else {
            viewModel.toggleUserMute(uid).observe(this, Observer {
            })
        }
    }

    /**
     * The tip count is read before the request and passed on. It rises by one only when the
     * permission was not already held, e.g. count 2 becomes 3. The caller gets granted and
     * permissionChanged but not hadPermission. With the default only = false, the Bluetooth
     * request follows after the callback has run.
     */
    fun requestRecordAudioPermission(
        only: Boolean = false,
        callback: (Boolean, Boolean) -> Unit
    ) {
        val service = ZalvoVoLocalService
        val requestCount = service.recordAudioPermissionTipCount
        RecordAudioPermissionUtils.requestPermission(
            this,
            ResourceUtils.getString(R.string.common_record_audio_permission_tip),
            requestCount
        ) { granted, hadPermission, permissionChanged ->
            if (!hadPermission) {
                service.recordAudioPermissionTipCount = requestCount + 1
            }
            callback(granted, permissionChanged)
            if (!only) {
                requestBluetoothConnectPermission()
            }
        }
    }

    /**
     * BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S), so older versions return
     * at once. The tip count is kept the same way as for record audio, and the grant result itself
     * is not used.
     */
    private fun requestBluetoothConnectPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        val service = ZalvoVoLocalService
        val requestCount = service.bluetoothConnectPermissionTipCount
        PermissionUtils.requestPermission(
            this,
            Manifest.permission.BLUETOOTH_CONNECT,
            ResourceUtils.getString(R.string.common_bluetooth_connect_permission_tip),
            requestCount
        ) { _, hadPermission ->
            if (!hadPermission) {
                service.bluetoothConnectPermissionTipCount = requestCount + 1
            }
        }
    }

    open fun handleUiEvent(data: GameRoomData) {
        if (data is ExitGameDialogData) {
            onWebViewEvent(data)
        } else if (data is CurrencyInsufficientDialogData) {
            // type is cut to a byte before lookup, so only its low 8 bits count (257 becomes 1);
            // an unknown currency returns without showing the exchange dialog.
            val currency = Currency.fromValue(data.type.toByte()) ?: return
            WalletModule.showExchangeDialog(
                supportFragmentManager,
                CommonThemeColor.WHITE,
                currency,
                null
            )
        } else if (data is IgnoredGameRoomData) {
            // Nothing to show for this event
        }
    }

    @CallSuper
    override fun onAvatarClick(uid: Long) {
        // A null router result ends the method with no dialog; a non-null result of another type
        // fails the cast.
        val fragment = Router.getFragment("/room/room_member_info") as BottomDialogFragment? ?: return
        fragment.apply {
            // The member info dialog reads the uid and a ZalvoVo source marker from these argument
            // keys.
            arguments = Bundle().apply {
                putLong("extra_uid", uid)
                putSerializable("extra_source", MemberInfoDialogSource.ZalvoVo)
            }
            show(supportFragmentManager)
        }
    }

    override fun onDestroy() {
        // The game stops and the web view resets after the base class has finished its own
        // teardown.
        super.onDestroy()
        viewModel.onGameStop()
        getWebView().resetWebView()
    }

    override fun onInitViews() {
        super.onInitViews()
        (this as? ActivityLifecycleCallback)?.let {
            if (it.isLandscape()) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            if (it.isFullscreen()) {
                WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
            }
        }
        setNavigationBarColor2(R.color.black)
        // The binding is inflated and set as content before the margin, game and web view steps
        // that follow.
        val binding = inflateBinding()
        setContentView(binding.root)
        applyTopMargin()
        viewModel.onGameStart2()
        // The callback is attached before loadGameUrl so the web view has a host from the first
        // page load.
        getWebView().setWebViewCallback(webViewCallback)
        // GameViewConfig takes the game info and 58 dp converted to pixels by intDp.
        viewModel.bindGameView(
            getWebView(),
            containerView,
            GameViewConfig(getGameInfo(), 58.intDp())
        )
        // URL loading comes before bindViews, so subclass view setup runs once loading has begun.
        loadGameUrl()
        bindViews(binding)
        // Only when debugging is allowed, a snackbar shows the game info and URL.
        if (DebugHelper.allowDebug) {
            showSnackbar(
                content = "DEBUG: gameCode:${getGameInfo()}, gameUrl:${getGameUrl()}"
            )
        }
    }

    /**
     * Supplies this activity as the web view's host activity and lifecycle owner. isHostActive
     * reports false once the activity is destroyed. The page, navigation, error and render-process
     * hooks do nothing here.
     */
    private var webViewCallback = object : WebViewCallback {
        override val activity: Activity
            get() = this@BaseCocosWebGameActivity

        override val lifeCycleOwner: LifecycleOwner
            get() = this@BaseCocosWebGameActivity

        override fun isHostActive(): Boolean = !this@BaseCocosWebGameActivity.isDestroyed

        override fun closeWebView() {

        }

        override fun <T> notifyNativeMessage(nativeMessage: NativeMessage<T>) {

        }

        override fun onPageFinished(url: String?) {

        }

        override fun setNavigationBarMode(mode: NavigationBarMode) {

        }

        override fun setImmersionMode() {

        }

        override fun setTitle(title: String?) {

        }

        override fun hideNavigationBar() {

        }

        override fun onPageStarted(url: String?, favicon: Bitmap?) {
        }

        override fun onPageLoadSuccess() {
        }

        override fun onReceivedError(url: String?, code: Int, message: String?) {
        }

        override fun onRenderProcessGone(didCrash: Boolean) {
        }

        override fun onRenderProcessOOM(msg: String) {
        }

        override fun onWebviewCoreCheckInvalid() {
        }

        override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        }

        override fun onProgressChanged(progress: Int) {
        }
    }

}
