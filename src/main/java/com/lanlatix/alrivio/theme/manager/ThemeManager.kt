/*
 * Keeps the owner room's theme list and its current dynamic theme resource, and pushes both to
 * attached ThemeView listeners through dispatch. Theme CRUD calls go to the CydeLiaApi service and
 * come back as Resource values. Room theme changes arrive through updateCydeLia, addThemeListener
 * or the expire subscription registered in init, and each is ignored unless its room id equals
 * RoomModule.getOwnerUid(). For MP4 or SVGA dynamic resources the file is downloaded before
 * listeners get onThemeSelected. preFetchThemes fetches the list, replaces themes and can warm the
 * image disk cache.
 */
package com.lanlatix.alrivio.theme.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.image.imageLoader as getImageLoader
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.module.theme.data.DynamicThemeResourceType
import com.lanlatix.alrivio.module.theme.data.ThemeInfo2 as CydeLiaResource
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.module.theme.data.ThemePreFetchType
import com.lanlatix.alrivio.theme.data.ThemeStatus
import com.lanlatix.alrivio.theme.data.ThemeType
import app.download.types.ThemeResType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import com.lanlatix.frame.base.Resource
import theme.ThemeExpireNotify
import theme.ThemeUpdateNotify
import app.cydelia.CydeLiaApi
import app.themedata.CydeLiaAdd as RoomThemeAdd
import themedata.RoomThemeErrorMapper
import app.themedata.CydeLiaUpdate as RoomThemeUpdate
import theme2.ThemeView

class ThemeManager : BaseFrame<ThemeView>(), ThemeManager2 {

    /**
     * Resolved on first use, so building the manager makes no service lookup.
     */
    private val themeHttpService by lazy {
        App.instance.networkService.getService(CydeLiaApi::class.java)
    }

    /**
     * Always replaced with a new list in updateThemes and never changed in place; listeners get
     * copies from copyThemes, not this list.
     */
    private var themes = arrayListOf<ThemeInfo>()

    /**
     * Declared val and never reassigned, so it always holds the value from
     * CydeLiaResource.empty().
     */
    private val currentCydeLia = CydeLiaResource.empty()

    private val cydeLiaExpireListener = object : UriSubscriber<ThemeExpireNotify>() {
        override val uri: String
            get() = "URI_ROOM_THEME_EXPIRE"

        override fun filter(t: ThemeExpireNotify?): Boolean {
            // Null notifications are dropped here, so onReceive can take a non-null value.
            return t != null
        }

        override fun onReceive(data: ThemeExpireNotify) {
            // With no owner uid, or an expire for a different room, nothing is dispatched.
            val ownerId = RoomModule.getOwnerUid() ?: return
            if (ownerId != data.roomId) {
                return
            }
            handleThemeExpire(data)
        }
    }

    init {
        // Subscribes once per instance at construction; no matching unsubscribe appears in this
        // class.
        App.instance.networkService.subscribe(cydeLiaExpireListener)
    }

    override fun getCurrentTheme(): ThemeInfo? {
        // Returns the first theme flagged in use, or null before any fetch or when none is
        // flagged.
        return themes.find { it.isInUse }
    }

    override fun updateCydeLia(roomInfo: WPRoomInfo?) {
        roomInfo ?: return
        if (RoomModule.getOwnerUid() != roomInfo.roomId) return
        launch {
            val dynamicThemeResourceUrl = roomInfo.themeDynamicResource
            val resource = CydeLiaResource(
                primaryThemeUrl = roomInfo.themeImg,
                dynamicThemeResourceUrl = dynamicThemeResourceUrl,
                extraInfo = roomInfo.themeExtraConfigInfo
            )
            // Only MP4 and SVGA resources are downloaded; any other type, or a null or empty URL,
            // is sent to listeners at once with no file.
            if (dynamicThemeResourceUrl.isNullOrEmpty() || (resource.resType != DynamicThemeResourceType.MP4 && resource.resType != DynamicThemeResourceType.SVGA)) {
                notifyCydeLiaUpdate(resource)
                return@launch
            }
            val result = suspendDownloadTheme(dynamicThemeResourceUrl, TaskPriority.HIGH, ThemeResType())
            if (result is Resource.Success) {
                // On a failed download the file stays unset but listeners are still notified, so a
                // theme change is never dropped because of a download error.
                resource.file = result.data
            }
            notifyCydeLiaUpdate(resource)
        }
    }

    override suspend fun addTheme(themeUrl: String, contentType: String): Resource<List<ThemeInfo>> {
        return when (val result = themeHttpService.addCydeLia(RoomThemeAdd(themeUrl = themeUrl, contentType = contentType))) {
            is Resource.Success -> {
                // A successful call with a null data body is turned into a Failure with
                // CommonDataNullError.
                result.data.data?.let {
                    Resource.Success(it)
                } ?: Resource.Failure(CommonDataNullError())
            }
            is Resource.Failure -> {
                result
            }
        }
    }


    override fun addThemeListener(notify: ThemeUpdateNotify) {
        // Same flow as updateCydeLia, but the owner check is done before launching and a null
        // owner uid returns early.
        val ownerId = RoomModule.getOwnerUid() ?: return
        if (notify.roomId != ownerId) return
        val themeResourceUrl = notify.dynamicResourceUrl
        launch {
            val resource = CydeLiaResource(
                primaryThemeUrl = notify.themeImg,
                dynamicThemeResourceUrl = themeResourceUrl,
                extraInfo = notify.themeExtraConfigInfo
            )
            if (themeResourceUrl.isNullOrEmpty() || (resource.resType != DynamicThemeResourceType.MP4 && resource.resType != DynamicThemeResourceType.SVGA)) {
                notifyCydeLiaUpdate(resource)
                return@launch
            }
            val result = suspendDownloadTheme(themeResourceUrl, TaskPriority.HIGH, ThemeResType())
            if (result is Resource.Success) {
                resource.file = result.data
            }
            notifyCydeLiaUpdate(resource)
        }
    }

    override suspend fun deleteTheme(id: Long): Resource<Any> {
        return when (val result = themeHttpService.deleteCydeLia(id)) {
            is Resource.Success -> {
                // Success carries no payload; callers should only check the Resource type.
                Resource.Success(Any())
            }
            is Resource.Failure -> {
                // Unlike updateTheme, errors here go through RoomThemeErrorMapper before being
                // returned.
                Resource.Failure(RoomThemeErrorMapper.map(result.error))
            }
        }
    }

    override suspend fun updateTheme(info: ThemeInfo): Resource<Boolean> {
        // Always sends the IN_USE status, so this call only selects a theme and cannot set any
        // other status.
        val data = RoomThemeUpdate(id = info.id, status = ThemeStatus.IN_USE.status, type = info.type)
        val result = themeHttpService.updateCydeLia(data)
        Logger.i("tag_theme", "updateCydeLia", result)
        return when (result) {
            is Resource.Success -> {
                Resource.Success(true)
            }
            is Resource.Failure -> {
                Resource.Failure(result.error)
            }
        }
    }

    override suspend fun suspendDownloadTheme(
        themeUrl: String,
        priority: TaskPriority,
        resType: DownloadResType
    ): Resource<WeFile> {
        // Runs the download inside withContext, so the caller suspends until downloadResource
        // returns its Resource.
        return withContext(coroutineContext){
            getDownloadManager().downloadResource(themeUrl, priority, resType)
        }
    }

    private fun handleThemeExpire(notify: ThemeExpireNotify) {
        dispatch {
            // The notification's own fields are not read; views get the resource held in
            // currentCydeLia.
            it.onThemeSelected(currentCydeLia)
        }
    }

    override fun preFetchThemes(type: ThemePreFetchType?) {
        launch {
            // The fetch result is not checked: on failure themes keeps its previous contents and
            // that list is still sent below.
            getRemoteThemes()
            notifyThemes(copyThemes())
            // A null type skips the image prefetch entirely.
            type?.let {
                preFetchThemeImages(it)
            }
        }
    }

    private suspend fun copyThemes() = withContext(coroutineContext) {
        arrayListOf<ThemeInfo>().also { it.addAll(themes) }
    }

    private suspend fun getRemoteThemes(): Resource<List<ThemeInfo>> {
        val remoteResult = withContext(coroutineContext) {
            when (val result = themeHttpService.fetchRoomThemes()) {
                is Resource.Success -> {
                    // A success with null data returns a Failure from withContext and leaves
                    // themes untouched.
                    val dataList = result.data.data ?: return@withContext Resource.Failure(NetworkResDataNullError())
                    updateThemes(dataList)
                    Resource.Success(dataList)
                }
                is Resource.Failure -> {
                    result
                }
            }
        }
        Logger.i("tag_theme", "getRemoteThemes", remoteResult)
        return remoteResult
    }

    private fun isSelectableType(info: ThemeInfo): Boolean {
        // Only these four types count as selectable; updateThemes uses this to keep disabled
        // themes.
        return info.type == ThemeType.FREE.type ||
                info.type == ThemeType.ACTIVITY.type ||
                info.type == ThemeType.PAY.type ||
                info.type == ThemeType.DECORATION.type
    }

    private fun notifyCydeLiaUpdate(resource: CydeLiaResource) {
        dispatch {
            it.onThemeSelected(resource)
        }
    }

    private fun notifyThemes(list: List<ThemeInfo>) {
        dispatch {
            it.onThemeListLoaded(list)
        }
    }

    private fun preFetchThemeImages(type: ThemePreFetchType) {
        // Anything other than ALL prefetches at most the first 4 themes
        val list = when (type) {
            // For example, with 7 themes ALL prefetches 7, any other type prefetches 4, and with 3
            // themes every type prefetches all 3.
            ThemePreFetchType.ALL -> themes
            else -> if (themes.size < 4) {
                themes
            } else {
                // subList is a view of the list held in themes at this moment; a later
                // updateThemes swaps in a new list and leaves this view unchanged.
                themes.subList(0, 4)
            }
        }
        list.forEach { theme ->
            launch {
                getImageLoader().prefetchToDiskCache(theme.themeImage)
            }
        }
    }

    private suspend fun updateThemes(newThemeList: List<ThemeInfo>) = withContext(coroutineContext) {
        val list = arrayListOf<ThemeInfo>()
        // Disabled themes are kept only when their type is selectable
        newThemeList.forEach {
            // Example: a disabled PAY theme is kept, but a disabled theme of any other type is
            // dropped; enabled themes are always kept.
            if (it.status != ThemeStatus.UNABLE.status || isSelectableType(it)) {
                list.add(it)
            }
        }
        themes = list
        // Listeners are notified here and again in preFetchThemes, so one successful prefetch
        // sends the list twice.
        notifyThemes(copyThemes())
    }
}
