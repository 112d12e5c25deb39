/*
 * Receives audience enter-room notifies and routes each member's decorate item. When views are
 * attached, the item goes to them; when none are, it is parked in a uid-keyed map until polled or
 * cleared. It also resolves effect resources to local files, returning a file already on disk or
 * enqueuing a download task and suspending until that task succeeds or fails. Notifies reach
 * handleRoomUserEnterNotify only after register() has subscribed the listener, and that
 * subscription happens once per instance.
 */
package com.lanlatix.alrivio.entereffect.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.filePathOf
import com.lanlatix.frame.storageService
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.RoomGiftLevelUpSpeedUp
import com.lanlatix.alrivio.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import app.download.TaskListener
import app.profile2.ProfileDecorateView
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.Logger
import roomenter.DecorateItem
import audience.RoomUserEnterNotify
import kotlin.coroutines.resume

class EnterEffectManager : BaseFrame<ProfileDecorateView>(), IEnterEffectManager {

    /**
     * Pending items keyed by uid; a later notify for the same uid overwrites the earlier entry,
     * and poll or clear empties it.
     */
    private val unhandledEnterNotifyMap = HashMap<Long, DecorateItem>()
    /**
     * Set on the first register() call so the listener is never subscribed twice.
     */
    private var registered = false

    /**
     * Subscribes to the AUDIENCE_ENTER_ROOM_NOTIFY uri; filter rejects null payloads, so onReceive
     * gets a value.
     */
    private val enterRoomListener = object : UriSubscriber<RoomUserEnterNotify>() {
        override val uri: String = "AUDIENCE_ENTER_ROOM_NOTIFY"

        override fun filter(t: RoomUserEnterNotify?): Boolean {
            return t != null
        }

        override fun onReceive(t: RoomUserEnterNotify) {
            handleRoomUserEnterNotify(t)
        }
    }

    override fun clearUnhandledEnterNotifyMap() {
        unhandledEnterNotifyMap.clear()
    }

    /**
     * Hands back a copy and then empties the map, so each parked item is returned by one poll
     * only; with nothing pending the result is empty.
     */
    override fun pollUnhandledEnterNotifyMap(): Map<Long, DecorateItem> {
        val resultMap = HashMap<Long, DecorateItem>()
        resultMap.putAll(unhandledEnterNotifyMap)
        unhandledEnterNotifyMap.clear()
        Logger.info("tag_enter_effect", "getUnhandledUserEnterNotifyMap:${resultMap.size}")
        return resultMap
    }

    /**
     * Local target path comes from filePathOf(url); the callbacks run from the task listener on
     * success or on error.
     */
    private fun addDownloadGiftEffectTask(
        url: String,
        priority: TaskPriority,
        resType: DownloadResType,
        onDownloaded: ((filePath: String) -> Unit)?,
        onError: ((error: DownloadError) -> Unit)?
    ) {
        //已经存在资源 直接回调
        val filePath = getFilePath(url)
        // A file already on disk means no task is enqueued, and onDownloaded is invoked right away on
        // the caller's thread.
        if (FileUtils.exists(filePath)) {
            onDownloaded?.invoke(filePath)
            return
        }
        val taskId = TextUtil.toTaskId(url)
        // The priority enum is turned into its numeric value, which is what Task stores.
        val task = Task(taskId, url, filePath, TaskPriority.toValue(priority), resType)
        task.listeners.add(object : TaskListener {
            override fun onSuccess(task: Task) {
                super.onSuccess(task)
                onDownloaded?.invoke(filePath)
            }

            override fun onError(task: Task, error: DownloadError) {
                super.onError(task, error)
                onError?.invoke(error)
                Logger.error("tag_enter_effect_download", "addDownloadGiftEffectTask, task:$task, error:$error")
            }
        })
        App.instance.downloadService.addTask(task)
    }

    private fun getFilePath(url: String): String {
        return filePathOf(url)
    }

    /**
     * An empty url fails at once with CommonDataNullError; otherwise the file handle and its
     * existence check run on the io dispatcher, and an existing file returns Success without any
     * download.
     */
    override suspend fun downloadResource(url: String, priority: TaskPriority, resType: DownloadResType): Resource<WeFile> {
        if (url.isEmpty()) return Resource.Failure(CommonDataNullError())

        val weFile = withContext(Dispatcher.io) {
            storageService.fileStorage().file(getFilePath(url))
        }
        val isExistFile = withContext(Dispatcher.io) {
            weFile.exists()
        }
        if (isExistFile) {
            return Resource.Success(weFile)
        }
        // Resumes on the first of onDownloaded (the file saved) or onError. The isActive checks stop
        // a second resume after the first, or after cancellation.
        return suspendCancellableCoroutine { continuation ->
            addDownloadGiftEffectTask(
                url,
                priority,
                resType,
                onDownloaded = { if (continuation.isActive) continuation.resume(Resource.Success(weFile)) },
                onError = { response -> if (continuation.isActive) continuation.resume(Resource.Failure(response)) }
            )
        }
    }

    override fun register() {
        if (registered) return
        registered = true
        App.instance.networkService.subscribe(enterRoomListener)
    }

    private fun handleRoomUserEnterNotify(notify: RoomUserEnterNotify) {
        // A notify with null members is ignored; each entry's map key becomes the item's uid and
        // the notify's enterTime is copied onto it.
        val itemMap = notify.members ?: return
        itemMap.entries.forEach {
            val item = it.value.apply {
                this.uid = it.key
                this.enterTime = notify.enterTime
            }
            // With no view model listening, items wait here until one takes them over.
            if (!hasListeners()) {
                unhandledEnterNotifyMap[item.uid] = item
                // Only the current member is skipped; hasListeners() is checked again for each
                // member.
                return@forEach
            } else {
                // Only for the current user with a non-empty speedupJson: a parse failure is
                // logged and a decor with a null speedup is still dispatched, paired with the
                // server timestamp.
                if (item.uid == ProfileModule.selfUserId) {
                    val speedupJson = notify.speedupJson
                    if (!speedupJson.isNullOrEmpty()) {
                        val speedup = try {
                            gson.fromJson<RoomGiftLevelUpSpeedUp>(
                                notify.speedupJson,
                                object : TypeToken<RoomGiftLevelUpSpeedUp>() {}.getType()
                            )
                        } catch (e:Exception){
                            AppHolder.log.e("tag_gson", "froJsonErrorNull, e:$e")
                            null
                        }
                        val secondRight = notify.serverTimeTs
                        val decorateData = RoomGiftLevelUpSpeedUpDecor(speedup, secondRight)
                        dispatch { it.onDecorateSelected(decorateData) }
                    }
                }
                // Every member, including the current user, reaches views through onFrameSelected,
                // after any decor dispatch for that member.
                dispatch { it.onFrameSelected(item) }
            }
        }
    }

}
