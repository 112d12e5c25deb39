/*
 * Keeps an in-memory catalog of emotion packages fetched from the HTTP service, caches it on disk
 * as JSON per language code, and pushes copies of it to registered views through dispatch. Remote
 * fetches funnel into getRemoteEmotionPackages. It picks out the game-prank pair separately, then
 * merges the other packages into packages, packagesByKind and emotionsById through
 * addCacheEmotionPackage and updateEmotions. Server broadcasts arrive through four UriSubscriber
 * listeners registered in init. Send-emotion broadcasts are resolved to an EmotionInfo and
 * downloaded (and unzipped for zip sources) before views hear of them. Unlock progress is a
 * separate list, cached for 30 minutes and dropped when account verification fails.
 */
package com.lanlatix.alrivio.emotion.manager

import emotion.api.EmotionApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.storage.file.StorageDir
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.dirPath
import com.lanlatix.frame.storage.file.toFilePath
import com.lanlatix.frame.storageService
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.ext.getSuccessValue
import com.lanlatix.alrivio.emotion.datasource.local.EmotionLocalService
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.AccountVerifyListener
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionKind
import com.lanlatix.alrivio.emotion.data.EmotionLocalEmotionsEmptyError
import com.lanlatix.alrivio.module.emotion.data.EmotionPackage
import com.lanlatix.alrivio.module.emotion.data.EmotionType
import com.lanlatix.alrivio.emotion.data.EmotionUnzipFailed
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.storage.AppCacheResource
import com.google.gson.reflect.TypeToken
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import app.download.TaskListener
import emotion.EmotionView
import app.log.Logger
import app.emotion2.GetEmotionsRes as EmotionListResponse
import app.emotion2.EmotionType2
import app.emotion2.EmotionUnlockNotify
import app.emotion2.EmotionUnlockProgress
import app.emotion2.EmotionUnlockProgressReq
import app.emotion2.SendEmotionNotify
import app.emotion2.ServerSendEmotionNotify
import app.emotion.model.EmotionVersion
import app.emotion.model.GetEmotionsReq
import app.emotion.model.SendEmotionReq
import app.toast2.toastText
import java.io.File
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.math.max


/**
 * Emotion Manager
 * @see getEmotionManager
 */
@get:JvmName("emotionManagerValue")
val emotionManager: EmotionManagerApi by lazy { EmotionManager() }

/**
 * 获取表情相关服务
 * @return EmotionManagerApi
 */
fun getEmotionManager(): EmotionManagerApi = emotionManager

/**
 * Created lazily by emotionManager. Construction itself subscribes to the network service and the
 * account login listener, so building the object has side effects.
 */
class EmotionManager : BaseFrame<EmotionView>(), EmotionManagerApi, AccountVerifyListener {

    companion object {
        /**
         * Log tags: general, download and unzip paths each log under their own tag.
         */
        private const val TAG_EMOTION = "tag_emotion"
        private const val TAG_EMOTION_DOWNLOAD = "tag_emotion_download"
        private const val TAG_EMOTION_UNZIP = "tag_emotion_unzip"

        // 解锁进度缓存有效期(30分钟)
        private const val UNLOCK_PROGRESS_CACHE_TIME = 1800000L
    }

    /**
     * Built on first use by EmotionHttpServiceFactory. Every remote call (config, grouped
     * packages, send, unlock progress) goes through it.
     */
    internal val emotionHttpService: EmotionApi by lazy { EmotionHttpServiceFactory() }

    /**
     * key:表情id
     */
    internal val emotionsById = HashMap<Int, EmotionInfo>()

    /**
     * 表情包列表
     */
    internal var packages = ArrayList<EmotionPackage>()

    /**
     * Whole on-disk cache keyed by language code. loadLocalEmotionPackages replaces it from JSON,
     * and saveLocalEmotionPackages writes it back in full, so entries for other languages survive
     * a save.
     */
    private var packagesByLanguage: HashMap<String, ArrayList<EmotionPackage>> = HashMap()

    /**
     * Index into packages by kind, kept in step by addCacheEmotionPackage. A kind already present
     * here makes updateEmotionPackages merge emotions instead of adding a second package.
     */
    internal var packagesByKind = HashMap<Int, EmotionPackage>()

    /**
     * Time of the last successful remote package fetch; 0 means none. Without force,
     * setEmotionsVisible only goes to the network while this is 0, and refreshEmotions resets it.
     */
    private var lastPackageFetchTime: Long = 0

    /**
     * Set by name match (Egg and Rose) from the GamePrank-kind package, which is kept out of
     * packages. getLastEmotion and getSelectedEmotion return these two.
     */
    private var gamePrankEmotion: EmotionInfo? = null
    private var secondGamePrankEmotion: EmotionInfo? = null
    /**
     * Unlock progress for the current user. It counts as valid for UNLOCK_PROGRESS_CACHE_TIME ms
     * after lastUnlockFetchTime.
     */
    private var unlockProgressList: List<EmotionUnlockProgress>? = null
    private var lastUnlockFetchTime: Long = 0

    /**
     * Normal and lucky broadcasts share handleSendEmotionNotify and differ only in the lucky flag
     * carried into SendEmotionNotify.
     */
    private val emotionListener = object : UriSubscriber<ServerSendEmotionNotify>() {
        override val uri: String = "EMOTION_BROADCAST"
        override fun filter(t: ServerSendEmotionNotify?) = t != null
        override fun onReceive(data: ServerSendEmotionNotify) {
            handleSendEmotionNotify(data, false)
        }
    }

    private val luckyEmotionListener = object : UriSubscriber<ServerSendEmotionNotify>() {
        override val uri: String = "LUCKY_EMOTION_BROADCAST"
        override fun filter(t: ServerSendEmotionNotify?) = t != null
        override fun onReceive(data: ServerSendEmotionNotify) {
            handleSendEmotionNotify(data, true)
        }
    }

    /**
     * Only broadcasts whose roomId equals RoomModule.getOwnerUid() pass. They go straight to
     * views, with no fetch or download.
     */
    private val gamePrankEmotionNotify = object : UriSubscriber<ServerSendEmotionNotify>() {
        override val uri: String = "URI_GAME_SPY_EMOTION_BROADCAST"

        override fun filter(t: ServerSendEmotionNotify?): Boolean {
            return t != null && t.roomId == RoomModule.getOwnerUid()
        }

        override fun onReceive(data: ServerSendEmotionNotify) {
            dispatch { it.onEmotionInfoUpdated(data) }
        }
    }

    /**
     * Unlock events are passed to views unchanged; the cached unlockProgressList is not touched
     * here.
     */
    private val emotionUnlockNotify = object : UriSubscriber<EmotionUnlockNotify>() {
        override val uri: String = "STICKER_PACK_UNLOCK_EVENT"
        override fun filter(t: EmotionUnlockNotify?) = t != null
        override fun onReceive(data: EmotionUnlockNotify) {
            dispatch { it.onEmotionRecordsLoaded(data) }
        }
    }

    /**
     * Listeners are added once here. release only clears caches, so the subscriptions stay for the
     * object's life.
     */
    init {
        App.instance.networkService.addListener(emotionListener)
        App.instance.networkService.addListener(luckyEmotionListener)
        App.instance.networkService.addListener(gamePrankEmotionNotify)
        App.instance.networkService.addListener(emotionUnlockNotify)
        AccountModule.addLoginListener(this)
    }

    /**
     * Sends the id and version of every known emotion plus the language code. Unlike
     * getRemoteEmotionPackages, it returns the raw response data and changes no state. A success
     * with null data becomes NetworkResDataNullError.
     */
    override suspend fun fetchEmotionConfig(): Resource<EmotionListResponse> = withContext(coroutineContext) {
        val emotions = ArrayList<EmotionVersion>(emotionsById.size)
        for (entry in emotionsById) {
            emotions.add(EmotionVersion(entry.value.id, entry.value.version))
        }
        val lang = App.instance.languageManager.languageCode
        when (val config = emotionHttpService.getEmotionConfig(GetEmotionsReq(emotions, lang))) {
            is Resource.Success -> {
                config.value.data?.let { data ->
                    Resource.Success(data)
                } ?: Resource.Failure(NetworkResDataNullError())
            }
            is Resource.Failure -> config
        }
    }

    override suspend fun fetchEmotion(emotionId: Int, force: Boolean): Resource<EmotionInfo> {
        val result: Resource<EmotionInfo> = withContext(coroutineContext) {
            // Without force, a cached id returns at once. Otherwise, or on a miss, the whole
            // package list is refetched and the id is looked up again, so an id the server does
            // not return yields CommonDataNullError.
            if (!force) {
                emotionsById[emotionId]?.let { return@withContext Resource.Success(it) }
            }
            when (val remoteResult = getRemoteEmotionPackages()) {
                is Resource.Success -> {
                    emotionsById[emotionId]?.let { Resource.Success(it) } ?: Resource.Failure(CommonDataNullError())
                }
                is Resource.Failure -> remoteResult
            }
        }
        Logger.info(TAG_EMOTION, "getEmotion, emotionId:$emotionId", result)
        return result
    }

    private suspend fun getRemoteEmotionPackages(): Resource<List<EmotionPackage>> = withContext(coroutineContext) {
        val emotions = ArrayList<EmotionVersion>(emotionsById.size)
        for (entry in emotionsById) {
            emotions.add(EmotionVersion(entry.value.id, entry.value.version))
        }
        val lang = App.instance.languageManager.languageCode
        when (val result = emotionHttpService.getEmotionConfigGroupByKind(GetEmotionsReq(emotions, lang))) {
            is Resource.Success -> {
                // Recorded before the null-data check, so a success with null data still counts as
                // fetched and suppresses later non-forced fetches in setEmotionsVisible.
                lastPackageFetchTime = System.currentTimeMillis()
                val list = result.value.data ?: return@withContext Resource.Failure(NetworkResDataNullError())
                // Prank emotions are read from the unfiltered list, before the filter drops their
                // kind.
                updateGamePrankEmotions(list)
                // 表情列表过滤掉整蛊玩法表情包
                val filterList = list.filter { it.kind != EmotionKind.GamePrank.kind }
                // Merges into the shared maps without notifying views; callers decide whether to
                // notify.
                updateEmotionPackages(filterList)
                Resource.Success(filterList)
            }
            is Resource.Failure -> result
        }
    }

    /**
     * Answers twice when there is both cache and network: first the cached copy, then the fresh
     * one after it has been saved to disk.
     */
    override fun setEmotionsVisible(forceUpdate: Boolean) {
        launch {
            // Cached packages (on disk, or held from a fetch no listener heard) are pushed to
            // listeners first, so the UI has data before the network answers. The remote result
            // follows as a second notification.
            if (loadLocalEmotionPackages() is Resource.Success || packages.isNotEmpty()) {
                notifyEmotionPackages(copyEmotionPackages())
            }
            // 已拉取过且非强制刷新时不再请求
            if (!forceUpdate && lastPackageFetchTime != 0L) {
                return@launch
            }
            if (getRemoteEmotionPackages() is Resource.Success) {
                val copies = copyEmotionPackages()
                // A copy is saved, so later in-place edits to live packages do not alter the
                // per-language entry held in packagesByLanguage until the next save.
                saveLocalEmotionPackages(ArrayList(copies))
                notifyEmotionPackages(copies)
            }
        }
    }

    override fun refreshEmotions() {
        // Only clears the fetch time. The next setEmotionsVisible call then goes to the network
        // even without force.
        lastPackageFetchTime = 0
    }

    /**
     * Fetches ids one after another and drops failures, so the result is always Success and may be
     * shorter than the set, or empty. Each miss with force=false costs a full package refetch.
     */
    suspend fun getEmotion(emotionIds: Set<Int>, force: Boolean): Resource<List<EmotionInfo>> {
        val emotions = ArrayList<EmotionInfo?>()
        emotionIds.asFlow()
            .map { fetchEmotion(it, force).getSuccessValue() }
            .filter { it != null }
            .toCollection(emotions)
        // The cast holds because the filter removed every null.
        @Suppress("UNCHECKED_CAST")
        return Resource.Success(emotions as List<EmotionInfo>)
    }

    override suspend fun sendEmotion(roomId: Long, emotionId: Int, type: Int, adornmentId: Long?, receiver: List<Long>?): Resource<Boolean> {
        // The parameters map to request fields: type to useScene, adornmentId to fromUid and
        // receiver to toUid. On failure the error message is shown as a toast and the Failure is
        // returned.
        return when (val result = emotionHttpService.sendEmotion(SendEmotionReq(emotionId, roomId, useScene = type, fromUid = adornmentId, toUid = receiver))) {
            is Resource.Success -> Resource.Success(true)
            is Resource.Failure -> {
                toastText(result.error.msg)
                result
            }
        }
    }

    override suspend fun getEmotionUrl(emotionNotify: SendEmotionNotify): String? =
        loadEmotionFile(emotionNotify.emotionInfo, emotionNotify.resultIndex)

    override suspend fun getEmotionPreviewUrl(emotionInfo: EmotionInfo): String? = withContext(Dispatcher.io()) {
        val emotionResPath = getEmotionResourcePath(emotionInfo)
        val emotionResFilePath = storageService().fileStorage().file(emotionResPath).use()
        // A null or empty result from use() means nothing is stored locally, so there is no
        // preview path.
        if (emotionResFilePath.isNullOrEmpty()) {
            return@withContext null
        }
        // 压缩包资源解压后为目录，动画文件按类型取名
        return@withContext if (emotionInfo.isZipSource()) {
            emotionResPath + File.separator + getEmotionResName(emotionInfo.type)
        } else {
            emotionResFilePath
        }
    }

    override suspend fun getEmotionPath(emotionNotify: SendEmotionNotify): String? =
        getEmotionPreviewUrl(emotionNotify.emotionInfo)

    override suspend fun downloadEmotion(emotionInfo: EmotionInfo, priority: TaskPriority): Resource<String> {
        val emotionResPath = getEmotionResourcePath(emotionInfo)
        val emotionResFile = storageService().fileStorage().file(emotionResPath)
        // 如果资源存在直接返回
        val exist = withContext(Dispatcher.io()) {
            if (emotionInfo.isZipSource()) {
                emotionResFile.exists() && emotionResFile.isDirectory()
            } else {
                emotionResFile.exists()
            }
        }
        if (exist) {
            return Resource.Success(emotionResPath)
        }
        // 表情本地资源不存在重新下载
        return suspendCancellableCoroutine { continuation ->
            addDownloadEmotionResTask(
                emotionInfo,
                priority,
                { path ->
                    continuation.resume(Resource.Success(path))
                }) { error ->
                continuation.resume(Resource.Failure(error))
            }
        }
    }

    override fun setRefreshing(forceUpdate: Boolean) {
        launch {
            // Without force, already-known prank emotions are re-sent to views. Otherwise a full
            // remote fetch runs, and it notifies the prank emotions through
            // updateGamePrankEmotions.
            if (!forceUpdate && (gamePrankEmotion != null || secondGamePrankEmotion != null)) {
                notifyGamePrankEmotionPackages()
                return@launch
            }
            getRemoteEmotionPackages()
        }
    }

    override fun updateUnlockProgress(emotionId: Int?, giftId: Long?, addProgress: Int) {
        launch(coroutineContext) {
            val result = getEmotionUnlockProgressInner(emotionId, giftId, false)
            val pair = result.getSuccessValue() ?: return@launch
            val progress = pair.second
            // Local arithmetic runs only when the entry came from the cache (pair.first false); a
            // freshly fetched entry is left as returned.
            if (!pair.first && progress != null) {
                val oldCount = progress.numberGiven
                val unlockCondition = progress.unlockCondition
                // Each whole multiple of unlockCondition crossed grants one reward period. For
                // example, with unlockCondition 3, oldCount 2 and addProgress 4, the result is 6/3 -
                // 2/3 = 2 - 0 = 2. max(1, …) keeps an unlockCondition of zero from dividing by zero.
                val addGrant = (addProgress + oldCount) / max(1, unlockCondition) - oldCount / max(1, unlockCondition)
                progress.numberGiven += addProgress
                // Grows by addGrant * rewardGrantedTime * 86400. For example, addGrant 2 and
                // rewardGrantedTime 7 add 1209600.
                progress.expireTimeLeft += (addGrant * progress.rewardGrantedTime * 24 * 60 * 60)
                // Can only flip from locked to unlocked; an unlocked entry is never relocked here.
                if (progress.locked) {
                    progress.locked = progress.numberGiven < progress.unlockCondition
                }
                // progress is an element of unlockProgressList mutated in place, so the copied
                // list carries the change.
                notifyEmotionUnlockProgress(copyEmotionUnlockProgress())
            }
        }
    }

    /**
     * Returns only the matched entry, but every success pushes the whole cached list to views,
     * whether it came from the cache or the network.
     */
    override suspend fun getEmotionUnlockProgress(emotionId: Int?, giftId: Long?, forceNet: Boolean): Resource<EmotionUnlockProgress?> {
        return when (val result = getEmotionUnlockProgressInner(emotionId, giftId, forceNet)) {
            is Resource.Success -> {
                withContext(coroutineContext) {
                    notifyEmotionUnlockProgress(copyEmotionUnlockProgress())
                }
                Resource.Success(result.value.second)
            }
            is Resource.Failure -> result
        }
    }

    override fun handleSendEmotionNotify(emotionNotify: SendEmotionNotify) {
        // Forwards the notify to views as is; no fetch or download happens here.
        dispatch { it.onPackageDownloadFailed(emotionNotify) }
    }

    override fun getLastEmotion(): EmotionInfo? {
        return gamePrankEmotion
    }

    override fun getSelectedEmotion(): EmotionInfo? {
        return secondGamePrankEmotion
    }

    /**
     * Unlock progress is requested for the current user's id, so the cache is dropped when the
     * user logs out (the account changes).
     */
    override fun onVerifyFailed() {
        super.onVerifyFailed()
        lastUnlockFetchTime = 0
        unlockProgressList = null
    }

    override fun release() {
        clear()
    }

    /**
     * Runs in a launched coroutine, so the maps empty after this returns. lastPackageFetchTime and
     * packagesByLanguage are kept, so a later non-forced setEmotionsVisible refills from disk
     * without fetching.
     */
    override fun clear() {
        launch {
            packages.clear()
            packagesByKind.clear()
            emotionsById.clear()
        }
    }

    private fun updateGamePrankEmotions(emotionPackages: List<EmotionPackage>?) {
        // Uses the first GamePrank-kind package. With none, both fields become null, and the
        // dispatch that follows calls views only for non-null ones.
        val list = emotionPackages?.firstOrNull { it.kind == EmotionKind.GamePrank.kind }?.emotionList
        gamePrankEmotion = list?.find { it.name == EmotionType2.Egg.name }
        secondGamePrankEmotion = list?.find { it.name == EmotionType2.Rose.name }
        notifyGamePrankEmotionPackages()
    }

    private fun notifyGamePrankEmotionPackages() {
        dispatch {
            gamePrankEmotion?.let { info -> it.onEmotionSelected(EmotionType2.Egg, info) }
            secondGamePrankEmotion?.let { info -> it.onEmotionSelected(EmotionType2.Rose, info) }
        }
    }

    internal suspend fun saveLocalEmotionPackages(packages: ArrayList<EmotionPackage>) {
        withContext(coroutineContext) {
            // Replaces this language's entry and rewrites the whole map as JSON. A null from
            // toJson writes an empty string.
            packagesByLanguage[App.instance.languageManager.languageCode] = packages
            EmotionLocalService.write(packagesByLanguage.toJson() ?: "")
        }
    }

    /**
     * Each package and each EmotionInfo is copied into new lists, so views holding the result do
     * not share lists with packages.
     */
    internal suspend fun copyEmotionPackages(): List<EmotionPackage> = withContext(coroutineContext) {
        val copies = ArrayList<EmotionPackage>()
        for (emoPack in packages) {
            val emotions = ArrayList<EmotionInfo>()
            for (emoInfo in emoPack.emotionList) {
                emotions.add(emoInfo.copy())
            }
            copies.add(emoPack.copy(emotionList = emotions))
        }
        copies
    }

    /**
     * Shallow: a new list holding the same progress objects.
     */
    private fun copyEmotionUnlockProgress(): List<EmotionUnlockProgress>? {
        val list = unlockProgressList ?: return null
        val copies = ArrayList<EmotionUnlockProgress>()
        copies.addAll(list)
        return copies
    }

    internal suspend fun loadLocalEmotionPackages(): Resource<ArrayList<EmotionPackage>> {
        return withContext(coroutineContext) {
            val json = EmotionLocalService.read()
            // Parse errors, such as corrupt JSON, are logged and handled like an absent cache.
            val localPackages: HashMap<String, ArrayList<EmotionPackage>>? = try {
                gson().fromJson(json, object : TypeToken<HashMap<String, ArrayList<EmotionPackage>>>() {}.type)
            } catch (e: Exception) {
                Logger.error("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            // The whole map is replaced on every load, including entries for other languages.
            this@EmotionManager.packagesByLanguage = localPackages ?: HashMap()
            val languagePackages = packagesByLanguage[App.instance.languageManager.languageCode]
            // A missing or empty list for the current language is a Failure, which
            // setEmotionsVisible treats as having no disk data.
            if (languagePackages.isNullOrEmpty()) {
                return@withContext Resource.Failure(EmotionLocalEmotionsEmptyError())
            }
            // Disk data only seeds an empty catalog. When packages already holds data, it is
            // returned as is, and the load only refreshes packagesByLanguage.
            if (this@EmotionManager.packages.isEmpty()) {
                for (emoPack in languagePackages) {
                    addCacheEmotionPackage(emoPack)
                }
            }
            Resource.Success(this@EmotionManager.packages)
        }
    }

    private suspend fun updateEmotionPackages(emotionPackages: List<EmotionPackage>) {
        withContext(coroutineContext) {
            for (emotionPack in emotionPackages) {
                // A known kind only merges its emotions by version; package fields such as kindUrl
                // are not updated here.
                if (packagesByKind[emotionPack.kind] == null) {
                    addCacheEmotionPackage(emotionPack)
                } else {
                    updateEmotions(emotionPack.emotionList)
                }
            }
        }
    }

    /**
     * Nothing here checks for duplicates. Callers add a kind only when packagesByKind lacks it, or
     * when packages is empty. A later id overwrites an earlier one in emotionsById.
     */
    internal suspend fun addCacheEmotionPackage(emotionPack: EmotionPackage) {
        withContext(coroutineContext) {
            packages.add(emotionPack)
            packagesByKind[emotionPack.kind] = emotionPack
            for (emotionInfo in emotionPack.emotionList) {
                emotionsById[emotionInfo.id] = emotionInfo
            }
        }
    }

    /**
     * Updates emotionsById only, not the package lists. It reports whether any id was new or had a
     * different version; for example, cached version 3 versus incoming 3 is skipped, while
     * incoming 2 or 4 replaces it.
     */
    internal suspend fun updateEmotions(emotions: List<EmotionInfo>): Boolean {
        var needNotify = false
        withContext(coroutineContext) {
            for (emotionInfo in emotions) {
                val old = emotionsById[emotionInfo.id]
                if (old == null || old.version != emotionInfo.version) {
                    emotionsById[emotionInfo.id] = emotionInfo
                    needNotify = true
                }
            }
        }
        return needNotify
    }

    /**
     * Fetches the EmotionInfo (cache first), checks the type is known, downloads at HIGH priority,
     * then builds a SendEmotionNotify with the fetched info and the lucky flag. Each failing step
     * logs and stops, so views only hear of emotions whose files are local.
     */
    private fun handleSendEmotionNotify(emotionNotify: ServerSendEmotionNotify, luckyEmotion: Boolean) {
        launch {
            val getEmotionResult = fetchEmotion(emotionNotify.emotionId, false)
            if (getEmotionResult !is Resource.Success) {
                if (getEmotionResult is Resource.Failure) {
                    Logger.info(
                        TAG_EMOTION,
                        "handleSendEmotionNotify, getEmotion, emotionId:${emotionNotify.emotionId}",
                        getEmotionResult
                    )
                }
                return@launch
            }
            if (!isSupportedEmotionType(getEmotionResult.value)) {
                Logger.error(TAG_EMOTION, "handleSendEmotionNotify, no support type")
                return@launch
            }
            val downloadResult = downloadEmotion(getEmotionResult.value, TaskPriority.HIGH)
            if (downloadResult is Resource.Success) {
                val emotion = SendEmotionNotify(
                    emotionNotify.roomId,
                    emotionNotify.fromUid,
                    emotionNotify.resultIndex,
                    getEmotionResult.value,
                    emotionNotify.scene,
                    emotionNotify.price,
                    luckyEmotion,
                    emotionNotify.userInfo
                )
                dispatch { it.onPackageDownloaded(emotion) }
            } else {
                Logger.info(TAG_EMOTION, "handleSendEmotionNotify, download emotionId:${emotionNotify.emotionId}", downloadResult)
            }
        }
    }

    internal fun notifyEmotionPackages(packages: List<EmotionPackage>) {
        dispatch { it.onEmotionPackagesLoaded(packages) }
    }

    /**
     * Null means no progress is cached yet, so nothing is sent.
     */
    private fun notifyEmotionUnlockProgress(unlockProgress: List<EmotionUnlockProgress>?) {
        if (unlockProgress == null) {
            return
        }
        dispatch { it.onEmotionListLoaded(unlockProgress) }
    }

    override suspend fun loadEmotionFile(emotionInfo: EmotionInfo, resultIndex: Int): String? = withContext(Dispatcher.io()) {
        val emotionResPath = getEmotionResourcePath(emotionInfo)
        val emotionResFile = storageService().fileStorage().file(emotionResPath)
        // 获取缓存文件
        val emotionResFilePath = emotionResFile.use()
        if (emotionResFilePath.isNullOrEmpty()) {
            Logger.error(TAG_EMOTION, "getEmotionAnimationResultPath, no exist, emotionResFile:$emotionResPath")
            return@withContext null
        }
        // Result images are named by index; for example, resultIndex 2 gives <dir>/result2.png.
        val resultPath = emotionResPath + File.separator + "result" + resultIndex + ".png"
        val exist = FileUtils.exists(resultPath)
        return@withContext if (exist) {
            resultPath
        } else {
            // When the stored resource lacks the requested result image, the stored resource is
            // deleted before null is returned.
            emotionResFile.delete()
            Logger.error(TAG_EMOTION, "getEmotionAnimationResultPath, no exist, resultPath:$resultPath")
            null
        }
    }

    private suspend fun getEmotionUnlockProgressInner(emotionId: Int?, giftId: Long?, forceNet: Boolean): Resource<Pair<Boolean, EmotionUnlockProgress?>> {
        return withContext(coroutineContext) {
            val currentTime = System.currentTimeMillis()
            val cacheList = unlockProgressList
            // The cache serves only when not forced, under 30 minutes old and non-null. Fetched at
            // t, a call at t+1799999 ms uses the cache and one at t+1800000 refetches. pair.first
            // is false for a cache hit and true for a fresh fetch.
            if (!forceNet && currentTime - lastUnlockFetchTime < UNLOCK_PROGRESS_CACHE_TIME && cacheList != null) {
                val emotionProgress = cacheList.firstOrNull {
                    (emotionId == null || it.emotionId == emotionId) && (giftId == null || it.giftId == giftId)
                }
                return@withContext Resource.Success(Pair(false, emotionProgress))
            } else {
                // Progress is always requested for the current user's id, never per emotion; the
                // filtering happens locally.
                val req = EmotionUnlockProgressReq(ProfileModule.getSelfUserId())
                val result = emotionHttpService.getGiftProgress(req)
                Logger.json(TAG_EMOTION, "getEmotionUnlockProgress", result)
                return@withContext when (result) {
                    is Resource.Success -> {
                        // Set on any successful call. With null data the time is recorded, but the
                        // old list stays and Failure is returned.
                        lastUnlockFetchTime = currentTime
                        val list = result.value.data
                        if (list != null) {
                            this@EmotionManager.unlockProgressList = list
                            val emotionProgress = list.firstOrNull {
                                (emotionId == null || it.emotionId == emotionId) && (giftId == null || it.giftId == giftId)
                            }
                            Resource.Success(Pair(true, emotionProgress))
                        } else {
                            Resource.Failure(CommonDataNullError())
                        }
                    }
                    is Resource.Failure -> result
                }
            }
        }
    }

    /**
     * File name of the animation inside an unpacked zip; types not listed map to an empty name.
     */
    internal fun getEmotionResName(type: Int): String {
        return when (EmotionType.fromValue(type)) {
            EmotionType.SVGA,
            EmotionType.SLOT_MACHINE,
            EmotionType.SLOT_MACHINE2 -> "emotion.svga"
            EmotionType.WEBP -> "emotion.webp"
            EmotionType.TCMP4 -> "emotion.tcmp4"
            else -> ""
        }
    }

    /**
     * Zip sources use a cache directory per id and version, so a new version gets a fresh
     * directory. Other sources use the file path derived from the full URL, with relative package
     * URLs resolved through ossService first.
     */
    internal fun getEmotionResourcePath(emotionInfo: EmotionInfo): String {
        return if (emotionInfo.isZipSource()) {
            getEmotionCacheDir(emotionInfo).dirPath()
        } else {
            emotionInfo.packageUrl.let { if (it.startsWith("http")) it else ossService().getUrl(it) }.toFilePath()
        }
    }

    private fun getEmotionCacheDir(emotionInfo: EmotionInfo): StorageDir {
        // For example, id 12 at version 4 maps to subdirectory "12_4".
        return AppCacheResource.Emotion.getCacheSubDir("${emotionInfo.id}_${emotionInfo.version}")
    }

    /**
     * Known means EmotionType.fromValue returns non-null. Unknown types are skipped by
     * handleSendEmotionNotify.
     */
    internal fun isSupportedEmotionType(emotionInfo: EmotionInfo): Boolean {
        return EmotionType.fromValue(emotionInfo.type) != null
    }

    /**
     * Three cases. With nothing stored, a download task runs, then unzips for zip sources. With a
     * zip stored, it only unzips. With a plain file stored, success fires at once with that path.
     * URL resolution matches getEmotionResourcePath, so non-zip downloads land where lookups
     * search.
     */
    private fun addDownloadEmotionResTask(emotionInfo: EmotionInfo, priority: TaskPriority, success: ((String) -> Unit)?, fail: ((DownloadError) -> Unit)?) {
        var packageUrl = emotionInfo.packageUrl
        if (!packageUrl.startsWith("http")) {
            packageUrl = ossService().getUrl(packageUrl)
        }
        val emotionResPath = packageUrl.toFilePath()
        val emotionResFile = storageService().fileStorage().file(emotionResPath)
        val emotionResFilePath = emotionResFile.use()
        if (emotionResFilePath.isNullOrEmpty()) {
            // The task id comes from the resolved URL.
            val task = Task(TextUtil.toTaskId(packageUrl), packageUrl, emotionResPath)
            task.listeners.add(object : TaskListener {
                override fun onSuccess(task: Task) {
                    super.onSuccess(task)
                    // Unzipping and the callbacks run on the IO dispatcher.
                    launch(Dispatcher.io()) {
                        if (emotionInfo.isZipSource()) {
                            val result = unzipEmotion(emotionInfo, emotionResFile)
                            if (result is Resource.Success) {
                                success?.invoke(result.value)
                            } else if (result is Resource.Failure) {
                                fail?.invoke(result.error)
                            }
                        } else {
                            success?.invoke(emotionResPath)
                        }
                    }
                }

                override fun onError(task: Task, error: DownloadError) {
                    super.onError(task, error)
                    fail?.invoke(error)
                    Logger.error(TAG_EMOTION_DOWNLOAD, "addDownloadEmotionResTask, task:$task, error:$error")
                }
            })
            App.instance.downloadService.addTask(task)
            return
        }
        if (emotionInfo.isZipSource()) {
            launch(Dispatcher.io()) {
                unzipEmotion(emotionInfo, emotionResFile).let { result ->
                    if (result is Resource.Success) {
                        success?.invoke(result.value)
                    } else if (result is Resource.Failure) {
                        fail?.invoke(result.error)
                    }
                }
            }
            return
        }
        success?.invoke(emotionResFilePath)
    }

    /**
     * Returns at once when the target directory already exists. On failure it logs the zip size,
     * then deletes both the zip and the directory, so the next attempt downloads from scratch.
     * Success returns the path given by unzipTo.
     */
    internal fun unzipEmotion(emotionInfo: EmotionInfo, emotionResFile: WeFile): Resource<String> {
        val unzipDir = getEmotionCacheDir(emotionInfo)
        val emotionResPath = getEmotionResourcePath(emotionInfo)
        val emotionResDir = storageService().fileStorage().file(emotionResPath)
        if (emotionResDir.exists() && emotionResDir.isDirectory()) {
            return Resource.Success(emotionResPath)
        }
        val filePath = emotionResFile.unzipTo(unzipDir)
        return if (filePath.isNullOrEmpty()) {
            emotionResFile.use()?.let { zipFilePath ->
                Logger.error(TAG_EMOTION_UNZIP, "unzipEmotion, fail, zipFileSize:${File(zipFilePath).length()}, emotionId:${emotionInfo.id}, version:${emotionInfo.version}, packageUrl:${emotionInfo.packageUrl}")
            }
            emotionResFile.delete()
            emotionResDir.delete()
            Resource.Failure(EmotionUnzipFailed())
        } else {
            Resource.Success(filePath)
        }
    }
}
