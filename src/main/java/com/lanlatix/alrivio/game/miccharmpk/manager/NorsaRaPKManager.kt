package com.lanlatix.alrivio.game.miccharmpk.manager

import app.net.ApiResponse
import app.redpacket2.NorsaRaPkInfo
import app.redpacket2.NorsaRaPkInfoNotify
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.game.data.NorsaRaDalviTec
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import gamelistener.MicCharmPkListener
import norsaRa.NorsaRaPkApi
import roomevent.RoomEventListener
import app.pk.model.CloseGamePKReq as NorsaRaCloseRequest
import app.pk.model.StartGamePKReq as NorsaRaStartRequest
import java.util.ArrayList

/**
 * The mic charm PK of a room: starts and closes it, keeps the current PK and the newest score push,
 * and tells listeners of state, score and result changes.
 */
class NorsaRaPKManager : BaseFrame<MicCharmPkListener>(), RoomEventListener {

    private val httpService: NorsaRaPkApi by lazy {
        App.instance.networkService.createService(NorsaRaPkApi::class.java)
    }

    @Volatile
    private var currentInfo: NorsaRaPkInfo? = null

    /** The newest score push; an older pushVersion never replaces it. */
    @Volatile
    private var currentNotify: NorsaRaPkInfoNotify? = null

    private val pkInfoListener = object : UriSubscriber<NorsaRaPkInfoNotify>() {
        // CHOSEN: the push the server sends on each score change and at the end of a PK.
        override val uri: String = "URI_MIC_CHARM_PK_INFO_NOTIFY"

        override fun filter(data: NorsaRaPkInfoNotify?): Boolean =
            data != null && data.pkId == currentInfo?.pkGameId

        override fun onReceive(data: NorsaRaPkInfoNotify) {
            onNotify(data)
        }
    }

    init {
        App.instance.networkService.subscribe(pkInfoListener)
        RoomModule.addRoomListener(this)
    }

    override fun onRoomLeave(roomId: Long) {
        super.onRoomLeave(roomId)
        // The PK state is dropped on leaving, so the next room starts with no PK.
        currentInfo = null
        currentNotify = null
    }

    /** A PK is running from the moment it is known until its end time or its closing push. */
    fun isPkRunning(): Boolean {
        val info = currentInfo ?: return false
        return currentNotify?.pkStatus != false && info.pkEndTime > System.currentTimeMillis()
    }

    /** Milliseconds left in the running PK, 0 when none runs. */
    fun getRemainingTime(): Long {
        if (!isPkRunning()) return 0L
        return ((currentInfo?.pkEndTime ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    /** The charm score of the mic user [uid] in the current PK, 0 when the user has none. */
    fun getRoomCountdown(uid: Long): Long = currentNotify?.userDiamonds?.get(uid) ?: 0L

    /** Starts a PK of [duration] ms in the room; the request takes seconds. */
    suspend fun startPk(roomId: Long, duration: Long): Resource<Any> =
        applyInfo(httpService.startNorsaRaPk(NorsaRaStartRequest(roomId, duration / 1000, GamePKType.MIC_CHARM.value)))

    /** Closes the running PK; with none known there is nothing to close. */
    suspend fun closeNorsaRaPk(): Resource<Any> {
        val pkGameId = currentInfo?.pkGameId ?: return Resource.Failure(CommonDataNullError())
        return applyInfo(httpService.closeNorsaRaPk(NorsaRaCloseRequest(pkGameId)))
    }

    /** The current PK state of the room, handed to the listeners as a push would be. */
    suspend fun fetchPkInfo(roomId: Long): Resource<Any> =
        applyInfo(httpService.getNorsaRaPkInfo(roomId, true))

    /** The ranking of the room's last PK. */
    suspend fun fetchPkResults(roomId: Long): Resource<ArrayList<NorsaRaDalviTec>> =
        when (val res = httpService.getNorsaRaPkInfo(roomId, false)) {
            is Resource.Success -> {
                val notify = res.data.data?.notify
                if (notify == null) Resource.Failure(CommonDataNullError()) else Resource.Success(ranking(notify))
            }
            is Resource.Failure -> res
        }

    private fun applyInfo(res: Resource<ApiResponse<NorsaRaPkInfo>>): Resource<Any> = when (res) {
        is Resource.Success -> {
            val info = res.data.data
            if (info == null) {
                // Code 0 with no data: the room has no PK.
                currentInfo = null
                currentNotify = null
                Resource.Failure(CommonDataNullError())
            } else {
                currentInfo = info
                currentNotify = null
                dispatch { it.onInfoUpdated(info) }
                info.notify?.let { onNotify(it) }
                Resource.Success(info)
            }
        }
        is Resource.Failure -> res
    }

    private fun onNotify(notify: NorsaRaPkInfoNotify) {
        val last = currentNotify
        if (last != null && last.pkId == notify.pkId && last.pushVersion > notify.pushVersion) return
        currentNotify = notify
        dispatch { it.onUserDiamondsChanged(notify.userDiamonds) }
        if (!notify.pkStatus) {
            dispatch { it.onResultsUpdated(ranking(notify)) }
        }
    }

    companion object {
        /**
         * The mic users by charm score, highest first, ranked from 1; users without a profile in
         * the push are left out.
         */
        fun ranking(notify: NorsaRaPkInfoNotify): ArrayList<NorsaRaDalviTec> {
            val results = ArrayList<NorsaRaDalviTec>()
            notify.userDiamonds.entries.sortedByDescending { it.value }.forEach { (uid, diamonds) ->
                val user = notify.userInfos[uid] ?: return@forEach
                results.add(NorsaRaDalviTec(results.size + 1, user, diamonds))
            }
            return results
        }
    }
}

private val norsaRaPKManagerLazy = lazy { NorsaRaPKManager() }

/** The one mic charm PK manager, made (and subscribed to its push) on first use. */
fun norsaRaPKManager(): NorsaRaPKManager = norsaRaPKManagerLazy.value
