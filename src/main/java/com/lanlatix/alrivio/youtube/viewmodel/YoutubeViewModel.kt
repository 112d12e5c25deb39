/*
 * Holds the room's current YouTube video info and publishes it to observers on videoInfoLiveData.
 * Info arrives by three paths: a local pick through setVideoData, a fetch of the room's mic-seat
 * info through syncVideoInfo, and socket pushes that MicPushListener filters and then passes
 * through isVideoInfoChanged. Each path stamps non-null info with the current time, stores it in
 * videoInfo and emits it. The listener is subscribed in init and unsubscribed in onCleared.
 * syncVideoStatus sends play state to the HTTP service and reports the outcome through a LiveData
 * it returns.
 */
package com.lanlatix.alrivio.youtube.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.youtube.data.RoomVideoPlayStatus
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.room.mic.MicSeatsNotify
import app.room.mic.SyncVideoRoomStatusReq
import com.lanlatix.frame.base.Resource
import app.room.GetMicSeatsReq as RoomInfoReq
import videoroom.VideoRoomSocketService
import youtubeapi.YoutubeHttpService

class YoutubeViewModel : BaseViewModel() {

    // youtube 登录状态
    val loginStateLiveData: ObservableLiveData<Boolean> = ObservableDataImpl<Boolean>()
    /**
     * Last accepted info, read by isVideoInfoChanged and syncVideoStatus; outside code only sees
     * it through currentVideoInfo.
     */
    private var videoInfo: YoutubeVideoInfo? = null
    val currentVideoInfo: YoutubeVideoInfo?
        get() = videoInfo

    val videoRoomSocketService: VideoRoomSocketService by lazy {
        App.instance.networkService.createSocketApi(VideoRoomSocketService::class.java)
    }
    private val youtubeHttpService: YoutubeHttpService by lazy {
        App.instance.networkService.createHttpApi(YoutubeHttpService::class.java)
    }
    val videoInfoLiveData = MutableLiveData<YoutubeVideoInfo?>()

    private val micPushListener = MicPushListener()

    init {
        App.instance.networkService.subscribe(micPushListener)
    }

    override fun onCleared() {
        super.onCleared()
        App.instance.networkService.unsubscribe(micPushListener)

    }

    fun notifyYoutubeLoginSuccess() {
        // A new scope on the UI dispatcher, not the view model's scope, so this emission is not
        // cancelled when the view model is cleared.
        CoroutineScope(Dispatcher.ui()).launch {
            emitDefault(loginStateLiveData, true)
        }
    }

    fun setVideoData(videoData: YoutubeVideoData) {
        scope.launch {
            // A locally picked video always starts at progress 0 with PLAYING status.
            val info = YoutubeVideoInfo(
                videoData = videoData,
                videoProgress = 0,
                videoStatus = RoomVideoPlayStatus.PLAYING.status
            )
            info.setUpdateTime(System.currentTimeMillis())
            this@YoutubeViewModel.videoInfo = info
            emitDefault(videoInfoLiveData, info)
        }
    }

    fun syncVideoInfo(roomId: Long) {
        scope.launch {
            // A roomId of 0 means no room, so no request is sent.
            if (roomId == 0L) {
                return@launch
            }
            val result = videoRoomSocketService.getRoomInfo(
                RoomInfoReq(roomId)
            )
            if (result is Resource.Success) {
                val res = result.data.data
                if (res == null) {
                    return@launch
                }
                val modeInfo =
                    res.micSeatsInfo?.micModeInfo?.get("mode")
                if (modeInfo?.micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId) {
                    val videoInfo = modeInfo.videoInfo
                    videoInfo?.let { it.setUpdateTime(System.currentTimeMillis()) }
                    this@YoutubeViewModel.videoInfo = videoInfo
                    emitDefault(videoInfoLiveData, videoInfo)
                }
            }
        }
    }

    fun syncVideoStatus(
        videoData: YoutubeVideoData,
        status: RoomVideoPlayStatus,
        progress: Int
    ): LiveData<Boolean> {
        val result = ResultLiveData<Boolean>()
        scope.launch {
            // The owner uid serves as the room id. When it is null or 0, the coroutine ends
            // without emitting, so the returned LiveData never receives a value.
            val roomId = RoomModule.getOwnerUid()
            if (roomId == null || roomId == 0L) {
                return@launch
            }
            val micMode = RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId
            val newVideoInfo = YoutubeVideoInfo(
                videoData = videoData,
                videoProgress = progress,
                videoStatus = status.status
            )
            val req = SyncVideoRoomStatusReq(
                roomId = roomId,
                micMode = micMode,
                videoInfo = newVideoInfo
            )
            // Only the stored status changes here, and it changes before the request, whether or
            // not the sync succeeds.
            videoInfo?.setVideoStatus(status.status)
            val res = youtubeHttpService.syncVideoRoomStatus(req)
            // Any result other than Resource.Success emits false.
            emitDefault(result, res is Resource.Success)
        }
        return result
    }

    fun onVideoInfoReceived(newVideoInfo: YoutubeVideoInfo?) {
        if (!isVideoInfoChanged(newVideoInfo)) {
            return
        }
        updateVideoInfo(newVideoInfo)
    }

    /**
     * Compares video id, play timestamp and progress; status and update time are ignored. Example:
     * when only the status differs, this returns false and the push is dropped. When both sides
     * are null, every check compares null with null and the result is false.
     */
    fun isVideoInfoChanged(newVideoInfo: YoutubeVideoInfo?): Boolean {
        if (videoInfo?.videoData?.videoId != newVideoInfo?.videoData?.videoId) {
            return true
        }
        if (videoInfo?.videoPlayTs != newVideoInfo?.videoPlayTs) {
            return true
        }
        if (videoInfo?.getVideoProgress() != newVideoInfo?.getVideoProgress()) {
            return true
        }
        return false
    }

    fun updateVideoInfo(newVideoInfo: YoutubeVideoInfo?) {
        // The change check runs on the caller's thread, but the store and emit happen later inside
        // scope.
        scope.launch {
            newVideoInfo?.let { it.setUpdateTime(System.currentTimeMillis()) }
            videoInfo = newVideoInfo
            emitDefault(videoInfoLiveData, newVideoInfo)
        }
    }

    private inner class MicPushListener : UriSubscriber<MicSeatsNotify>() {
        override val uri: String = "MIC_PUSH"

        /**
         * Drops null data, pushes for another room, modes other than video room, and any push
         * received while RoomModule reports the mic enabled.
         */
        override fun filter(data: MicSeatsNotify?): Boolean {
            if (data == null) {
                return false
            }
            val ownerUid = RoomModule.getOwnerUid()
            if (ownerUid == null || data.roomId != ownerUid) {
                return false
            }
            val modeInfo =
                data.micSeatsInfo.micModeInfo["mode"]
            if (modeInfo?.micMode != RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId) {
                return false
            }
            return !RoomModule.isMicEnabled()
        }

        override fun onReceive(data: MicSeatsNotify) {
            // A missing "mode" entry is null, and the push is dropped.
            val modeInfo =
                data.micSeatsInfo.micModeInfo["mode"] ?: return
            dispatchVideoInfo(modeInfo.videoInfo)
        }
    }

    /**
     * Routes accepted pushes into the same change check that onVideoInfoReceived applies.
     */
    private fun dispatchVideoInfo(newVideoInfo: YoutubeVideoInfo?) {
        onVideoInfoReceived(newVideoInfo)
    }
}
