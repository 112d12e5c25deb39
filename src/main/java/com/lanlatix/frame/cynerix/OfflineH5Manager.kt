/*
 * Keeps offline web packages current and chooses a locally stored package to serve a page URL.
 * setSettings builds the storage, download and install controllers in that order, then starts
 * loadJob to read the stored manifest, and then starts a sniff. A sniff fetches a small JSON. When
 * its manifest version differs from the current one, the full manifest is downloaded to a temp
 * file, its signature is checked, it is parsed and moved into storage, and its packages go to the
 * package controller. Sniffs run again when the network returns, when the app enters the
 * foreground and on a 30-minute timer, with at most one per 10 minutes. matchOfflinePackage waits
 * for loadJob and then finds the manifest package whose page URLs match. It prefers the manifest's
 * version and otherwise falls back to the highest lower stored version. Outcomes go out through
 * two replaying flows and stat events.
 */
package com.lanlatix.frame.cynerix

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.cynerix.download.OfflineH5DownloadController
import com.lanlatix.frame.cynerix.download.OfflineH5DownloadManager
import com.lanlatix.frame.cynerix.install.OfflineH5Installer
import com.lanlatix.frame.cynerix.install.OfflineH5PackageController
import com.lanlatix.frame.cynerix.stat.OfflineH5StatEvent
import com.lanlatix.frame.cynerix.storage.OfflineH5Storage
import com.lanlatix.frame.cynerix.storage.OfflineH5StorageController
import com.lanlatix.frame.cynerix.util.compareVersions
import com.lanlatix.frame.cynerix.util.toTempPath
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ActivityStateListener
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.NetworkChangeListener
import com.lanlatix.frame.util.registerNetworkListener
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.Resource
import offline.NetworkConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.cynerix.manifest.ManifestCheckResult
import app.cynerix.manifest.OfflineH5Manifest
import app.cynerix.manifest.OfflinePackage
import app.cynerix.manifest.OfflinePackageConfig
import app.cynerix.manifest.OfflinePackageEntity
import app.cynerix.manifest.PackageLoadResult
import app.cynerix.manifest.UpdateCheckResult
import java.io.File

/**
 * All asynchronous work runs through the launch inherited from BaseFrame. setSettings must run
 * before any method that reaches the three lateinit controllers, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
internal class OfflineH5Manager : BaseFrame<BaseView>(), OfflineH5Service, NetworkChangeListener, ActivityStateListener {

    companion object {
        private const val LOG_TAG = "tag_offline_h5_manager"
        /**
         * 1000 × 60 × 30 = 1,800,000 ms, the wait between timed sniffs.
         */
        private const val AUTO_SNIFF_INTERVAL = 1000L * 60 * 30
        /**
         * 1000 × 60 × 10 = 600,000 ms. A debounced sniff that starts sooner than this after the
         * last accepted one is skipped.
         */
        private const val AUTO_SNIFF_MIN_INTERVAL = 1000L * 60 * 10
    }

    /**
     * Replay of one means a late collector still receives the most recent update-check outcome:
     * failed, debounced, updated or unchanged.
     */
    private val statusFlow = MutableSharedFlow<UpdateCheckResult>(1)

    /**
     * Replay of one means a late collector still receives the result of the latest URL match.
     */
    private val matchResultFlow = MutableSharedFlow<PackageLoadResult>(1)

    /**
     * Reads the stored manifest. It stays null until setSettings runs. Matching and sniffing join
     * it first, so they see the manifest loaded from disk rather than an empty one.
     */
    private var loadJob: Job? = null

    /**
     * The pending 30-minute timer. It is cancelled and replaced each time a new one is scheduled,
     * so at most one timer is kept here.
     */
    private var sniffJob: Job? = null

    /**
     * Wall-clock milliseconds of the last sniff that passed the debounce. It starts at 0, so the
     * first debounced sniff always passes.
     */
    private var lastSniffTime: Long = 0L

    private lateinit var storageController: OfflineH5Storage

    private lateinit var downloadController: OfflineH5DownloadManager

    private lateinit var packageController: OfflineH5Installer

    /**
     * Null until the stored summary is read or a new manifest is installed. While it is null,
     * matching fails with MANIFEST_PACKAGES_EMPTY and the next sniff always downloads the
     * manifest.
     */
    private var currentManifest: OfflineH5Manifest? = null

    private var offlineWebConfig: NetworkConfig? = null

    /**
     * The download controller needs the storage controller, and the package controller needs both,
     * so the three must be built in this order.
     */
    override fun setSettings(offlineWebConfig: NetworkConfig) {
        this.offlineWebConfig = offlineWebConfig
        storageController =
            OfflineH5StorageController(offlineWebConfig.cacheDir, offlineWebConfig.cacheSizeLimit)
        downloadController = OfflineH5DownloadController(
            offlineWebConfig.downloadManager,
            storageController, offlineWebConfig.httpClient
        )
        packageController = OfflineH5PackageController(storageController, downloadController)

        // From here on, network recovery and foreground entry each trigger a sniff.
        registerNetworkListener(this)
        AppUtil.registerActivityStateListener(this)
        reportStorageUsage()
        // loadJob is assigned before sniffManifest is called, so the sniff's join waits for the
        // disk manifest and compares versions against it.
        loadJob = loadLocalSniffAndManifest()
        AppHolder.getLogger().d(LOG_TAG, "init: sniffManifest")
        sniffManifest()
    }

    override fun getSettings(): NetworkConfig? {
        return offlineWebConfig
    }

    override fun onNetChanged(netWorkEnable: Boolean) {
        if (netWorkEnable) {
            AppHolder.getLogger().d(LOG_TAG, "onNetChanged: sniffManifest")
            sniffManifest()
        }
    }

    /**
     * The flag goes to sniffManifest as its debounce switch. true applies the ten-minute check;
     * false runs the sniff regardless of lastSniffTime.
     */
    override fun setAutoUpdate(enable: Boolean) {
        sniffManifest(enable)
    }

    /**
     * The value is passed unchanged to the storage controller's setMaxSize.
     */
    override fun setExpireTime(time: Long) {
        storageController.setMaxSize(time)
    }

    /**
     * Returns at once. The work runs in a coroutine that waits for the initial load, matches,
     * calls back, reports and then publishes the result on matchResultFlow.
     */
    override fun matchOfflinePackage(url: String, callback: (PackageLoadResult) -> Unit) {
        launch {
            val startTime = SystemClock.elapsedRealtime()
            // Ensures currentManifest holds the stored manifest before matching. If setSettings
            // never ran, there is nothing to wait for.
            loadJob?.join()
            OfflineH5StatEvent(OfflineH5StatEvent.Action.MATCH).apply {
                webUrlKey.set(url)
                opKey.set(OfflineH5StatEvent.MatchStep.WAIT_INIT_JOB)
                durationKey.set(SystemClock.elapsedRealtime() - startTime)
                // FAILED here only means loadJob was never assigned. A completed load reports
                // SUCCESS whatever it read.
                resultKey.set(if (loadJob == null) CommonEventValue.Result.FAILED else CommonEventValue.Result.SUCCESS)
            }.report()

            val matchStartTime = SystemClock.elapsedRealtime()
            val matchResult = matchOfflinePackageInternal(url)
            // The callback runs before the stat report and the storage updates, so the caller gets
            // its result without waiting on them.
            callback(matchResult)
            AppHolder.getLogger().d(
                LOG_TAG,
                "url=${url}，" +
                        " matchTime=${SystemClock.elapsedRealtime() - matchStartTime}ms, matchResult=${matchResult}"
            )
            OfflineH5StatEvent(OfflineH5StatEvent.Action.MATCH).apply {
                webUrlKey.set(url)
                opKey.set(OfflineH5StatEvent.MatchStep.FINISH)
                durationKey.set(SystemClock.elapsedRealtime() - matchStartTime)
                resultKey.set(if (matchResult is PackageLoadResult.LoadedPackage) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                // Each result type fills its own stat keys. int3Key tells the primary version from
                // a fallback; a failure carries its step-level reasons instead.
                when(matchResult) {
                    is PackageLoadResult.LoadedPackage.PrimaryPackage -> {
                        str2Key.set(matchResult.packageId)
                        str3Key.set(matchResult.packageVersion)
                        int3Key.set(CommonEventValue.Bool.TRUE)
                    }
                    is PackageLoadResult.LoadedPackage.FallbackPackage -> {
                        str2Key.set(matchResult.packageId)
                        str3Key.set(matchResult.packageVersion)
                        int3Key.set(CommonEventValue.Bool.FALSE)
                    }
                    is PackageLoadResult.LoadFailure -> {
                        str2Key.set(matchResult.matchId)
                        str3Key.set(matchResult.matchVersion)
                        reasonKey.set(matchResult.matchVersionFailedReason)
                        str4Key.set(matchResult.fallbackFailedReason)
                        failureReasonKey.set(matchResult.reason)
                    }
                    else -> {}
                }
            }.report()
            // Only a loaded result touches storage. The served package and every listed
            // dependency, required or not, are passed to updateEntry by id and version.
            if (matchResult is PackageLoadResult.LoadedPackage) {
                storageController.updateEntry(matchResult.packageId, matchResult.packageVersion)
                matchResult.offlinePackageConfig.dependencies.forEach {
                    storageController.updateEntry(it.id, it.version)
                }
            }
            // Published after the callback, so observers of observeManagerState see each match
            // once it has been delivered.
            matchResultFlow.emit(matchResult)
        }
    }

    override fun observeManagerState(): Flow<PackageLoadResult> {
        return matchResultFlow
    }

    /**
     * Forwards straight to the package controller's onPackageInstalled.
     */
    override fun recordH5Entry(packageId: String, version: String) {
        packageController.onPackageInstalled(packageId, version)
    }

    override fun observeDownloadList(): Flow<List<OfflinePackageEntity>> {
        return storageController.entitiesFlow
    }

    override fun observeH5Manifest(): Flow<UpdateCheckResult> {
        return statusFlow
    }

    /**
     * The cached-package view comes from the download controller's package tasks, and the plain
     * view below from its download tasks.
     */
    override fun observeCachedH5Packages(): Flow<Map<String, OfflinePackage>> {
        return downloadController.observePackageTasks()
    }

    override fun observeH5Packages(): Flow<Map<String, OfflinePackage>> {
        return downloadController.observeDownloadTasks()
    }

    /**
     * Returns the first required dependency whose id and version have no stored entry, as (id,
     * version). Optional dependencies are never looked up, and an empty list yields null.
     */
    private suspend fun checkAnyDependencyUnavailable(config: OfflinePackageConfig): Pair<String, String>? {
        for (dep in config.dependencies) {
            if (dep.required) {
                val entry = storageController.loadEntry(dep.id, dep.version)
                if (entry == null) {
                    return Pair(dep.id, dep.version)
                }
            }
        }
        return null
    }

    /**
     * Runs on the IO dispatcher and reports the total byte size of the storage namespace
     * directory. A missing directory reports nothing, and any exception is swallowed.
     */
    private fun reportStorageUsage() {
        launch(Dispatcher.io()) {
            try {
                val file = File(storageController.namespace)
                if (!file.exists()) return@launch
                val totalSizeBytes = FileUtils.size(file)
                OfflineH5StatEvent(OfflineH5StatEvent.Action.STORAGE_USAGE).apply {
                    long1Key.set(totalSizeBytes)
                }.report()
                // Integer division rounds down: 5,500,000 bytes logs as 5MB.
                AppHolder.getLogger().d(
                    LOG_TAG,
                    "reportStorageUsage: totalSizeBytes = ${
                        totalSizeBytes / 1024 / 1024
                    }MB"
                )
            } catch (_: Exception) {
                // ignore
            }
        }
    }

    /**
     * Besides the default handling, each foreground entry asks for a debounced sniff.
     */
    override fun onEnterForeground() {
        super<ActivityStateListener>.onEnterForeground()
        AppHolder.getLogger().d(LOG_TAG, "onEnterForeGround: sniffManifest")
        sniffManifest()
    }

    /**
     * These overrides only forward, through qualified super calls, to ActivityStateListener's
     * default implementations.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super<ActivityStateListener>.onActivityCreated(
            activity,
            savedInstanceState
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        super<ActivityStateListener>.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super<ActivityStateListener>.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super<ActivityStateListener>.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super<ActivityStateListener>.onActivitySaveInstanceState(
            activity,
            outState
        )
    }

    override fun onActivityStarted(activity: Activity) {
        super<ActivityStateListener>.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super<ActivityStateListener>.onActivityStopped(activity)
    }

    override fun onEnterBackground() {
        super<ActivityStateListener>.onEnterBackground()
    }

    /**
     * Waits for the initial load, applies the optional debounce, runs one sniff and then
     * reschedules the 30-minute timer.
     */
    private fun sniffManifest(debounceCheck: Boolean = true) {
        launch {
            loadJob?.join()
            if (debounceCheck) {
                val now = System.currentTimeMillis()
                // Example: with lastSniffTime 1,000,000 and now 1,300,000, the gap of 300,000 is
                // below 600,000, so the sniff is skipped.
                if (now - lastSniffTime < AUTO_SNIFF_MIN_INTERVAL) {
                    AppHolder.getLogger().d(LOG_TAG, "sniffManifest: Debounced. Last sniff was less than 10 minutes ago.")
                    statusFlow.emit(UpdateCheckResult.DebouncedResult)
                    // This return comes before the try, so a debounced call schedules no timer and
                    // any existing timer is left running.
                    return@launch
                }
                // The time is recorded before the sniff runs, so a sniff that later fails still
                // counts for the debounce.
                lastSniffTime = now
            }
            try {
                AppHolder.getLogger().d(LOG_TAG, "sniffManifest")
                sniffManifestInternal()
            } finally {
                // Runs even when sniffManifestInternal returns early or throws, so the timer is
                // always renewed after an accepted sniff.
                scheduleNextSniff()
            }
        }
    }


    /**
     * Cancels any pending timer and starts one that waits 30 minutes and then sniffs again.
     */
    private fun scheduleNextSniff() {
        sniffJob?.cancel()
        sniffJob = launch {
            AppHolder.getLogger().d(LOG_TAG, "scheduleNextSniff: Scheduling next sniff in 30 minutes.")
            delay(AUTO_SNIFF_INTERVAL)
            AppHolder.getLogger().d(LOG_TAG, "scheduleNextSniff: sniffManifest")
            // The timed sniff is debounced. After 30 minutes it passes unless another accepted
            // sniff happened in the last 10 minutes.
            sniffManifest()
        }
    }

    /**
     * Decides whether the manifest must be replaced. In both outcomes it emits a status and hands
     * a package list to the package controller, unless an earlier step fails.
     */
    private suspend fun sniffManifestInternal() {
        val newSniff = downloadAndParseSniff() ?: return
        val oldManifest = currentManifest
        AppHolder.getLogger().d(LOG_TAG, "sniffManifestInternal: newSniff = $newSniff, currentManifest = $currentManifest")
        // This is a plain string comparison. Any different version, higher or lower, triggers a
        // download, and so does having no manifest yet.
        if (oldManifest == null || newSniff.manifestVersion != oldManifest.version) {
            AppHolder.getLogger().d(LOG_TAG, "sniffManifestInternal: Need to update manifest. ${oldManifest?.version} -> ${newSniff.manifestVersion}")
            // A null here means the helper has already emitted a FailedResult.
            val (targetTempPath, newManifest) = downloadAndVerifyManifest(newSniff) ?: return
            try {
                // If moving the temp file into storage fails, currentManifest is kept, no status
                // is emitted, and the finally block still deletes the temp file.
                val result = storageController.restoreFile(targetTempPath)
                if (!result) return
                currentManifest = newManifest
                AppHolder.getLogger().d(LOG_TAG, "sniffManifestInternal: save new manifest and sniff. currentManifest = $currentManifest")
                statusFlow.emit(
                    UpdateCheckResult.UpdateResult(oldManifest?.version, newManifest.version)
                )
                // The status is emitted before the package update starts, so observers learn of
                // the new manifest first.
                packageController.updateOfflinePackages(newManifest.packages)
            } finally {
                // The temp file returned by downloadAndVerifyManifest is owned here and deleted on
                // every path after it is received.
                FileUtils.delete(targetTempPath)
            }
        } else {
            AppHolder.getLogger().d(LOG_TAG, "sniffManifestInternal: No need to update manifest.")
            // Even with no new manifest, the current package list is handed over again on each
            // sniff.
            statusFlow.emit(UpdateCheckResult.NoUpdateResult(oldManifest.version))
            packageController.updateOfflinePackages(oldManifest.packages)
        }
    }

    /**
     * Fetches and parses the sniff JSON. It reports a DOWNLOAD stat and, after a successful fetch,
     * a PARSE stat. Every null return except a missing URL emits a FailedResult.
     */
    private suspend fun downloadAndParseSniff(): ManifestCheckResult? {
        // Without a sniff URL it returns silently, with no status and no stat event.
        val sniffUrl = offlineWebConfig?.sniffUrl ?: return null
        val downloadSniffFileTime = SystemClock.elapsedRealtime()
        val sniffDownloadResult = downloadController.fetchJsonString(sniffUrl)
        val downloadSniffSuccess = sniffDownloadResult is Resource.Success
        AppHolder.getLogger().d(LOG_TAG, "downloadAndParseSniff: sniff download ${if (downloadSniffSuccess) "success" else "failed"}.")
        OfflineH5StatEvent(OfflineH5StatEvent.Action.SNIFF).apply {
            opKey.set(OfflineH5StatEvent.SniffStep.DOWNLOAD)
            resultKey.set(if (downloadSniffSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            durationKey.set(SystemClock.elapsedRealtime() - downloadSniffFileTime)
            if (sniffDownloadResult is Resource.Failure) {
                reasonKey.set(sniffDownloadResult.exception.msg)
            }
        }.report()
        // The Failure branch publishes the exception's message as the failure reason; the Success
        // branch goes on to parse.
        return when (sniffDownloadResult) {
            is Resource.Failure -> {
                statusFlow.emit(UpdateCheckResult.FailedResult(sniffDownloadResult.exception.msg))
                null
            }

            is Resource.Success -> {
                val parseSniffFileOffTime = SystemClock.elapsedRealtime()
                val newSniff: ManifestCheckResult? =
                    try {
                        // A parse exception is caught and logged. A null from Gson, thrown or
                        // returned, is handled the same way below.
                        getGson().fromJson(
                            sniffDownloadResult.data,
                            object : TypeToken<ManifestCheckResult>() {}.type
                        )
                    } catch (e: Exception) {
                        AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }
                AppHolder.getLogger().d(LOG_TAG, "downloadAndParseSniff: sniff parse. newSniff = $newSniff")
                OfflineH5StatEvent(OfflineH5StatEvent.Action.SNIFF).apply {
                    opKey.set(OfflineH5StatEvent.SniffStep.PARSE)
                    str1Key.set(newSniff?.manifestVersion)
                    resultKey.set(if (newSniff == null) CommonEventValue.Result.FAILED else CommonEventValue.Result.SUCCESS)
                    durationKey.set(SystemClock.elapsedRealtime() - parseSniffFileOffTime)
                }.report()
                if (newSniff == null) {
                    statusFlow.emit(UpdateCheckResult.FailedResult("Parse sniff failed."))
                    return null
                }
                newSniff
            }
        }
    }

    /**
     * Downloads the manifest to a temp path under the storage root, checks its signature and
     * parses it. Each step reports a stat, and each failure emits a FailedResult and returns null.
     */
    private suspend fun downloadAndVerifyManifest(newSniff: ManifestCheckResult): Pair<File, OfflineH5Manifest>? {
        val tempFilePath = toTempPath(storageController.rootPath)
        val tempFile = File(tempFilePath)
        val downloadManifestTime = SystemClock.elapsedRealtime()
        val filePath: String? =
            downloadController.downloadPackageFile(newSniff.manifestUrl, tempFilePath)
        // Success needs a non-null, non-empty returned path. The following steps read the temp
        // file itself, not the returned path.
        val downloadManifestSuccess = filePath != null && filePath.isNotEmpty()
        AppHolder.getLogger().d(LOG_TAG, "downloadAndVerifyManifest: manifest download ${if (downloadManifestSuccess) "success" else "failed"}.")
        OfflineH5StatEvent(OfflineH5StatEvent.Action.MANIFEST).apply {
            opKey.set(OfflineH5StatEvent.ManifestStep.DOWNLOAD)
            str1Key.set(newSniff.manifestVersion)
            resultKey.set(if (downloadManifestSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            durationKey.set(SystemClock.elapsedRealtime() - downloadManifestTime)
        }.report()
        if (!downloadManifestSuccess) {
            statusFlow.emit(UpdateCheckResult.FailedResult("Download manifest file failed."))
            return null
        }
        // The sniff's signature, the downloaded file and the sniff's manifest version are passed
        // to the signature check.
        val verifySignature =
            verifySignature(tempFile, newSniff.manifestSignature, newSniff.manifestVersion)
        if (!verifySignature) {
            statusFlow.emit(UpdateCheckResult.FailedResult("Verify manifest signature failed."))
            AppHolder.getLogger().d(LOG_TAG, "downloadAndVerifyManifest: verifySignature failed")
            // On signature or parse failure the temp file is deleted here. On success it is
            // returned, and deleting it is then up to the caller.
            FileUtils.delete(tempFile)
            return null
        }
        val parseManifestOffTime = SystemClock.elapsedRealtime()
        val newManifest = parseJsonFromFile(tempFile)
        AppHolder.getLogger().d(LOG_TAG, "downloadAndVerifyManifest: newManifest=${newManifest}")
        OfflineH5StatEvent(OfflineH5StatEvent.Action.MANIFEST).apply {
            opKey.set(OfflineH5StatEvent.ManifestStep.PARSE)
            str1Key.set(newSniff.manifestVersion)
            resultKey.set(if (newManifest == null) CommonEventValue.Result.FAILED else CommonEventValue.Result.SUCCESS)
            durationKey.set(SystemClock.elapsedRealtime() - parseManifestOffTime)
        }.report()
        if (newManifest == null) {
            statusFlow.emit(UpdateCheckResult.FailedResult("Parse manifest file failed."))
            FileUtils.delete(tempFile)
            return null
        }
        return Pair(tempFile, newManifest)
    }

    /**
     * Returns the Job that becomes loadJob. It only copies the storage summary into
     * currentManifest.
     */
    private fun loadLocalSniffAndManifest() = launch {
        currentManifest = storageController.getSummary()
    }

    /**
     * Moves the check onto the IO dispatcher. A null signature is turned into an empty string
     * before the package-level function is called.
     */
    private suspend fun verifySignature(file: File, signature: String?, data: String): Boolean {
        return withContext(Dispatcher.io()) {
            return@withContext com.lanlatix.frame.cynerix.verifySignature(signature.orEmpty(), file, data)
        }
    }

    /**
     * Matching has three stages, each reporting a MATCH stat: find the manifest package for the
     * URL, try its manifest version, then fall back to older stored versions. Failures keep the
     * reasons from each stage.
     */
    private suspend fun matchOfflinePackageInternal(url: String): PackageLoadResult {
        val packages = currentManifest?.packages
        // A missing manifest and a manifest with no packages both fail the same way.
        if (packages.isNullOrEmpty()) {
            AppHolder.getLogger().d(LOG_TAG, "matchOfflinePackage: currentManifest.packages is null or empty")
            return PackageLoadResult.LoadFailure(url,
                reason = OfflineH5StatEvent.Reason.MANIFEST_PACKAGES_EMPTY)
        }

        val findMatchPackageInManifestTime = SystemClock.elapsedRealtime()
        // The first package in manifest order wins. It matches when any of its page URLs matches
        // the requested URL, with the page URL as source and the request as target.
        val matchedPackage =
            packages.firstOrNull { pkg -> pkg.pageUrls.any { isUrlMatch(it, url) } }
        OfflineH5StatEvent(OfflineH5StatEvent.Action.MATCH).apply {
            webUrlKey.set(url)
            opKey.set(OfflineH5StatEvent.MatchStep.FIND_MATCH_PACKAGE_IN_MANIFEST)
            str1Key.set(currentManifest?.version)
            resultKey.set(if (matchedPackage == null) CommonEventValue.Result.FAILED else CommonEventValue.Result.SUCCESS)
            durationKey.set(SystemClock.elapsedRealtime() - findMatchPackageInManifestTime)
        }.report()
        if (matchedPackage == null) {
            AppHolder.getLogger().d(LOG_TAG, "matchOfflinePackage: match offlinePackage failed for no package.pageUrls match with url: $url")
            return PackageLoadResult.LoadFailure(url,
                reason = OfflineH5StatEvent.Reason.MANIFEST_NO_MATCH_PACKAGE)
        }

        val matchId = matchedPackage.id
        val matchVersion = matchedPackage.version
        var matchedOfflinePackageVersion: String? = null
        var matchedOfflinePackageConfig: OfflinePackageConfig? = null
        var matchVersionFailedReason: OfflineH5StatEvent.Reason? = null
        var fallbackFailedReason: OfflineH5StatEvent.Reason? = null
        val checkMatchVersionTime = SystemClock.elapsedRealtime()
        // First choice is the exact version listed in the manifest, usable only if it is stored
        // and all its required dependencies are stored.
        val loadOfflinePackageConfig = storageController.loadEntry(matchId, matchVersion)
        if (loadOfflinePackageConfig == null) {
            matchVersionFailedReason = OfflineH5StatEvent.Reason.PACKAGE_NOT_FOUND
            AppHolder.getLogger().d(LOG_TAG, "matchOfflinePackage: $matchId match version $matchVersion not found with loadOfflinePackageConfig is null")
        } else {
            // 找到了检查依赖
            val dp = checkAnyDependencyUnavailable(loadOfflinePackageConfig)
            // A stored version with a missing required dependency is rejected here. That sends
            // matching into the fallback with PACKAGE_DEPENDENCY_NOT_FOUND as the first-stage
            // reason.
            if (dp != null) {
                matchVersionFailedReason = OfflineH5StatEvent.Reason.PACKAGE_DEPENDENCY_NOT_FOUND
                AppHolder.getLogger().d(
                    LOG_TAG,
                    "matchOfflinePackage: $matchId match version $matchVersion required dependency ${dp.first} ${dp.second} not found"
                )
            } else {
                // 找到了设置版本
                matchedOfflinePackageConfig = loadOfflinePackageConfig
                matchedOfflinePackageVersion = matchVersion
            }
        }
        OfflineH5StatEvent(OfflineH5StatEvent.Action.MATCH).apply {
            opKey.set(OfflineH5StatEvent.MatchStep.CHECK_MATCH_VERSION)
            webUrlKey.set(url)
            str2Key.set(matchId)
            str3Key.set(matchVersion)
            resultKey.set(if (matchedOfflinePackageVersion == null) CommonEventValue.Result.FAILED else CommonEventValue.Result.SUCCESS)
            reasonKey.set(matchVersionFailedReason)
            durationKey.set(SystemClock.elapsedRealtime() - checkMatchVersionTime)
            report()
        }
        // Reached whenever the exact version was rejected, so matchVersionFailedReason is always
        // set by now.
        if (matchedOfflinePackageVersion == null) {
            // 没找到合适版本，选择本次最高的
            val fallbackMatchTime = SystemClock.elapsedRealtime()
            // This default stands when no stored version sorts below the manifest version.
            fallbackFailedReason = OfflineH5StatEvent.Reason.NO_LOCAL_OLD_VERSION
            val entries = storageController.listEntries(matchId)
            // Only stored versions that sort below the manifest version under part-by-part version
            // comparison are candidates. They are tried from the highest down, and the first whose
            // required dependencies are all stored is taken.
            val matchVersionPair = entries.filter { compareVersions(it.first, matchVersion) < 0 }
                .sortedWith(Comparator { a, b -> compareVersions(b.first, a.first) }).firstNotNullOfOrNull { entry: Pair<String, OfflinePackageConfig> ->
                    // 选择回退包之前检验依赖是否具备
                    val checkResult = checkAnyDependencyUnavailable(entry.second)
                    // Example: manifest version 1.2.0 and stored 1.3.0, 1.1.5 and 1.0.9. 1.3.0 is
                    // filtered out and 1.1.5 is tried first. If it lacks a required dependency,
                    // 1.0.9 is taken.
                    if (checkResult == null) return@firstNotNullOfOrNull entry
                    // Once any candidate is rejected for a dependency, this reason replaces the
                    // default, even if an earlier-sorted candidate was never stored.
                    fallbackFailedReason = OfflineH5StatEvent.Reason.PACKAGE_DEPENDENCY_NOT_FOUND
                    AppHolder.getLogger().d(LOG_TAG, "matchOfflinePackage: $matchId local version ${entry.first} required dependency ${checkResult.first} ${checkResult.second} not found")
                    return@firstNotNullOfOrNull null
                }
            matchedOfflinePackageVersion = matchVersionPair?.first
            matchedOfflinePackageConfig = matchVersionPair?.second
            OfflineH5StatEvent(OfflineH5StatEvent.Action.MATCH).apply {
                opKey.set(OfflineH5StatEvent.MatchStep.FALLBACK_LOCAL_OLD_VERSION)
                webUrlKey.set(url)
                str2Key.set(matchId)
                str3Key.set(matchedOfflinePackageVersion)
                resultKey.set(if (matchedOfflinePackageVersion == null) CommonEventValue.Result.FAILED else CommonEventValue.Result.SUCCESS)
                // The reason is reported only when no fallback was found.
                reasonKey.set(if (matchedOfflinePackageVersion == null) fallbackFailedReason else null)
                durationKey.set(SystemClock.elapsedRealtime() - fallbackMatchTime)
                report()
            }
        }
        // The result carries the URL, the matched id, the manifest version and the reasons from
        // both stages.
        if (matchedOfflinePackageVersion == null || matchedOfflinePackageConfig == null) {
            AppHolder.getLogger().d(LOG_TAG, "matchOfflinePackage: match offlinePackage failed for no available offlinePackage found for matchId: $matchId")
            return PackageLoadResult.LoadFailure(url, matchId, matchVersion,
                OfflineH5StatEvent.Reason.NO_AVAILABLE_PACKAGE,
                matchVersionFailedReason, fallbackFailedReason)
        }

        // Storage keys are built for every dependency, required or not, and paired with the
        // dependency id.
        val dep = matchedOfflinePackageConfig.dependencies.map { dep ->
            val depHardLink = storageController.buildKey(dep.id, dep.version)
            Pair(dep.id, depHardLink)
        }
        val mainEntry = matchedOfflinePackageConfig.runtime.mainEntry
        // The key is built from the version actually chosen, which is a lower fallback version
        // when the exact one was rejected.
        val pathLink = storageController.buildKey(matchId, matchedOfflinePackageVersion)
        val packageConfig = Pair(matchId, pathLink)
        // Every fallback path meets this condition, because the fallback runs only after the exact
        // version failed with a reason; the exact version always yields PrimaryPackage.
        return if(matchVersion != matchedOfflinePackageVersion && matchVersionFailedReason != null) {
            PackageLoadResult.LoadedPackage.FallbackPackage(url, matchId, matchedOfflinePackageVersion, matchedOfflinePackageConfig, mainEntry, packageConfig, dep, matchVersion, matchVersionFailedReason)
        } else PackageLoadResult.LoadedPackage.PrimaryPackage(url, matchId, matchedOfflinePackageVersion, matchedOfflinePackageConfig, mainEntry, packageConfig, dep)
    }

    /**
     * Equal strings match at once. Otherwise scheme and host must be equal; port, user info and
     * fragment are not compared.
     */
    private fun isUrlMatch(source: String, target: String): Boolean {
        if (source == target) return true
        val s = Uri.parse(source)
        val t = Uri.parse(target)

        // A missing scheme or host on either side returns false immediately, through the Elvis
        // returns inside the expression.
        val authorityMatch = (
                s.scheme ?: return false
                ) == (
                t.scheme ?: return false
                ) && (s.host ?: return false) == (t.host ?: return false)
        if (!authorityMatch) return false

        val sPath = s.encodedPath.orEmpty()
        val tPath = t.encodedPath.orEmpty()

        // If either path contains /web/, the encoded paths must be identical, and the query is
        // ignored.
        if (sPath.contains("/web/") || tPath.contains("/web/")) {
            return sPath == tPath
        }

        val sParams = parseQueryParams(s.encodedQuery)
        val tParams = parseQueryParams(t.encodedQuery)
        return containsAllEntries(sParams, tParams)
    }

    /**
     * Splits the encoded query on & and then =. Values stay percent-encoded. If a key repeats,
     * toMap keeps its last value.
     */
    private fun parseQueryParams(query: String?): Map<String, String> {
        if (query.isNullOrEmpty()) return emptyMap()
        return query.split("&")
            .mapNotNull { kv ->
                val parts = kv.split("=")
                // Only pieces with exactly one = are kept. Pieces such as flag or a=b=c are
                // dropped.
                if (parts.size == 2) parts[0] to parts[1] else null
            }
            .toMap()
    }

    /**
     * A source with no usable query pairs matches any target; otherwise each key must map to the
     * same value in the target.
     */
    private fun containsAllEntries(sub: Map<String, String>, superMap: Map<String, String>): Boolean {
        if (sub.isEmpty()) return true
        return sub.all { (k, v) -> superMap[k] == v }
    }
}
