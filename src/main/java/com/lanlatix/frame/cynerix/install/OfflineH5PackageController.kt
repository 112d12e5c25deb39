/*
 * Drives each offline H5 package from a version list to an installed, checked directory: it picks
 * download, unzip, cleanup or removal, and releases packages that were waiting on dependencies.
 * Versions from updateOfflinePackages are handled one after another, and a missing zip goes to the
 * downloader. The downloader calls onTaskFinished when a download finishes, which leads to
 * launchUnzipIfNeeded and then unzipOfflinePackage. After a package is unzipped and checked, it is
 * recorded in storage, older versions are cleared, and notifyOfflinePackageInstalled starts
 * downloads for packages whose dependencies are now all in place. Two concurrent maps are shared
 * across these paths: unzippingTasks allows one unzip per id and version, and waitingDependencies,
 * guarded by its own monitor, holds packages blocked on dependencies.
 */
package com.lanlatix.frame.cynerix.install

import android.os.SystemClock
import app.AppHolder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.cynerix.data.PackageStatus
import com.lanlatix.frame.cynerix.download.OfflineH5DownloadListener
import com.lanlatix.frame.cynerix.download.OfflineH5DownloadManager
import com.lanlatix.frame.cynerix.stat.OfflineH5StatEvent
import com.lanlatix.frame.cynerix.storage.OfflineH5Storage
import com.lanlatix.frame.cynerix.util.compareVersions
import com.lanlatix.frame.cynerix.util.toTempPath
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.frame.util.ZipUtil
import com.lanlatix.frame.util.deleteFiles
import com.lanlatix.frame.util.md5
import com.lanlatix.frame.util.rename
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.cynerix.manifest.Dependency
import app.cynerix.manifest.OfflinePackage

/**
 * 离线包管理
 */
internal class OfflineH5PackageController(
    private val storage: OfflineH5Storage,
    private val downloader: OfflineH5DownloadManager
) : BaseFrame<BaseView>(), OfflineH5Installer, OfflineH5DownloadListener {
    // 当前用于解压离线包的协程任务
    private val unzippingTasks = ConcurrentHashMap<String, Job>()

    // 需要等待依赖项安装完成后才能下载的任务
    private val waitingDependencies = ConcurrentHashMap<OfflinePackage, MutableList<Dependency>>()

    // region 初始化和生命周期

    init {
        // Registering here means every finished download from this downloader reaches
        // onTaskFinished, which starts the unzip; nothing else in this class starts one after a
        // download.
        downloader.registerListener(this)
    }

    // endregion

    // region OfflineH5Installer 方法

    override fun onPackageInstalled(packageId: String, version: String) {
        // uninstallOfflinePackageReal suspends, so it runs in a coroutine launched by the frame
        // and this callback returns at once.
        launch {
            uninstallOfflinePackageReal(packageId, version)
        }
    }

    override fun updateOfflinePackages(updatePackages: List<OfflinePackage>) {
        // One coroutine handles the whole list, and each updateOfflinePackage suspends until done,
        // so packages are processed in list order and never in parallel with each other.
        launch {
            for (updatePackage in updatePackages) {
                updateOfflinePackage(updatePackage)
            }
        }
    }

    // endregion

    // region OfflineH5DownloadListener 方法

    override fun onTaskStarted(offlinePackage: OfflinePackage) {
        AppHolder.logger.d("tag_offline_h5_package", "onZipDownloadFailed: offlinePackage=$offlinePackage")
    }

    override fun onTaskFinished(offlinePackage: OfflinePackage) {
        AppHolder.logger.d("tag_offline_h5_package", "onZipDownloadSuccess: offlinePackage=$offlinePackage")
        // No md5 check happens here; unzipOfflinePackage checks the zip itself before extracting,
        // so a corrupt download is rejected there.
        launchUnzipIfNeeded(offlinePackage)
    }

    // endregion

    // region 离线包核心功能

    /**
     * 更新离线包
     *
     * 根据离线包的版本等信息，决定是启动下载任务、解压离线包，还是清理离线包
     */
    suspend fun updateOfflinePackage(offlinePackage: OfflinePackage) {
        // This check runs before the status check, so a package that needs a newer client is
        // handled the same way for every status. For example, minClientVersion 120 against
        // versionCode 110 uninstalls that id and version and returns.
        val minClientVersion = offlinePackage.minClientVersion
        //在具体的offlinePackage升级时就要检查本地程序的版本号
        if (minClientVersion > AppInfo.versionCode) {
            AppHolder.logger.d(
                "tag_offline_h5_package",
                "updateOfflinePackage: offlinePackage.minClientVersion ${offlinePackage.minClientVersion} > PackageUtil.getVersionCode() ${AppInfo.versionCode} ${offlinePackage.id} ${offlinePackage.version}"
            )
            // Only the listed version is passed on; other installed versions of the same id are
            // not touched here.
            uninstallOfflinePackageReal(offlinePackage.id, offlinePackage.version)
            return
        }
        // Status values that match none of the three branches fall through with no action.
        when (offlinePackage.status) {
            PackageStatus.ACTIVE.value -> {
                //Active notice:
                //The client download the latest zip package, unzip and cover the original offline package.
                AppHolder.logger.d("tag_offline_h5_package", "updateOfflinePackage: package：actived ${offlinePackage.id} ${offlinePackage.version}")
                // Installed means the version directory exists and passes isOfflinePackageValid,
                // so a directory with missing or changed files drops to the next branches and is
                // rebuilt.
                if (isOfflinePackageInstalled(offlinePackage.id, offlinePackage.version)) {
                    AppHolder.logger.d("tag_offline_h5_package", "updateOfflinePackage: packageInstalled ${offlinePackage.id} ${offlinePackage.version}")
                    clearExtraOfflinePackage(offlinePackage)
                } else if (isOfflinePackageZipDownloaded(offlinePackage.id, offlinePackage.version, offlinePackage.md5)) {
                    AppHolder.logger.d("tag_offline_h5_package", "updateOfflinePackage: packageDownloaded ${offlinePackage.id} ${offlinePackage.version} md5 = ${offlinePackage.md5}")
                    // A zip already on disk with a matching md5 is unzipped without downloading it
                    // again.
                    launchUnzipIfNeeded(offlinePackage)
                } else { //未安装的依赖项需要等待安装完成
                    // Each dependency check reads the directory and hashes its listed files, so
                    // this filter can be slow for large dependencies.
                    val needWaitDependencyList = offlinePackage.dependencies
                        .filter { dependency ->
                            !isOfflinePackageInstalled(dependency.id, dependency.version)
                        }
                    if (needWaitDependencyList.isNotEmpty()) {
                        AppHolder.logger.d("tag_offline_h5_package", "updateOfflinePackage: ${offlinePackage.id} ${offlinePackage.version} needWaitDependencyList = $needWaitDependencyList")
                        val waitList = needWaitDependencyList.toMutableList()
                        // The entry is keyed by the package and holds a list that
                        // notifyOfflinePackageInstalled shrinks in place; a second update for an
                        // equal key replaces the earlier list.
                        waitingDependencies[offlinePackage] = waitList
                        // A dependency may have finished installing during the checks above, before
                        // this entry was registered, so the dependencies are checked once more.
                        val installedNow = needWaitDependencyList.filter { dependency ->
                            isOfflinePackageInstalled(dependency.id, dependency.version)
                        }
                        // This uses the same monitor as notifyOfflinePackageInstalled, so exactly
                        // one side starts the download. With missing dependencies A and B: if
                        // notify(B) has already emptied the list, it has removed the entry and
                        // started the download. Then the identity check fails here, because the
                        // map no longer holds waitList, and no second download starts.
                        val isReady = synchronized(waitingDependencies) {
                            waitList.removeAll(installedNow)
                            // The identity check with === also returns false when a later update
                            // has put a different list under the same key. That later call then
                            // decides for itself.
                            val ready = waitList.isEmpty() && waitingDependencies[offlinePackage] === waitList
                            if (ready) waitingDependencies.remove(offlinePackage)
                            ready
                        }
                        // When isReady is false, the download is left to
                        // notifyOfflinePackageInstalled or to whichever call now owns the entry.
                        if (isReady) downloader.downloadOfflinePackage(offlinePackage)
                    } else {
                        // With every dependency installed, including a package with no
                        // dependencies, the download starts straight away.
                        downloader.downloadOfflinePackage(offlinePackage)
                    }
                }
            }

            PackageStatus.DISABLED.value -> {
                //Disabled notice:
                //The client remove this application immediately(include the downloaded offline package).
                AppHolder.logger.d("tag_offline_h5_package", "updateOfflinePackage: package：disabled ${offlinePackage.id} ${offlinePackage.version}")
                // DISABLED removes every version that storage lists for this id, not only the
                // version in the update.
                uninstallApp(offlinePackage)
            }

            // A deprecated package is only logged; its installed files and zip stay on disk.
            PackageStatus.DEPRECATED.value -> {
                AppHolder.logger.d("tag_offline_h5_package", "updateOfflinePackage: package：deprecated ${offlinePackage.id} ${offlinePackage.version}")
            }
        }
    }

    /**
     * 通知离线包已安装
     *
     * 从等待列表中移除该依赖项，依赖项全部安装完成的离线包开始下载
     */
    fun notifyOfflinePackageInstalled(offlinePackage: OfflinePackage) {
        // Ready packages are collected under the lock, but their downloads start after it is
        // released, so downloader calls never run while waitingDependencies is locked.
        val readyPackages = mutableListOf<OfflinePackage>()
        synchronized(waitingDependencies) {
        val iterator = waitingDependencies.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            // Matching needs both id and version, so installing another version of a dependency
            // releases nothing. Only the first matching item is removed, so a duplicate in the
            // list keeps the entry waiting.
            val dependency = value.firstOrNull {
                it.id == offlinePackage.id && it.version == offlinePackage.version
            }
            if (dependency != null) {
                value.remove(dependency)
            }
            // Any entry whose list is empty after this pass is released, including one that did
            // not match this package.
            if (value.isEmpty()) {
                readyPackages.add(key)
                iterator.remove()
            }
        }
        }
        for (readyPackage in readyPackages) {
            AppHolder.logger.d("tag_offline_h5_package", "notifyOfflinePackageInstalled: ${readyPackage.id} ${readyPackage.version} all dependencies are installed, start downloading.")
            downloader.downloadOfflinePackage(readyPackage)
        }
    }

    /**
     * 清理旧版本离线包
     *
     * 根据目录名判断是否需要删除：
     * 1. 目录名小于等于当前版本的离线包，排序后保留最后两个版本
     * 2. 其他版本的离线包全部删除
     */
    suspend fun clearExtraOfflinePackage(offlinePackage: OfflinePackage) {
        // storage.getFilePath gives the per-id directory that holds one subdirectory per installed
        // version.
        val packageDir = storage.getFilePath(offlinePackage.id)
        // listFiles returns null when the path is not a directory or cannot be read, and the
        // method then returns without deleting anything.
        val installedPackages = File(packageDir).listFiles { file ->
            file.isDirectory
        } ?: return
        AppHolder.logger.d("tag_offline_h5_package", "clearExtraOfflinePackage: installedPackages=${installedPackages.toList()}")

        // Names are compared part by part as version numbers. For example, with directories 1.0,
        // 1.1, 1.2 and 2.0 and current version 1.2, only 1.1 and 1.2 are kept, and 1.0 and 2.0 are
        // deleted.
        val packagesToKeep = installedPackages
            .map { it.name }
            .filter {
                // Directories newer than the current version never enter the keep list, so they
                // are removed. If the current version's directory is missing, the two highest
                // older versions are kept.
                compareVersions(it, offlinePackage.version) <= 0
            }
            .sortedWith(::compareVersions)
            .takeLast(2)

        // Everything not kept by name is removed, including directories whose names are not
        // versions at all.
        val packagesToDelete = installedPackages.filterNot {
            packagesToKeep.contains(it.name)
        }
        AppHolder.logger.d("tag_offline_h5_package", "clearExtraOfflinePackage: packagesToDelete=$packagesToDelete")
        // The id passed on is the name of the version directory's parent, which is the last part
        // of the per-id path; a directory with no parent is skipped.
        packagesToDelete.forEach { packageDirectory ->
            val packageId = packageDirectory.parentFile?.name ?: return@forEach
            uninstallOfflinePackageReal(packageId, packageDirectory.name)
        }
    }


    fun launchUnzipIfNeeded(offlinePackage: OfflinePackage) {
        // The key joins id and version, so two versions of one package can unzip at the same time,
        // but a single pair unzips only once at a time.
        val unzipTaskKey = offlinePackage.id + "_" + offlinePackage.version
        // 创建延迟启动的解压任务
        val unzipJob = launch(start = CoroutineStart.LAZY) {
            // The job is created lazily so it can be dropped before it does any work if a job for
            // the same key already exists.
            unzipOfflinePackage(offlinePackage)
        }

        // 将解压任务置入 unzippingTasks，如果 unzippingTasks 已经存在存在，则取消 unzipJob
        val existJob = unzippingTasks.putIfAbsent(unzipTaskKey, unzipJob)
        // putIfAbsent is atomic, so when two finished downloads race, only one job is stored and
        // the other caller takes the cancel branch.
        AppHolder.logger.d("tag_offline_h5_package", "launchUnzipIfNeeded: key = $unzipTaskKey existJob = $existJob")
        // The completion handler is added before start, so it runs even if the job finishes or
        // fails at once; the key is freed for a later unzip in both cases.
        if (existJob == null) {
            // 当 unzipJob 对应的是 unzipTaskKey 的第一个协程，即非重复协程，则执行协程，并记录到 unzippingTasks
            unzipJob.invokeOnCompletion {
                // 只有当 map 中的值与特定值相同时才将其移除
                unzippingTasks.remove(unzipTaskKey, unzipJob)
                AppHolder.logger.d("tag_offline_h5_package", "launchUnzipIfNeeded: unzippingTasks(key = $unzipTaskKey) finish and remove")
            }
            AppHolder.logger.d("tag_offline_h5_package", "launchUnzipIfNeeded: unzippingTask(key = $unzipTaskKey) start")
            unzipJob.start()
        } else {
            AppHolder.logger.d("tag_offline_h5_package", "launchUnzipIfNeeded: unzippingTask(key = $unzipTaskKey) already exist")
            //unzipTaskKey 已经有 unzipJob 了，则丢弃 unzipJob
            unzipJob.cancel()
        }
    }

    /**
     * 解压离线包
     *
     * 对已下载的离线包进行解压并验证，如果验证失败，则删除解压后的文件
     */
    suspend fun unzipOfflinePackage(offlinePackage: OfflinePackage) {
        val startTime = SystemClock.elapsedRealtime()
        // The zip is checked again because the onTaskFinished path reaches here without any md5
        // check.
        val isZipDownloadSuccess = isOfflinePackageZipDownloaded(
            offlinePackage.id,
            offlinePackage.version,
            offlinePackage.md5
        )
        // The VERIFY_ZIP_MD5 event is sent on both outcomes, with its duration taken from
        // startTime.
        OfflineH5StatEvent(OfflineH5StatEvent.Action.PACKAGE).also { statEvent ->
            statEvent.opKey.set(OfflineH5StatEvent.PackageStep.VERIFY_ZIP_MD5)
            statEvent.resultKey.set(if (isZipDownloadSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            statEvent.str2Key.set(offlinePackage.id)
            statEvent.str3Key.set(offlinePackage.version)
            statEvent.durationKey.set(SystemClock.elapsedRealtime() - startTime)
        }.send()
        if (!isZipDownloadSuccess) {
            AppHolder.logger.d("tag_offline_h5_package", "unzipOfflinePackage: zip not downloaded or md5 check failed $offlinePackage")
            return
        }
        // The zip path comes from resolvePath and the install directory from buildKey, the same
        // calls that isOfflinePackageZipDownloaded and isOfflinePackageInstalled use, so all of
        // them see the same files.
        val packageZipPath = storage.resolvePath(offlinePackage.id, offlinePackage.version)
        val targetDirPath = storage.buildKey(offlinePackage.id, offlinePackage.version)
        // Extraction goes into a temporary directory first, so the install directory is only
        // filled by the rename after the whole zip has been unpacked.
        val tempDirPath = toTempPath(targetDirPath)
        val tempDir = File(tempDirPath)
        val targetDir = File(targetDirPath)
        AppHolder.logger.d("tag_offline_h5_package", "unzipOfflinePackage: packageZipPath=$packageZipPath, targetDirPath=$targetDirPath, tempDirPath=$tempDirPath")

        try {
            // 开始解压离线包
            val zipFile = File(packageZipPath)
            var isZipSuccess = false
            var reason: OfflineH5StatEvent.Reason? = null
            val unzipStartTime = SystemClock.elapsedRealtime()
            // ZipUtil.unzip reports failure as false; exceptions it throws are handled by the
            // catch below.
            val unzip = ZipUtil.unzip(zipFile, tempDir)
            AppHolder.logger.d("tag_offline_h5_package", "unzipOfflinePackage: unzip=$unzip")
            if (unzip) {
                // If the rename fails, the extracted files stay in the temporary directory until
                // the finally block removes them.
                if (tempDir.rename(targetDir)) {
                    isZipSuccess = true
                } else {
                    AppHolder.logger.d("tag_offline_h5_package", "unzipOfflinePackage: rename failed")
                    reason = OfflineH5StatEvent.Reason.RENAME_ERROR
                }
            } else {
                reason = OfflineH5StatEvent.Reason.UNZIP_ERROR
            }
            // On success the UNZIP event carries a null reason; on failure it carries UNZIP_ERROR
            // or RENAME_ERROR.
            OfflineH5StatEvent(OfflineH5StatEvent.Action.PACKAGE).also { statEvent ->
                statEvent.opKey.set(OfflineH5StatEvent.PackageStep.UNZIP)
                statEvent.resultKey.set(if (isZipSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                statEvent.reasonKey.set(reason)
                statEvent.str2Key.set(offlinePackage.id)
                statEvent.str3Key.set(offlinePackage.version)
                statEvent.durationKey.set(SystemClock.elapsedRealtime() - unzipStartTime)
            }.send()

            // Content is checked only after the rename, so it is read from the final install
            // directory.
            if (isZipSuccess) {
                val verifyStartTime = SystemClock.elapsedRealtime()
                val isValid = isOfflinePackageValid(targetDirPath)
                OfflineH5StatEvent(OfflineH5StatEvent.Action.PACKAGE).also { statEvent ->
                    statEvent.opKey.set(OfflineH5StatEvent.PackageStep.VERIFY_CONTENT)
                    statEvent.resultKey.set(if (isValid) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                    statEvent.str2Key.set(offlinePackage.id)
                    statEvent.str3Key.set(offlinePackage.version)
                    statEvent.durationKey.set(SystemClock.elapsedRealtime() - verifyStartTime)
                }.send()
                // The order matters here. The version is recorded first, then old versions are
                // cleared; the current version's directory passes the at-or-below filter, so it is
                // kept. Waiting packages are released last, when the dependency is fully in place.
                if (isValid) {
                    // 记录已安装离线包的 id 和版本号
                    storage.onOfflinePackageInstalled(
                        offlinePackage.id,
                        offlinePackage.version
                    )
                    // 清理旧版本的离线包
                    clearExtraOfflinePackage(offlinePackage)
                    // 通知其他等待 offlinePackage 安装完成的任务
                    notifyOfflinePackageInstalled(offlinePackage)
                } else {
                    AppHolder.logger.d("tag_offline_h5_package", "unzipOfflinePackage: PackageValid failed, deleteFiles $targetDir")
                    // Only the unpacked directory is removed; the zip stays, so a later update can
                    // try the unzip again without a download.
                    targetDir.deleteFiles()
                }
            }
        } catch (e: Exception) {
            // Every exception thrown in the try lands here, including one from
            // clearExtraOfflinePackage or notifyOfflinePackageInstalled after the install was
            // already recorded, and the install directory is removed in each case.
            Logger.e("tag_offline_h5_package", "unzipOfflinePackage: Exception=$e")
            OfflineH5StatEvent(OfflineH5StatEvent.Action.PACKAGE).also { statEvent ->
                statEvent.opKey.set(OfflineH5StatEvent.PackageStep.UNZIP)
                statEvent.resultKey.set(CommonEventValue.Result.FAILED)
                statEvent.str2Key.set(offlinePackage.id)
                statEvent.str3Key.set(offlinePackage.version)
                statEvent.reasonKey.set(e.message)
            }.send()
            targetDir.deleteFiles()
        } finally {
            // The temporary directory is removed on every path, which clears partial output after
            // a failed unzip, a failed rename or an exception.
            tempDir.deleteFiles()
        }
    }

    /**
     * 判断离线包是否有效
     *
     * 检查离线包中每个文件是否存在、md5 值是否与配置一致
     */
    suspend fun isOfflinePackageValid(packageDir: String): Boolean = withContext(Dispatcher.io()) {
        // storage.findEntry reads the package config from the unpacked directory; the whole check
        // runs on the IO dispatcher because it reads files and hashes them.
        val offlinePackageConfig = storage.findEntry(packageDir)
        AppHolder.logger.d(
            "tag_offline_h5_package",
            "isOfflinePackageValid: offlinePackageConfig=$offlinePackageConfig in package directory: $packageDir"
        )
        if (offlinePackageConfig == null) {
            AppHolder.logger.d(
                "tag_offline_h5_package",
                "isOfflinePackageValid: Validation failed - OfflinePackageConfig is null in package directory: $packageDir"
            )
            return@withContext false
        }
        val resources = offlinePackageConfig.resources
        // A config that lists no resources counts as invalid, so such a package can never be
        // installed.
        if (resources.isEmpty()) {
            AppHolder.logger.d(
                "tag_offline_h5_package",
                "isOfflinePackageValid: Validation failed - offlinePackageConfig.resource list is empty"
            )
            return@withContext false
        }
        for (resource in resources) {
            // A resource with an empty fileMd5 is skipped completely, so its file is not even
            // checked for existence.
            if (resource.fileMd5.isEmpty()) {
                continue
            }
            //file参数可能是./file或file,先统一去掉"./"
            val file = File(packageDir, resource.file.removePrefix("./"))
            // A path that exists but is a directory fails the check just like a missing file.
            if (!file.exists() || !file.isFile) {
                AppHolder.logger.d(
                    "tag_offline_h5_package",
                    "isOfflinePackageValid: Validation failed - ${resource.file} local file not found at path: ${file.path}"
                )
                return@withContext false
            }
            // The hash is compared as an exact string with the configured value, and the first
            // mismatch ends the check with false.
            if (resource.fileMd5.isNotEmpty() && resource.fileMd5 != file.md5()) {
                AppHolder.logger.d(
                    "tag_offline_h5_package",
                    "isOfflinePackageValid: Validation failed - ${resource.file} MD5 mismatch for file: ${file.path}"
                )
                return@withContext false
            }
            AppHolder.logger.d("tag_offline_h5_package", "isOfflinePackageValid: ${resource.file} exits and md5 check success")
        }
        val success = true
        AppHolder.logger.d(
            "tag_offline_h5_package",
            "isOfflinePackageValid: Validation success for package directory: $packageDir"
        )
        return@withContext success
    }

    /**
     * 判断离线包是否已安装
     */
    suspend fun isOfflinePackageInstalled(id: String, version: String): Boolean {
        val packageDir = storage.buildKey(id, version)
        // A missing directory returns false at once, without reading the config.
        val isDirExit = File(packageDir).exists()
        if (!isDirExit) {
            AppHolder.logger.d("tag_offline_h5_package", "isOfflinePackageInstalled: $id${version}package dir not exists")
            return false
        }
        // An existing directory still counts as not installed when its files fail validation.
        val isPackageValid = isOfflinePackageValid(packageDir)
        return isPackageValid
    }

    /**
     * 判断离线包的压缩包是否存在且有效
     */
    suspend fun isOfflinePackageZipDownloaded(
        id: String,
        version: String,
        md5: String
    ): Boolean = withContext(Dispatcher.io()) {
        // The md5 check hashes the whole zip on the IO dispatcher and needs an exact string match
        // with the expected value.
        val zipFile = File(storage.resolvePath(id, version))
        val isFileExits = zipFile.exists()
        if (!isFileExits) {
            AppHolder.logger.d("tag_offline_h5_package", "isOfflinePackageZipDownloaded: $id${version}zip file not exists")
            return@withContext false
        }
        val downloadMd5 = zipFile.md5()
        return@withContext downloadMd5 == md5
    }

    /**
     * 删除离线包
     */
    private suspend fun uninstallApp(offlinePackage: OfflinePackage) {
        // Each entry storage lists for this id is destructured, and its first part is used as the
        // version to uninstall.
        val appInstalledPackages = storage.listEntries(offlinePackage.id)
        appInstalledPackages.forEach { (version, _) ->
            uninstallOfflinePackageReal(offlinePackage.id, version)
        }
        // After every listed version is handled, the per-id directory path is passed to storage,
        // and then storage.saveEntry is called with the id's local path.
        val parentDir = storage.getFilePath(offlinePackage.id)
        storage.hasEntry(parentDir)
        storage.saveEntry(storage.directory, storage.toLocalPath(offlinePackage.id))
    }

    /**
     * 删除离线包真实文件
     *
     */
    private suspend fun uninstallOfflinePackageReal(id: String, version: String) {
        // This is the same directory path that unzipOfflinePackage renames into and that
        // isOfflinePackageInstalled checks.
        val packageDir = storage.buildKey(id, version)
        storage.hasEntry(packageDir)

        AppHolder.logger.d(
            "tag_offline_h5_package",
            "uninstallOfflinePackage: delete pkgDir $packageDir, pkgDir.exists() = ${File(packageDir).exists()}"
        )
        // This is the same zip path that isOfflinePackageZipDownloaded hashes.
        val zipsDir = storage.resolvePath(id, version)

        storage.hasEntry(zipsDir)
        AppHolder.logger.d(
            "tag_offline_h5_package",
            "uninstallOfflinePackage: delete zip $zipsDir, zipsDir.exists() = ${File(zipsDir).exists()}"
        )

        // The storage record for the pair is updated only after both the directory path and the
        // zip path have been handled.
        storage.onOfflinePackageUninstalled(id, version)
    }

    // endregion
}
