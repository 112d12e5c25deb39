/*
 * Keeps the one active skin for the app. It restores the saved SkinInfo, asks the server for the
 * current one, downloads and unpacks its archive into a per-skin cache folder, and tells
 * SkinListener instances about new resource paths and the theme. currentSkin is the shared state:
 * getCurrentSkin and reloadSkinResource set it and persist it through SkinLocalService before
 * downloading. Resource paths are resolved on demand from the unpacked folder, so lookups find
 * nothing until unpacking has produced it. clear() wipes memory and storage and pushes the Light
 * theme.
 */
package com.lanlatix.alrivio.skin.manager

import app.config.api.AppSkinConfigApi
import app.AppHolder
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.storage.file.FileDir
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.toFilePath
import com.lanlatix.frame.storage.file.toPath
import com.lanlatix.frame.storageService
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.skin.data.SkinFileSuffix
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.module.skin.data.SkinTheme
import com.lanlatix.alrivio.skin.data.SkinUnzipError
import com.lanlatix.alrivio.skin.datasource.local.SkinLocalService
import com.lanlatix.alrivio.storage.AppCacheResource
import com.google.gson.reflect.TypeToken
import app.download.TaskListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.Logger
import app.download.types.SkinResType
import skin.SkinListener
import app.skin.SkinInfo
import java.io.File
import java.util.EnumMap
import kotlin.coroutines.resume

class SkinManager : BaseFrame<SkinListener>(), ISkinManager {

    /**
     * Built on first use, so the network service is not touched until a remote fetch runs.
     */
    private val skinHttpService: AppSkinConfigApi by lazy {
        App.getInstance().networkService.createService(AppSkinConfigApi::class.java)
    }

    // 当前皮肤信息
    private var currentSkin: SkinInfo? = null

    // 不同文件的优先级
    private val skinFileSuffixPriorityList by lazy {
        // The list order is the lookup order: an .svga file wins over a .png of the same name.
        listOf(SkinFileSuffix.SVGA,SkinFileSuffix.PNG)
    }

    /**
     * Restores the stored skin at construction; a skin that is not active is cleared at once,
     * which also erases the stored JSON and pushes the Light theme.
     */
    init {
        // 本地保存的皮肤信息
        val jsonStr = SkinLocalService.skinInfo
        // A parse failure is logged and leaves no current skin instead of failing construction.
        currentSkin = try {
            getGson().fromJson<SkinInfo>(jsonStr, object : TypeToken<SkinInfo>() {}.type)
        } catch (e: Exception) {
            AppHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        // The times are only logged; whether the skin is kept depends on isActive alone.
        val startTime = currentSkin?.startTime
        val endTime = currentSkin?.endTime
        val currentTime = System.currentTimeMillis()
        Logger.debug(
            "SkinManager",
            "start time: $startTime, end time: $endTime, current time: $currentTime"
        )
        currentSkin?.let {
            if(!it.isActive){
                clear()
            }
        }
    }

    /**
     * Unlike getCurrentSkinResources, this does not check isActive, so a skin that is set but not
     * active still yields a path if its folder exists.
     */
    override fun getSkinResourcePath(skinResourceType: SkinResourceType): String? {
        val skin = currentSkin ?: return null
        return getSkinResourcePathFor(skin, skinResourceType)
    }

    override fun getCurrentSkinResources(resourceTypeSet: Set<SkinResourceType>): EnumMap<SkinResourceType, String>? {
        val skin = currentSkin
        // Null means no active skin; an active skin with no unpacked files gives an empty map, not
        // null.
        if(skin == null || !skin.isActive){
            return null
        }
        val resources = EnumMap<SkinResourceType, String>(SkinResourceType::class.java)
        for (type in resourceTypeSet) {
            val filePath = getSkinResourcePathFor(skin, type)
            // Only types whose file is present on disk are put in the map.
            if (FileUtils.exists(filePath)) {
                resources[type] = filePath
            }
        }
        return resources
    }

    /**
     * Resets the skin in memory and in storage, then sends Light to the listeners.
     */
    override fun clear() {
        currentSkin = null
        SkinLocalService.skinInfo = ""
        notifySkinTheme(SkinTheme.Light)
    }

    /**
     * Delivers the unpacked folder path through success or a DownloadError through failed. The
     * archive's local path comes from its URL: if that file is missing it is downloaded first,
     * otherwise it is unpacked at once. Unpacking runs on the IO dispatcher, so callbacks can
     * arrive off the main thread.
     */
    private fun addDownloadSkinTask(
        skinInfo: SkinInfo,
        success: ((String) -> Unit)?,
        failed: ((DownloadError) -> Unit)?
    ) {
        // 先查看实际存在的文件
        val skinFile = skinInfo.resourceUrl.toFilePath()
        val storageFile = storageService.fileStorage.getFile(skinFile)
        if (storageFile.use().isNullOrEmpty()) {
            // The task id is derived from the archive URL, so the same URL always maps to the same
            // task key.
            val taskId = TextUtil.toKey(skinInfo.resourceUrl)
            val task = Task(
                taskId,
                skinInfo.resourceUrl,
                skinFile,
                TaskPriority.toValue(TaskPriority.NORMAL),
                SkinResType()
            )
            task.addListener(object : TaskListener {
                override fun onSuccess(task: Task) {
                    super.onSuccess(task)
                    // Unpacking is moved off the download callback onto IO before either callback
                    // is called.
                    launch(Dispatcher.io()) {
                        val skinDir = unzipSkin(skinInfo, storageFile)
                        when (skinDir) {
                            is Resource.Success -> {
                                success?.invoke(skinDir.data)
                            }

                            is Resource.Failure -> {
                                failed?.invoke(skinDir.error)
                            }
                        }
                    }
                }

                override fun onError(task: Task, error: DownloadError) {
                    super.onError(task, error)
                    failed?.invoke(error)
                    Logger.error("tag_skin_download", "addDownloadSkinTask, task:$task, error:$error")
                }
            })
            App.getInstance().downloadService.addTask(task)
        } else {
            // The archive is already on disk, so the download is skipped and it is only unpacked.
            launch(Dispatcher.io()) {
                when (val skinDir = unzipSkin(skinInfo, storageFile)) {
                    is Resource.Success -> {
                        success?.invoke(skinDir.data)
                    }

                    is Resource.Failure -> {
                        failed?.invoke(skinDir.error)
                    }
                }
            }
        }
    }

    /**
     * Turns the server response into a SkinInfo. A successful response with no data becomes a
     * Failure with NetworkResDataNullError, and a failure is passed on unchanged.
     */
    private suspend fun getRemoteSkin(): Resource<SkinInfo> {
        val resource = withContext(coroutineContext) {
                when (val resource = skinHttpService.getAppSkinConfig()) {
                    is Resource.Success -> {
                        val data = resource.data.data
                        if (data == null) {
                            Resource.Failure(NetworkResDataNullError())
                        } else {
                            Resource.Success(data)
                        }
                    }

                    is Resource.Failure -> {
                        resource
                    }

                }
        }
        Logger.info("tag_skin", "getRemoteSkin", resource)
        return resource
    }

    /**
     * Returns Light whenever there is no active skin; otherwise the stored theme code is mapped by
     * SkinTheme.fromValue.
     */
    override fun getCurrentSkinTheme(): SkinTheme {
        val skin = currentSkin
        if(skin == null || !skin.isActive){
            return SkinTheme.Light
        }
        val themeCode = skin.theme
        val skinTheme = SkinTheme.fromValue(themeCode)
        return skinTheme
    }

    /**
     * Resolves a resource to a file inside the skin's cache folder, named <skinId>_<version>, and
     * returns null if that folder is missing or not a directory. For a type it tries
     * <folder>/<type>.svga, then <folder>/<type>.png, and returns the first that exists, or null
     * if neither does.
     */
    fun getSkinResourcePathFor(skinInfo: SkinInfo, skinResourceType: SkinResourceType): String? {
        // 先找到对应的目录
        val skinDir = getCachePath(skinInfo.skinId, skinInfo.version)
        val dir = storageService.fileStorage.getFile(skinDir)
        val dirPath = dir.use()
        if (dirPath.isNullOrEmpty() || !dir.isDirectory()) {
            return null
        }
        for (rType in SkinResourceType.entries) {
            val pathStr = dirPath + File.separator + skinResourceType.type
            for (suffix in skinFileSuffixPriorityList) {
                val skinFile = pathStr + "." + suffix.suffix
                if (FileUtils.exists(skinFile)) {
                    return skinFile
                }
            }
        }
        return null
    }

    /**
     * Collects existing resource paths on IO, then sends updateResources followed by applyTheme.
     * When no file is found nothing is sent, so the theme does not change either.
     */
    fun notifySkinResource(
        skinInfo: SkinInfo,
        resourceTypeSet: Set<SkinResourceType> = SkinResourceType.entries.toSet()
    ) {
        launch {
            val resources = EnumMap<SkinResourceType, String>(SkinResourceType::class.java)
            withContext(Dispatcher.io()) {
                for (type in resourceTypeSet) {
                    val filePath = getSkinResourcePathFor(skinInfo, type)
                    if (FileUtils.exists(filePath)) {
                        resources[type] = filePath
                    }
                }
            }
            if (resources.isEmpty()) {
                return@launch
            }
            dispatch { it.updateResources(resources) }
            notifySkinTheme(SkinTheme.fromValue(skinInfo.theme))
        }
    }

    private fun notifySkinTheme(theme: SkinTheme) {
        dispatch { it.applyTheme(theme) } // 通知皮肤样式
    }

    /**
     * Extra fetch used when there is no usable local skin. A failed or inactive result leaves
     * everything as it is, unlike getCurrentSkin, which clears on an inactive answer.
     */
    private fun reloadSkinResource() {
        launch {
            val skinResource = getRemoteSkin()
            if (skinResource !is Resource.Success) {
                // 说明没有皮肤资源
                return@launch
            }
            val activeSkin = skinResource.data.isActive
            if (!activeSkin) {
                return@launch
            }
            // The skin is set and saved before the download, so it stays stored even if the
            // download then fails.
            currentSkin = skinResource.data
            saveLocalSkinInfo()
            val downloadSkinResult = suspendDownloadSkin(skinResource.data)
            if (downloadSkinResult is Resource.Success) {
                notifySkinResource(skinResource.data)
            }
        }
    }

    /**
     * Writes currentSkin as JSON; a null JSON result is stored as an empty string.
     */
    private suspend fun saveLocalSkinInfo() {
        withContext(coroutineContext) {
            // 保存皮肤本地信息
            val jsonStr = currentSkin.toJson()
            SkinLocalService.skinInfo = jsonStr ?: ""
        }
    }

    /**
     * Returns Success with the folder path at once when the skin's folder already exists;
     * otherwise it suspends until addDownloadSkinTask reports back. The isActive checks skip
     * resuming once the continuation is no longer active, as after cancellation.
     */
    suspend fun suspendDownloadSkin(skinInfo: SkinInfo): Resource<String> {
        val skinDir = getCachePath(skinInfo.skinId, skinInfo.version)
        val skinFile = storageService.fileStorage.getFile(skinDir)
        if (skinFile.exists() && skinFile.isDirectory()) {
            // 说明皮肤存在
            return Resource.Success(skinDir)
        }
        return suspendCancellableCoroutine { cont ->
            addDownloadSkinTask(
                skinInfo,
                { success ->
                    if (cont.isActive) {
                        cont.resume(Resource.Success(success))
                    }
                },
                { failed ->
                    if (cont.isActive) {
                        cont.resume(Resource.Failure(failed))
                    }
                }
            )
        }
    }

    /** On: the server's skin (or, failing that, the stored one) is loaded and told; off: no skin, the Light theme. */
    override fun setSkinEnabled(enable: Boolean) {
        if (enable) getCurrentSkin(true) else clear()
    }

    /**
     * With forceNet, an active server skin replaces the current one and is downloaded, while an
     * inactive one clears everything. If the fetch or the download fails, control falls through to
     * the current skin. Example: the server is unreachable and the stored skin is active with its
     * folder present, so suspendDownloadSkin returns the path at once and listeners are notified.
     * With no active skin, it clears and calls reloadSkinResource for another fetch.
     */
    fun getCurrentSkin(forceNet: Boolean) {
        launch {
            if (forceNet) {
                val skinResource = getRemoteSkin()
                if (skinResource is Resource.Success) {
                    if (!skinResource.data.isActive) {
                        clear()
                        return@launch
                    }
                    currentSkin = skinResource.data
                    saveLocalSkinInfo()
                    val result = suspendDownloadSkin(skinResource.data)
                    if (result is Resource.Success) {
                        notifySkinResource(skinResource.data)
                        return@launch
                    }
                }
            }
            // This can be the server skin set above when only its download failed.
            val skinInfo = currentSkin
            if (skinInfo == null || !skinInfo.isActive) {
                clear()
                reloadSkinResource()
                return@launch
            }

            val downloadSkinResult = suspendDownloadSkin(skinInfo)
            if (downloadSkinResult is Resource.Success) {
                // 有数据了
                notifySkinResource(skinInfo)
            }
        }
    }

    /**
     * Runs on IO. Returns the existing folder if this skin version is already unpacked; otherwise
     * it unpacks the archive into that folder, and a null or empty result path becomes
     * SkinUnzipError.
     */
    private fun unzipSkin(skinInfo: SkinInfo, file: WeFile): Resource<String> {
        val skinDir = getCacheDir(skinInfo.skinId, skinInfo.version)
        val skinDirPath = getCachePath(skinInfo.skinId, skinInfo.version)
        val localFile = storageService.fileStorage.getFile(skinDirPath)
        if (localFile.exists() && localFile.isDirectory()) {
            return Resource.Success(skinDirPath)
        }
        // 解压
        val unzipDir = file.unzipTo(skinDir)
        return if (!unzipDir.isNullOrEmpty()) {
            Resource.Success(unzipDir)
        } else {
            Resource.Failure(SkinUnzipError())
        }
    }

    companion object {
        /**
         * 获取文件缓存目录
         */
        fun getCacheDir(skinId: Long, version: Long): FileDir {
            return AppCacheResource.SKIN.getCacheSubDir("${skinId}_${version}")
        }

        fun getCachePath(skinId: Long, version: Long): String {
            return getCacheDir(skinId, version).toPath()
        }
    }
}

/**
 * One SkinManager for the process, built on the first getSkinManager call. Kotlin's default lazy
 * is synchronized, so concurrent first calls still build a single instance and run its init once.
 */
val skinManagerLazy: Lazy<ISkinManager> = lazy { SkinManager() }

fun getSkinManager(): ISkinManager {
    return skinManagerLazy.value
}
