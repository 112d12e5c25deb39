/*
 * Drives in-app updates through Play Core's AppUpdateManager, combined with a server-sent list of
 * version codes that force an immediate update. The config comes from the cache in init or later
 * through onConfigLoaded. setForceUpdateConfig marks it loaded on the UI thread and runs
 * checkUpdate for the current activity, and checkUpdate does nothing before that. checkUpdate
 * picks an immediate update, a flexible update or none, and startUpdate launches it on the weakly
 * held activity. A finished download, seen at check time or through the install listener, shows a
 * non-cancelable restart dialog.
 */
package com.lanlatix.alrivio.update

import androidx.fragment.app.FragmentActivity
import app.log.Logger
import app.view.ResourceUtils
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.config.GlobalConfigCallback
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.frame.storage.sp.AppPref
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.lang.ref.WeakReference
import java.util.Date

internal class UpdateManager : AppUpdateChecker, GlobalConfigCallback {

    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(AppUtil.getContext()) }
    /**
     * Held weakly so the manager does not keep the activity alive; startUpdate returns quietly if
     * the activity has been collected.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var configLoaded: Boolean = false

    /**
     * Entries are only added, so codes from every config load stay in effect.
     */
    private val forceUpdateVersions = mutableSetOf<Int>()

    private val installStateListener by lazy {
        InstallStateUpdatedListener {
            when (it.installStatus()) {
                InstallStatus.DOWNLOADED -> {
                    onInstallDownloaded()
                }
                else -> {}
            }
        }
    }

    /**
     * A cached config applies at once; otherwise checks stay blocked until onConfigLoaded delivers
     * the force-update list.
     */
    init {
        getGlobalConfigManager().addConfigCallback(GlobalConfigType.GLOBAL_FORCE_UPDATE, this)
        getGlobalConfigManager().getCachedConfigs(GlobalConfigType.GLOBAL_FORCE_UPDATE)?.let { config ->
            setForceUpdateConfig(config)
        }
    }

    override fun onConfigLoaded(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_FORCE_UPDATE) {
            setForceUpdateConfig(config)
        }
    }

    override fun checkUpdate(activity: FragmentActivity) {
        // Checks made before any force-update config has arrived are skipped.
        if (!configLoaded) return
        activityRef = WeakReference(activity)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            Logger.i("tag_update", "check update success, availableVersionCode:${info.availableVersionCode()}")
            when {
                // A completed download takes priority, so the restart prompt shows before any new
                // update flow.
                info.installStatus() == InstallStatus.DOWNLOADED -> {
                    onInstallDownloaded()
                }
                // An immediate update that is already in progress is resumed rather than left half
                // done.
                info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    startUpdate(info, AppUpdateType.IMMEDIATE)
                }
                info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                    when {
                        // The cases are tried in order: a configured force version, then Play
                        // priority 5 with immediate updates allowed, then a flexible update.
                        hasNewerForceVersion() -> {
                            startUpdate(info, AppUpdateType.IMMEDIATE)
                        }
                        info.updatePriority() == 5 && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                            startUpdate(info, AppUpdateType.IMMEDIATE)
                        }
                        (info.clientVersionStalenessDays() ?: 0) >= 0 && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                            val lastUpdateTimeMs = AppPref.getLastUpdateTime()
                            val nowTime = System.currentTimeMillis()
                            // Ordering the two dates keeps the gap non-negative even if the stored
                            // time lies in the future; if daysBetween yields 2, nothing starts,
                            // and at 3 or more a flexible flow starts.
                            val daysDiff = TimeUtils.daysBetween(
                                Date(minOf(lastUpdateTimeMs, nowTime)),
                                Date(maxOf(lastUpdateTimeMs, nowTime))
                            )

                            // Offer a flexible update at most once every 3 days
                            if (daysDiff >= 3) {
                                // The time is saved before the flow starts, so the 3-day wait
                                // applies even if startUpdate returns early.
                                AppPref.setLastUpdateTime(System.currentTimeMillis())
                                startUpdate(info, AppUpdateType.FLEXIBLE)
                            }
                        }
                    }
                }
            }
        }.addOnFailureListener { e ->
            Logger.i("tag_update", "check update failed, error:$e")
        }
        // The install listener lets a flexible download that finishes later still bring up the
        // restart dialog.
        appUpdateManager.registerListener(installStateListener)
    }

    private fun setForceUpdateConfig(config: List<String>) {
        runOnUiThread {
            configLoaded = true
            // Non-numeric entries are dropped; for example, ["120", "x"] adds only 120.
            forceUpdateVersions += config.mapNotNull { it.toIntOrNull() }
            // Without a FragmentActivity the config is still stored, and the check waits for a
            // later checkUpdate call.
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return@runOnUiThread
            checkUpdate(activity)
        }
    }

    private fun hasNewerForceVersion(): Boolean {
        if (forceUpdateVersions.isEmpty()) return false
        val currentVersional = AppInfo.getVersionCode()
        // True when any configured code exceeds the installed one; with version 118 and {110,
        // 120}, 120 forces the update.
        return forceUpdateVersions.firstOrNull { it > currentVersional } != null
    }

    private fun onInstallDownloaded() {
        // No dialog appears when the current activity is not a FragmentActivity.
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        CommonDialog.CommonDialogBuilder().setContent(ResourceUtils.getString(R.string.common_update_downloaded))
            .setPositiveText(ResourceUtils.getString(R.string.common_restart)).setOnPositiveClick {
            // Confirming calls completeUpdate, which installs the downloaded update.
            appUpdateManager.completeUpdate()
        }.setOnlyPositive(true).setCancelable(false).build().show(activity.supportFragmentManager)
    }

    private fun startUpdate(info: AppUpdateInfo, @AppUpdateType type: Int) {
        val activity = activityRef?.get() ?: return
        // Exceptions from launching the flow are logged and not rethrown, so a failed launch only
        // leaves a log entry.
        try {
            appUpdateManager.startUpdateFlowForResult(
                info,
                type,
                activity,
                2001,
            )
        } catch (exception: Exception) {
            Logger.e("tag_update", "startUpdate exp:$exception")
        }
    }
}
