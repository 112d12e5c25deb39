/*
 * Debug screen for viewing and editing stored endpoint URLs, the account, the web test URL and the
 * web whitelist host, toggling debug switches, opening test screens and reporting a user's logs.
 * onInitViews fills each input from DebugPrefs or AccountLocalService and wires buttons that write
 * the values back. Many settings only apply after a restart, so one button saves, logs out and
 * kills the process. The SVGA dialogs report back through onDialogResult, which re-reads the prefs
 * to refresh their labels.
 */
package com.lanlatix.alrivio.debug

import android.os.Process
import androidx.activity.viewModels
import com.lanlatix.frame.debug.datasource.performanceDataController
import com.lanlatix.frame.debug.floatkit.floatKitManager
import com.lanlatix.frame.log.data.ReportLogType
import com.lanlatix.frame.log.viewmodel.LogViewModel
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.webview.WebWhiteListManager
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.account.AccountLocalService
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.frame.storage.sp.AppPref
import app.AppHolder
import app.ui.binding.ActivityDebugBinding
import factory.LogViewModelFactory
import app.userlog.data.LogReportRequest
import statusbar.StatusBarUtil
import app.toast2.toastResult
import app.toast2.toastText
import kotlin.LazyThreadSafetyMode

/**
 * Implements DialogResultListener so that dialogs created with newInstance(this) can call
 * onDialogResult when their setting changes.
 */
class DebugActivity : BaseActivity(), DialogResultListener {
    /**
     * Unsynchronized lazy: the binding is created on its first use in onInitViews and is only
     * touched there and from view callbacks, which run on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDebugBinding.inflate(layoutInflater)
    }

    /**
     * The ViewModel comes from LogViewModelFactory and is scoped to this activity through
     * viewModels.
     */
    private val logViewModel by viewModels<LogViewModel> {
        LogViewModelFactory()
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setup(this)
        setContentView(binding.root)

        binding.userInfo.text = "uid: " + AppPref.uid
        showRtcType()

        binding.httpUrl.setText(DebugPrefs.httpUrl)
        binding.socketUrl.setText(DebugPrefs.socketUrl)
        binding.gameSocketUrl.setText(DebugPrefs.gameSocketUrl)
        binding.fbAccount.setText(AccountLocalService.fbAccount)

        // Empty http, socket, game socket and account fields are skipped, so the stored value
        // stays. The web URL and whitelist host are written even when empty.
        binding.saveBtn.setOnClickListener {
            saveHttpUrl()
            saveGameSocketUrl()
            saveSocketUrl()
            saveAccountInput()
            saveUrlInput()
            saveExtraInput()

            toastText("请杀死App重启")
        }

        // performClick runs the whole save handler synchronously. post then queues the logout and
        // kill to run after this click has finished.
        binding.saveLogoutRestartBtn.setOnClickListener {
            binding.saveBtn.performClick()
            binding.saveBtn.post { restartApp() }
        }

        // The URL is saved before the empty check in openWebFullScreen, so an empty field still
        // clears the stored URL but opens nothing.
        binding.webGoBtn.setOnClickListener {
            saveUrlInput()
            openWebFullScreen()
        }

        // The host is stored even if empty, but submitExtraInput adds it to the whitelist only
        // when it is not empty.
        binding.webWhiteHostAddBtn.setOnClickListener {
            saveExtraInput()
            submitExtraInput()
        }

        binding.reportLogBtn.setOnClickListener {
            reportLog()
        }

        if (DebugConfig.isDebug) {
            binding.switchTestAccount.show()
            binding.switchTestAccount.setOnClickListener {
                // The dialog is created through its no-argument constructor by reflection, with no
                // arguments bundle.
                SwitchTestDialog::class.java.newInstance().apply { arguments = null }
                    .show(this.supportFragmentManager)
            }
            binding.accountText.text = AccountLocalService.fbAccount
        } else {
            binding.switchTestAccount.hide()
        }

        binding.webUrlEd.setText(DebugPrefs.webUrl)
        binding.webWhiteHostEd.setText(DebugPrefs.webWhiteHost)

        binding.switchEnvironment.setOnClickListener {
            SwitchEnvironmentDialog::class.java.newInstance().apply { arguments = null }
                .show(this.supportFragmentManager)
        }
        binding.showEnvironment.text = DebugConfig.getShowEnvironment()

        binding.roomVideoTest.setOnClickListener {
            Router.build(this, "/youtubeTest").start()
        }

        // The SVGA rows are shown in debug configs, but each click still checks
        // AppHolder.isRelease and only shows a toast in release builds.
        if (DebugConfig.isDebug) {
            binding.switchSvgaChecker.show()
            binding.tvSvgaChecker.text = getSvgaCheckerStatusText()
            binding.clSvgaChecker.setOnClickListener {
                if (AppHolder.isRelease) {
                    toastText("RELEASE包不能设置")
                } else {
                    SvgaCheckerTestDialog.newInstance(this).show(this.supportFragmentManager)
                }
            }
            binding.clSvgaCheckerResult.show()
            binding.tvSvgaCheckerResult.text = getSvgaCheckResultText()
            binding.clSvgaCheckerResult.setOnClickListener {
                if (AppHolder.isRelease) {
                    toastText("RELEASE包不能设置")
                } else {
                    ShowSvgaCheckResultTestDialog.newInstance(this).show(this.supportFragmentManager)
                }
            }
        } else {
            binding.switchSvgaChecker.hide()
        }

        // isChecked is set before the listener is attached, so restoring the saved state does not
        // run the attach or start logic.
        binding.swPerformanceFloatView.isChecked = DebugPrefs.performanceFloatViewEnabled
        binding.swPerformanceFloatView.setOnCheckedChangeListener { _, isChecked ->
            DebugPrefs.performanceFloatViewEnabled = isChecked
            if (isChecked) {
                // The float kit is attached with false before the debug action is set and with
                // true after it. The action opens the debug route from whatever activity is on
                // top.
                floatKitManager.attach(application, false)
                floatKitManager.setDebugAction {
                    // If there is no top activity, the run block is skipped and nothing opens.
                    AppUtil.getTopActivity()?.run {
                        Router.build(this, "/debug").start()
                    }
                }
                floatKitManager.attach(application, true)
                performanceDataController.start()
            } else {
                // Turning the switch off detaches the float view and stops the performance data
                // collection.
                floatKitManager.attach(application, false)
                performanceDataController.stop()
            }
        }

        initTestNetAntiSwitch()
        initBackupMediaPickerSwitch()
        initGhostSwitches()
    }

    private fun initGhostSwitches() {
        // Release builds hide both ghost rows and register no listeners. Both flags are only
        // written from non-release builds.
        if (AppHolder.isRelease) {
            binding.switchEnableGhostCheck.hide()
            binding.switchTestGhost.hide()
        } else {
            binding.swEnableGhostCheck.isChecked = DebugPrefs.enableGhostCheck
            binding.swEnableGhostCheck.setOnCheckedChangeListener { _, isChecked ->
                DebugPrefs.enableGhostCheck = isChecked
                toastText("请杀死App重启")
            }

            binding.swTestGhost.isChecked = DebugPrefs.testGhost
            binding.swTestGhost.setOnCheckedChangeListener { _, isChecked ->
                DebugPrefs.testGhost = isChecked
                toastText("请杀死App重启")
            }
        }
    }

    /**
     * The logout runs before the process kills itself. Nothing here relaunches the app.
     */
    private fun restartApp() {
        AccountModule.onLogout()
        Process.killProcess(Process.myPid())
    }

    /**
     * Empty input returns early, so the previous httpUrl is kept rather than cleared.
     */
    private fun saveHttpUrl() {
        val text = binding.httpUrl.text.toString()
        if (text.isEmpty()) return
        DebugPrefs.httpUrl = text
    }

    private fun saveGameSocketUrl() {
        val text = binding.gameSocketUrl.text.toString()
        if (text.isEmpty()) return
        DebugPrefs.gameSocketUrl = text
    }

    private fun saveSocketUrl() {
        val text = binding.socketUrl.text.toString()
        if (text.isEmpty()) return
        DebugPrefs.socketUrl = text
    }

    private fun saveAccountInput() {
        val text = binding.fbAccount.text.toString()
        if (text.isEmpty()) return
        AccountLocalService.fbAccount = text
    }

    /**
     * There is no empty check, so clearing the field clears the stored URL.
     */
    private fun saveUrlInput() {
        val text = binding.webUrlEd.text.toString()
        DebugPrefs.webUrl = text
    }

    private fun saveExtraInput() {
        val extraInput = binding.webWhiteHostEd.text.toString()
        DebugPrefs.webWhiteHost = extraInput
    }

    /**
     * The when is used as an expression, so it must cover every RtcType. A new enum value would
     * stop this from compiling until it gets a label.
     */
    private fun showRtcType() {
        val rtcType = App.instance.mediaService.getRtcType()
        val text = when (rtcType) {
            RtcType.AGORA_RTC -> "声网"
            RtcType.T_RTC -> "腾讯云"
            RtcType.ZEGO_RTC -> "即构"
            RtcType.VOLC_RTC -> "火山引擎"
        }
        binding.rtcInfo.text = text
    }

    private fun initBackupMediaPickerSwitch() {
        binding.swBackupMediaPicker.isChecked = DebugPrefs.backupMediaPicker
        binding.swBackupMediaPicker.setOnCheckedChangeListener { _, isChecked ->
            DebugPrefs.backupMediaPicker = isChecked
        }
    }

    private fun initTestNetAntiSwitch() {
        binding.swTestNetAnti.isChecked = DebugPrefs.testNetAnti
        binding.swTestNetAnti.setOnCheckedChangeListener { _, isChecked ->
            DebugPrefs.testNetAnti = isChecked
            toastText("请杀死App重启")
        }
    }

    private fun reportLog() {
        // A uid that is empty or not numeric makes toLongOrNull return null and exits silently.
        // For example, "12a" yields null, while "12" yields 12L.
        val uid = binding.logUidEt.text.toString().toLongOrNull() ?: return
        val request = LogReportRequest(
            userId = uid,
            type = listOf(ReportLogType.USER.type),
        )
        // The result is observed with this activity as the lifecycle owner. Each click adds a new
        // observer for the returned LiveData.
        logViewModel.reportLog(request).observe(this) {
            toastResult(it)
        }
    }

    private fun submitExtraInput() {
        val extraInput = binding.webWhiteHostEd.text.toString()
        // If the JS bridge config is not a WebWhiteListManager, the safe cast gives null and the
        // host is not added.
        if (extraInput.isEmpty()) return
        (App.instance.jsBridgeManager.config as? WebWhiteListManager)?.addWhiteList(listOf(extraInput))
    }

    private fun openWebFullScreen() {
        val url = binding.webUrlEd.text.toString()
        if (url.isEmpty()) return
        Router.build(this, "/web/full_screen")
            .withString("extra_url", url)
            .start()
    }

    /**
     * A release build shows the same text whatever the stored flag is.
     */
    private fun getSvgaCheckerStatusText() = if (AppHolder.isRelease) {
        "RELEASE包不能设置"
    } else if (DebugPrefs.svgaCheckerEnabled) {
        "开启"
    } else {
        "关闭"
    }

    /**
     * The checks run in order: release build, then checker disabled, then the result flag. The
     * result setting only reads as on or off once the checker itself is enabled.
     */
    private fun getSvgaCheckResultText() = if (AppHolder.isRelease) {
        "RELEASE包不能设置"
    } else if (!DebugPrefs.svgaCheckerEnabled) {
        "需要先开启SVGA合规检查"
    } else if (DebugPrefs.showSvgaCheckResult) {
        "开启"
    } else {
        "关闭"
    }

    /**
     * The dialog's class name is used as the type key, and any other type is ignored. The checker
     * dialog refreshes both labels because the result label depends on svgaCheckerEnabled.
     */
    override fun onDialogResult(type: String, result: String?) {
        when (type) {
            SvgaCheckerTestDialog::class.java.name -> {
                binding.tvSvgaChecker.text = getSvgaCheckerStatusText()
                binding.tvSvgaCheckerResult.text = getSvgaCheckResultText()
            }

            ShowSvgaCheckResultTestDialog::class.java.name -> {
                binding.tvSvgaCheckerResult.text = getSvgaCheckResultText()
            }
        }
    }
}
