/*
 * Sets up screen adaptation against a 375 by 667 dp design and flags display changes that need the
 * app to restart. init records the system display metrics as a baseline, configures AdaptConfig
 * and registers two callbacks. On each configuration change, checkIfNeedRestart compares the
 * current system metrics with the baseline and sets needRestart. When the app next comes to the
 * foreground and the flag is set, it calls AppUtil.rebootApp.
 */
package com.lanlatix.frame.util

import adaptlog.AdaptLog
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import screenadapt.AdaptConfig
import screenadapt.AdaptCore
import screenadapt.AdaptListener

object ScreenAdapter {
    /**
     * Set by checkIfNeedRestart and read on foreground. It is cleared only when adaptation isn't
     * initialized or the new orientation is landscape.
     */
    private var needRestart: Boolean = false
    /**
     * These baseline values stay zero until init captures them from Resources.getSystem().
     */
    private var baseDensity: Float = 0f
    private var baseScaledDensity: Float = 0f
    private var baseXdpi: Float = 0f
    private var baseDensityDpi: Int = 0
    private var baseScreenWidthDp: Int = 0
    private var baseScreenHeightDp: Int = 0

    fun init(app: Application, isPx: Boolean) {
        // Captured first, so later changes are measured against the values in effect at startup.
        saveSystemMetrics()
        AdaptCore.initialize(app)
        AdaptCore.prepare(app)
        // Width over height. For example, 1080x1920 gives 0.5625, just above the limit, so sizing
        // is based on height; 1080x2340 gives about 0.4615, so sizing is based on width.
        val ratio: Float = ScreenUtils.getScreenWidth() * 1.0f / ScreenUtils.getScreenHeight()
        // 0.5622189 is the design ratio 375 / 667
        val isPortrait: Boolean = ratio <= 0.5622189f
        AdaptConfig.getInstance().setUsePx(isPx).setDesignWidthInDp(375).setDesignHeightInDp(667)
            .setBaseOnWidth(isPortrait).setUseDeviceSize(true).setOnAdaptListener(object : AdaptListener {
            override fun onAdaptBefore(target: Any, activity: Activity) {
                AdaptLog.d(target.javaClass.name + " onAdaptBefore!")
            }

            override fun onAdaptAfter(target: Any, activity: Activity) {
                AdaptLog.d(target.javaClass.name + " onAdaptAfter!")
            }
        })
        app.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                ScreenAdapter.checkIfNeedRestart(newConfig)
            }
            override fun onLowMemory() {}
        })
        AppUtil.registerActivityStateListener(object : ActivityStateListener {
            override fun onAppForeground() {
                super.onAppForeground()
                if (isRestartNeeded()) {
                    AdaptLog.d("AppUtil.rebootApp()")
                    AppUtil.rebootApp()
                }
            }
        })
    }

    private fun saveSystemMetrics() {
        val metrics = Resources.getSystem().displayMetrics
        baseDensity = metrics.density
        baseDensityDpi = metrics.densityDpi
        baseScaledDensity = metrics.scaledDensity
        baseXdpi = metrics.xdpi
        val config = Resources.getSystem().configuration
        baseScreenWidthDp = config.screenWidthDp
        // Height is not recorded from Android 15 (VANILLA_ICE_CREAM) on. checkIfNeedRestart skips
        // the height check on the same versions, so the two guards must stay matched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            baseScreenHeightDp = config.screenHeightDp
        }
    }

    private fun isRestartNeeded(): Boolean {
        if (!AdaptCore.checkInit()) {
            return false
        }
        return needRestart
    }

    private fun checkIfNeedRestart(newConfig: Configuration) {
        if (!AdaptCore.checkInit()) {
            needRestart = false
            AdaptLog.d("checkIfNeedRestart, !AutoSize.checkInit()")
            return
        }
        // Landscape clears the flag and skips every metric check, so an earlier detected change is
        // forgotten if the next change is to landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AdaptLog.d("checkIfNeedRestart, newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE")
            needRestart = false
            return
        }
        // Reads the system configuration rather than newConfig and stops at the first differing
        // value. For example, a width of 411 against a baseline of 392 sets the flag without
        // checking density.
        val configuration = Resources.getSystem().configuration
        val screenWidthDp = configuration.screenWidthDp
        if (screenWidthDp != baseScreenWidthDp) {
            AdaptLog.d("checkIfNeedRestart, configuration.screenWidthDp($screenWidthDp) != mScreenWidthDp($baseScreenWidthDp)")
            needRestart = true
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val screenHeightDp = configuration.screenHeightDp
            if (screenHeightDp != baseScreenHeightDp) {
                AdaptLog.d("checkIfNeedRestart, configuration.screenHeightDp($screenHeightDp) != mScreenHeightDp($baseScreenHeightDp)")
                needRestart = true
                return
            }
        }
        val metrics = Resources.getSystem().displayMetrics
        val density = metrics.density
        // Floats are compared exactly, so any tiny difference in density counts as a change.
        if (density != baseDensity) {
            AdaptLog.d("checkIfNeedRestart, displayMetrics.density($density) != mSystemDensity($baseDensity)")
            needRestart = true
            return
        }
        val densityDpi = metrics.densityDpi
        if (densityDpi != baseDensityDpi) {
            AdaptLog.d("checkIfNeedRestart, displayMetrics.densityDpi($densityDpi) != mSystemDensityDpi($baseDensityDpi)")
            needRestart = true
            return
        }
        val scaledDensity = metrics.scaledDensity
        if (scaledDensity != baseScaledDensity) {
            AdaptLog.d("checkIfNeedRestart, displayMetrics.scaledDensity($scaledDensity) != mSystemScaledDensity($baseScaledDensity)")
            needRestart = true
            return
        }
        val xdpi = metrics.xdpi
        if (xdpi != baseXdpi) {
            AdaptLog.d("checkIfNeedRestart, displayMetrics.xdpi($xdpi) != mSystemXDpi($baseXdpi)")
            needRestart = true
            return
        }
    }
}
