/*
 * Keeps an on-disk cache of offline H5 packages under one root directory and tracks them in memory
 * in least-recently-used order, along with a running byte total. At construction a background job
 * scans the packages/<packageId>/<version> folders, reads each pack-info.json and fills the map
 * oldest first. The install, uninstall and size-limit callbacks wait for that job before they
 * touch the map. Every change to the map republishes its values through entitiesFlow. When the
 * total goes over the limit, the oldest entries that no loaded-manifest package depends on lose
 * their version folder and zip.
 */
package com.lanlatix.frame.cynerix.storage

import android.system.ErrnoException
import android.system.Os
import app.AppHolder
import app.cynerix.manifest.OfflineH5Manifest
import app.cynerix.manifest.OfflinePackageConfig
import app.cynerix.manifest.OfflinePackageEntity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.cynerix.util.parseJsonFromFile
import com.lanlatix.frame.cynerix.util.writeJsonToFile
import com.lanlatix.frame.util.FileUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

internal class OfflineH5StorageController(
    private val saveRootDirPath: String,
    private val maxCacheSize: Long
) : BaseFrame<BaseView>(), OfflineH5Storage {
    /**
     * Handle of the startup scan; callbacks and updateEntry join it so they never work on a
     * half-filled map.
     */
    private var initJob: Job? = null
    /**
     * Set only by getSummary or restoreFile; while it is null the clean-up builds an empty
     * dependency index and skips no entry.
     */
    private var manifest: OfflineH5Manifest? = null

    // key: packageId + version，value: OfflinePackageEntity
    // lruMap 顺序：LRU，最久未用在前，最近在后
    private var cacheLimit = maxCacheSize
    /**
     * With access order false the map keeps insertion order, so iteration yields the oldest entry
     * first; updateEntry keeps recency by removing an entry and inserting it again.
     */
    private val lruMap = LinkedHashMap<String, OfflinePackageEntity>(0, 0.75f, false)
    /**
     * Sum of totalSize over the map's entries, changed only in addEntity and removeEntity.
     */
    private var cachedSize: Long = 0
    /**
     * Receives a fresh snapshot list of lruMap values after every add or remove.
     */
    private val _entitiesFlow = MutableStateFlow<List<OfflinePackageEntity>>(emptyList())
    override val entitiesFlow: StateFlow<List<OfflinePackageEntity>>
        get() = _entitiesFlow

    /**
     * Becomes true at the end of initLruMap; before that, loadEntry and listEntries read
     * pack-info.json files from disk instead of the map.
     */
    private var initialized = false

    /**
     * Lazy, so the root folder is created on first access rather than at construction.
     */
    private val rootDir: String by lazy {
        File(saveRootDirPath).also { FileUtils.ensureDirExists(it) }.absolutePath
    }
    override val rootPath: String
        get() = File(namespace, "manifest.json").absolutePath
    override val namespace: String
        get() = rootDir

    private val zipsDir: String by lazy {
        File(namespace, "zips").also { FileUtils.ensureDirExists(it) }.absolutePath
    }
    override val directory: String
        get() = zipsDir

    /**
     * Holds one folder per packageId, each with one subfolder per version.
     */
    private val _packagesDir: String by lazy {
        File(namespace, "packages").also { FileUtils.ensureDirExists(it) }.absolutePath
    }
    val packagesDir: String
        get() = _packagesDir

    init {
        // Runs on the frame's scope, so the constructor returns before the scan finishes.
        initJob = launch {
            initLruMap()
        }
    }

    /**
     * Builds the zip file name from toLocalPath plus version, e.g. package "abc", version "1.2"
     * gives zips/abc_1.2.zip.
     */
    override fun resolvePath(packageId: String, version: String): String {
        val zipPath = directory
        return File(zipPath, "${toLocalPath(packageId)}$version.zip").absolutePath
    }

    /**
     * After the scan it answers from the map by entity key; before it, it reads the version
     * folder's pack-info.json directly.
     */
    override suspend fun loadEntry(packageId: String, version: String): OfflinePackageConfig? {
        return withContext(coroutineContext) {
            if (initialized) {
                lruMap[OfflinePackageEntity.keyBuilder.buildKey(packageId, version)]?.offlinePackageConfig
            } else {
                val packageVersionDir = buildKey(packageId, version)
                findEntry(packageVersionDir)
            }
        }
    }

    /**
     * Persists the config, including any new lastUsedTime, to pack-info.json in the version
     * folder.
     */
    private suspend fun writePackageConfig(packageId: String, version: String, offlinePackageConfig: OfflinePackageConfig): Boolean {
        val packageVersionDir = buildKey(packageId, version)
        val packageInfoPath = getPackageInfoPath(packageVersionDir)
        return writeJsonToFile(packageInfoPath, offlinePackageConfig)
    }

    /**
     * Gives the version folder path, e.g. packagesDir/abc/1.2; via getFilePath it also creates the
     * packageId folder.
     */
    override fun buildKey(packageName: String, version: String): String {
        return File(getFilePath(packageName), version).absolutePath
    }

    /**
     * Deletes every file directly inside inDirectory whose name starts with prefix; if listFiles
     * returns null, nothing happens.
     */
    override suspend fun saveEntry(inDirectory: String, prefix: String) {
        withContext(Dispatcher.io) {
            File(inDirectory).listFiles { entity ->
                entity.name.startsWith(prefix)
            }?.forEach {
                it.delete()
            }
        }
    }

    /**
     * Result is whatever parseJsonFromFile gives for that folder's pack-info.json.
     */
    override suspend fun findEntry(packageVersionDir: String): OfflinePackageConfig? {
        val filePath = getPackageInfoPath(packageVersionDir)
        val packageConfig = parseJsonFromFile<OfflinePackageConfig>(filePath)
        return packageConfig
    }

    override suspend fun getSummary(): OfflineH5Manifest? {
        manifest = parseJsonFromFile<OfflineH5Manifest>(rootPath)
        return manifest
    }

    /**
     * Only updates the in-memory accounting; nothing happens if the key is not in the map, and no
     * files are deleted here.
     */
    override fun onOfflinePackageUninstalled(packageId: String, version: String) {
        launch {
            initJob?.join()
            AppHolder.logger.d(TAG, "onOfflinePackageUninstalled: $packageId-$version")

            val key = OfflinePackageEntity.keyBuilder.buildKey(packageId, version)
            val entity = lruMap[key] ?: return@launch
            removeEntity(entity)
        }
    }

    /**
     * Marks the package as most recently used, then trims the cache against cacheLimit.
     */
    override fun onOfflinePackageInstalled(packageId: String, version: String) {
        launch {
            initJob?.join()
            AppHolder.logger.d(TAG, "onOfflinePackageInstalled: $packageId-$version")

            updateEntry(packageId, version)
            runLruClearIfNeeded()
        }
    }

    /**
     * Folders without a readable pack-info.json are skipped, so their size is never counted.
     */
    private suspend fun initLruMap() {
        AppHolder.logger.d(TAG, "initLruMap start")

        val filePaths = getAllDirectories(packagesDir)
        val list = mutableListOf<OfflinePackageEntity>()
        filePaths.forEach {
            val offlinePackageConfig = findEntry(it.path) ?: return@forEach
            // packageId comes from the parent folder name, and the config id is used only when
            // there is no parent.
            val packageId = it.parentFile?.name ?: offlinePackageConfig.id
            val version = it.name
            list.add(OfflinePackageEntity(packageId, version, it.path, resolvePath(packageId, version), offlinePackageConfig))
        }

        // Sorting by lastUsedTime ascending inserts the least recently used first, matching the
        // map's iteration order.
        list.sortedBy { it.offlinePackageConfig.lastUsedTime }.forEach {
            addEntity(it)
        }
        val (totalSpace, availableSpace) = getStorageSpaceInfo()
        // Lowers the limit when free disk is smaller than the remaining budget, e.g. max 500MB,
        // cached 300MB, free 100MB: 100 < 200, so the limit becomes 300 + 80 = 380MB. A zero from
        // a failed stat leaves it unchanged.
        if (availableSpace > 0 && availableSpace < maxCacheSize - cachedSize) {
            val useSize = (availableSpace * 0.8).toInt()
            cacheLimit = cachedSize + useSize
        }
        initialized = true
        AppHolder.logger.d(TAG, "initLruMap end, lruMap = ${lruMap.map { it.key to it.value.offlinePackageConfig.lastUsedTime }}, cachedSize:${cachedSize / 1024 / 1024}MB")
    }

    /**
     * Looks exactly two levels deep and returns the second-level folders, i.e. each
     * packageId/version folder.
     */
    private fun getAllDirectories(path: String): List<File> {
        return File(path).listFiles { file -> file.isDirectory }?.flatMap { level1 ->
            level1.listFiles { file -> file.isDirectory }?.toList() ?: emptyList()
        } ?: emptyList()
    }

    /**
     * Returns total and available bytes from statvfs, using block counts times fragment size;
     * missing root or an errno failure yields 0 to 0.
     */
    private fun getStorageSpaceInfo(): Pair<Long, Long> {
        if (!FileUtils.fileExists(saveRootDirPath)) {
            AppHolder.logger.e(FILE_LOG_TAG, "getStorageSpaceInfo, file:$saveRootDirPath not exist")
            return 0L to 0L
        }
        return try {
            val stat = Os.statvfs(saveRootDirPath)
            val availableBlocks = stat.f_frsize * stat.f_bavail
            val totalBlock = stat.f_blocks * stat.f_frsize
            totalBlock to availableBlocks
        } catch (e: ErrnoException) {
            AppHolder.logger.e(FILE_LOG_TAG, "getStorageSpaceInfo", e)
            0L to 0L
        }
    }


    /**
     * Creates the packageId folder as a side effect, even on read-only calls such as listEntries.
     */
    override fun getFilePath(packageId: String): String {
        return File(packagesDir, packageId).also { FileUtils.ensureDirExists(it) }.absolutePath
    }

    /**
     * Copies the temp file over manifest.json and reloads manifest only when the copy reports
     * success.
     */
    override suspend fun restoreFile(tempManifestFile: File): Boolean {
        val success = withContext(Dispatcher.io) {
            val rootFile = File(rootPath)
            val copied = FileUtils.copyFile(tempManifestFile, rootFile)
            if (copied) {
                manifest = parseJsonFromFile<OfflineH5Manifest>(rootFile)
            }
            copied
        }
        return success
    }

    override suspend fun updateEntry(packageId: String, version: String) {
        withContext(coroutineContext) {
            initJob?.join()
            AppHolder.logger.d(TAG, "activeOfflinePackage: $packageId-$version")

            // Taking the entity out and adding it again moves it to the tail, the most recently
            // used end; removeEntity also subtracts its size so addEntity can add it back.
            val entity = lruMap.remove(OfflinePackageEntity.keyBuilder.buildKey(packageId, version))
            val currentPackageConfig: OfflinePackageConfig?
            if (entity != null) {
                removeEntity(entity)
                currentPackageConfig = entity.offlinePackageConfig
            } else {
                // Not in the map yet, as on a fresh install, so the config is read from disk.
                val packageVersionDir = buildKey(packageId, version)
                currentPackageConfig = findEntry(packageVersionDir)
            }
            // A null config means nothing is added or written.
            currentPackageConfig?.lastUsedTime = System.currentTimeMillis()
            currentPackageConfig?.let { config ->
                addEntity(
                    OfflinePackageEntity(
                        packageId,
                        version,
                        buildKey(packageId, version),
                        resolvePath(
                            packageId,
                            version
                        ),
                        config
                    )
                )
                writePackageConfig(packageId, version, config)
            }
        }
    }

    /**
     * Returns version and config pairs, from the map after the scan or by listing the package
     * folder before it.
     */
    override suspend fun listEntries(packageId: String): List<Pair<String, OfflinePackageConfig>> =
        withContext(coroutineContext) {
        if (initialized) {
            lruMap.values.filter { it.packageId == packageId }
                .map { it.version to it.offlinePackageConfig }
        } else {
            val packageDir = getFilePath(packageId)
            val dir = File(packageDir)
            val versionDirs = dir.listFiles() ?: return@withContext emptyList()
            versionDirs.mapNotNull { versionDir ->
                val packageVersionDir = versionDir.absolutePath
                val config = findEntry(packageVersionDir)
                config?.let { versionDir.name to it }
            }
        }
    }

    /**
     * Deletes the given path and returns FileUtils.deleteFile's result; the clean-up uses it as
     * its delete step.
     */
    override suspend fun hasEntry(dirPath: String): Boolean {
        return withContext(Dispatcher.io) {
            val currentFile = File(dirPath)
            FileUtils.deleteFile(currentFile)
        }
    }

    /**
     * Trailing underscore separates packageId from version in zip names.
     */
    override fun toLocalPath(packageId: String): String {
        return "${packageId}_"
    }


    /**
     * Callers remove any existing entity for the same key first; otherwise its size would be
     * counted twice.
     */
    private fun addEntity(entity: OfflinePackageEntity) {
        val newSize = entity.totalSize
        cachedSize += newSize
        lruMap[entity.key] = entity
        _entitiesFlow.value = lruMap.values.toList()
        AppHolder.logger.d(TAG, "addEntity: added=$entity, size=${entity.totalSize} cachedSize=$cachedSize, lruMap=${lruMap.map { it.key to it.value.offlinePackageConfig.lastUsedTime }}")
    }

    fun getPackageInfoPath(packageVersionDir: String): String {
        return File(packageVersionDir, "pack-info.json").absolutePath
    }

    private fun removeEntity(entity: OfflinePackageEntity) {
        lruMap.remove(entity.key)
        cachedSize -= entity.totalSize
        _entitiesFlow.value = lruMap.values.toList()
        AppHolder.logger.d(TAG, "removeEntity: removed=$entity, size=${entity.totalSize}, cachedSize=$cachedSize, lruMap=${lruMap.map { it.key to it.value.offlinePackageConfig.lastUsedTime }}")
    }

    /**
     * Replaces cacheLimit, including any value lowered during the scan, and trims at once after
     * the scan completes.
     */
    override fun setMaxSize(specifiedCacheLimitSize: Long) {
        launch {
            initJob?.join()
            cacheLimit = specifiedCacheLimitSize
            runLruClearIfNeeded(specifiedCacheLimitSize)
        }
    }

    /**
     * Trims to 80% of the limit, not just to the limit, so the next few installs do not trigger
     * another pass.
     */
    private suspend fun runLruClearIfNeeded(specifiedCacheLimitSize: Long = cacheLimit) {
        if (cachedSize <= specifiedCacheLimitSize) {
            AppHolder.logger.d(TAG, "runLruClearIfNeeded: cachedSize=${cachedSize / 1024 / 1024}MB <= specifiedCacheLimitSize=${specifiedCacheLimitSize / 1024 / 1024}MB, skip clear")
            return
        }
        AppHolder.logger.d(TAG, "runLruClearIfNeeded: start, cachedSize=${cachedSize / 1024 / 1024}MB, specifiedCacheLimitSize=${specifiedCacheLimitSize / 1024 / 1024}MB")

        // 构建反向依赖索引：dependedInstanceKey -> 依赖它的实例 key 集合
        val depIndex = mutableMapOf<String, MutableSet<String>>()
        // Key is a package that some manifest package depends on, value the keys of those
        // dependents.
        manifest?.packages?.forEach { pkg ->
            pkg.dependencies.forEach { dep ->
                val depKey = OfflinePackageEntity.keyBuilder.buildKey(dep.id, dep.version)
                depIndex.getOrPut(depKey) { mutableSetOf() }
                    .add(OfflinePackageEntity.keyBuilder.buildKey(pkg.id, pkg.version))
            }
        }

        val toDelete = mutableListOf<OfflinePackageEntity>()
        // E.g. cached 120MB, limit 100MB: 120 - 80 = 40MB must be freed.
        var neededReduce = cachedSize - specifiedCacheLimitSize * 0.8

        AppHolder.logger.d(TAG, "runLruClearIfNeeded: lruMap = ${lruMap.map { it.key to it.value.offlinePackageConfig.lastUsedTime }}")
        // Walks oldest first and stops once enough size is chosen; chosen entries may overshoot
        // the target by up to one entry's size.
        for ((_, entity) in lruMap) {
            if (neededReduce <= 0) break
            // 跳过被其他实例依赖的实例
            if (depIndex.containsKey(entity.key)) {
                AppHolder.logger.d(TAG, "runLruClearIfNeeded: skip delete, ${entity.key} is depended by ${depIndex[entity.key]}")
                continue
            }
            neededReduce -= entity.totalSize
            toDelete.add(entity)
        }

        AppHolder.logger.d(TAG, "runLruClearIfNeeded: toDelete=${toDelete.map { it.key }}")
        val size = cachedSize
        for (entity in toDelete) {
            // Deletes the version folder first and the zip only if that succeeded; the entity
            // leaves the map only when both deletions succeed, so a partial failure keeps it
            // counted.
            if (hasEntry(entity.packageDirPath)) {
                val success = hasEntry(entity.zipPath)
                if (success) {
                    removeEntity(entity)
                }
            }
        }
        AppHolder.logger.d(TAG, "runLruClearIfNeeded: done, deleteSize = ${(size - cachedSize) / 1024 / 1024}MB, current cachedSize=${cachedSize / 1024 / 1024}MB, lruMap=${lruMap.map { it.key to it.value.offlinePackageConfig.lastUsedTime }}")
    }

    companion object {
        private const val TAG = "tag_offline_h5_storage"
        private const val FILE_LOG_TAG = "tag_storage_file"
    }
}
