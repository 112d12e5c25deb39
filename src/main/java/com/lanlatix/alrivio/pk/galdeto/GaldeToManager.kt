package com.lanlatix.alrivio.pk.galdeto

import androidx.lifecycle.MutableLiveData
import app.pk.api.GaldeToApi
import app.net.ApiResponse
import app.pk.model.GaldeToSetupReq
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.pk.data.GaldeToInfo
import com.lanlatix.alrivio.module.pk.data.PKStatus
import com.lanlatix.alrivio.module.pk.data.PKTeam
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.PublishData
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.util.runOnUiThread
import pkdata.PKSetting
import roomevent.RoomEventListener

/**
 * The team PK ("GaldeTo") of the room the user is in: the PK as the server last told it
 * (pk/getGaldeToInfo, or the push URI_GALDETO_INFO_NOTIFY, URI CHOSEN), the team of the owner's
 * and of the super mic's seat, the MVP, and the moments the PK starts and ends.
 */
class GaldeToManager(
    private val api: GaldeToApi = App.instance.networkService.create(GaldeToApi::class.java)
) : RoomEventListener {

    /** The room's team PK while one is set up or running, else null. */
    val info = MutableLiveData<GaldeToInfo?>()

    val ownerTeam = MutableLiveData(PKTeam.Neither)
    val superMicTeam = MutableLiveData(PKTeam.Neither)

    /** The uid of the PK's best sender so far (0 none). */
    val mvp = MutableLiveData(0L)

    /** A team PK that starts in the room. */
    val started = PublishData<GaldeToInfo>()

    /** A team PK that ended. */
    val ended = PublishData<GaldeToInfo>()

    private val infoNotify = object : UriSubscriber<GaldeToInfo>() {
        override val uri: String = "URI_GALDETO_INFO_NOTIFY"

        override fun filter(data: GaldeToInfo?): Boolean = data != null && data.roomId == RoomModule.getRoomId()

        override fun onReceive(data: GaldeToInfo) = runOnUiThread { apply(data) }
    }

    init {
        App.instance.networkService.subscribe(infoNotify)
        RoomModule.addRoomListener(this)
    }

    /**
     * The room's team PK from the server. It succeeds only while one is set up or running; a PK
     * that ended, or none, fails with no data.
     */
    suspend fun fetch(roomId: Long): Resource<GaldeToInfo> {
        val data = when (val res = api.getGaldeToInfo(roomId)) {
            is Resource.Success -> res.data.data
            is Resource.Failure -> return res
        }
        runOnUiThread { if (data != null) apply(data) else clear() }
        return if (data != null && isOn(data)) Resource.Success(data) else Resource.Failure(CommonDataNullError())
    }

    /** The durations a team PK may be set up for (pk/getGaldeToConfig). */
    suspend fun getConfig(): Resource<PKSetting> = unwrap(api.getGaldeToConfig())

    /** Sets up (or changes) the room's team PK, then takes its state from the server. */
    suspend fun setUp(req: GaldeToSetupReq): Resource<Any> = done(api.setUpGaldeTo(req), req.roomId)

    /** Starts the team PK that is set up. */
    suspend fun start(req: GaldeToSetupReq): Resource<Any> = done(api.startGaldeTo(req), req.roomId)

    /** Cancels the team PK that is set up or running. */
    suspend fun cancel(req: GaldeToSetupReq): Resource<Any> = done(api.cancelGaldeTo(req), req.roomId)

    /** The room's past team PKs. */
    suspend fun getRecords(roomId: Long): Resource<List<GaldeToInfo>> = unwrap(api.getGaldeToRecords(roomId))

    private fun <T> unwrap(res: Resource<ApiResponse<T>>): Resource<T> = when (res) {
        is Resource.Success -> res.data.data?.let { Resource.Success(it) } ?: Resource.Failure(CommonDataNullError())
        is Resource.Failure -> res
    }

    /** A call whose answer carries no data: on success the PK's new state is fetched. */
    private suspend fun done(res: Resource<ApiResponse<Any>>, roomId: Long): Resource<Any> = when (res) {
        is Resource.Success -> {
            fetch(roomId)
            Resource.Success(res.data)
        }
        is Resource.Failure -> res
    }

    /** Takes the PK's new state: a PK that was not on starts, one that ended ends. */
    fun apply(data: GaldeToInfo) {
        val last = info.value
        if (!isOn(data)) {
            if (last != null) {
                clear()
                ended.setValue(data)
            }
            return
        }
        info.value = data
        ownerTeam.value = PKTeam.fromValue(data.ownerTeam)
        superMicTeam.value = PKTeam.fromValue(data.superMicTeam)
        mvp.value = data.mvp ?: 0L
        if (last == null) started.setValue(data)
    }

    /** Whether a team PK is set up or running in the room. */
    fun isOn(): Boolean = info.value != null

    /** Whether the room's team PK is running (not only set up). */
    fun isRunning(): Boolean = PKStatus.fromStatus(info.value?.status) == PKStatus.IN_PROGRESS

    fun clear() {
        info.value = null
        ownerTeam.value = PKTeam.Neither
        superMicTeam.value = PKTeam.Neither
        mvp.value = 0L
    }

    override fun onRoomLeave(roomId: Long) = runOnUiThread { clear() }

    private fun isOn(data: GaldeToInfo): Boolean = PKStatus.fromStatus(data.status) != PKStatus.END
}

private val galdeToManager = lazy { GaldeToManager() }

fun getGaldeToManager(): GaldeToManager = galdeToManager.value
