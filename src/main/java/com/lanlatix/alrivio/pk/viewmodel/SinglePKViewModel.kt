package com.lanlatix.alrivio.pk.viewmodel

import com.lanlatix.alrivio.pk.datasource.local.PKLocalService
import androidx.lifecycle.LiveData
import app.pk.model.AcceptPKInviteReq
import app.pk.model.SinglePKInviteReq
import app.pk2.SinglePkSource
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo
import com.lanlatix.alrivio.module.pk.data.SinglePKListInfo
import com.lanlatix.alrivio.module.pk.data.SinglePKRecords
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.pk.manager.getSinglePKManager
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import pkdata.SinglePKTimeInfo
import pknotify.SinglePkTimer

/**
 * The single PK as the room's panel, widgets, headline and the PK dialogs see it: the events of
 * SinglePKManager, and the calls (invite, accept, reject, cancel, load) each answered in its own
 * LiveData.
 */
class SinglePKViewModel : BaseViewModel(), SinglePkSource {

    private val manager = getSinglePKManager()

    override val singlePKInfo: LiveData<SinglePKInfo> get() = manager.newPk
    override val finishSinglePKDetail: LiveData<SinglePKInfo> get() = manager.pkChanged
    override val singlePKFinishSubtitle: LiveData<String> get() = manager.pageClosed
    override val singlePKFinishStatus: LiveData<String> get() = manager.pkStopped
    override val singlePkOpponent: LiveData<SinglePKInfo> get() = manager.pkOver
    override val showSinglePKEndHint: LiveData<Unit> get() = manager.reloadPages
    override val singlePkTitle: LiveData<Unit> get() = manager.panelHidden
    override val singlePkOwner: LiveData<SinglePKInfo?> get() = manager.ownerPk
    override val singlePkTimer: LiveData<SinglePkTimer> get() = manager.headline

    /** The room's PK as the server has it now: the owner's PK, or none. */
    override fun getSinglePkById(uid: Long) {
        scope.launch {
            val res = manager.unwrap(manager.api.getRoomUserPk(uid))
            if (res is Resource.Success) manager.updateOwnerPk(res.data) else emit(manager.ownerPk, null)
        }
    }

    /** The room's PK pages: the ids the room shows and the owner's PK. */
    override fun finishSinglePKList(): LiveData<Resource<SinglePKListInfo>> = request {
        val roomId = RoomModule.getRoomId() ?: return@request Resource.Failure(CommonDataNullError())
        when (val ids = manager.unwrap(manager.api.getUserRegionPkRecords(roomId))) {
            is Resource.Failure -> ids
            is Resource.Success -> {
                val owner = manager.unwrap(manager.api.getRoomUserPk(roomId))
                val info = (owner as? Resource.Success)?.data?.also { manager.updateOwnerPk(it) }
                Resource.Success(SinglePKListInfo(ArrayList(ids.data), info))
            }
        }
    }

    override fun finishSinglePKRecord(): LiveData<Resource<SinglePKRecords>> = request {
        when (val res = manager.unwrap(manager.api.getUserHistoryPkRecords())) {
            is Resource.Success -> Resource.Success(SinglePKRecords(res.data))
            is Resource.Failure -> res
        }
    }

    override fun getLastDalviTec(result: Int): LiveData<Resource<String>> = request {
        when (val res = manager.unwrap(manager.api.getUserPkConfig())) {
            is Resource.Success -> res.data.resultBgUrls[result]?.let { Resource.Success(it) }
                ?: Resource.Failure(CommonDataNullError())
            is Resource.Failure -> res
        }
    }

    /** The single PK's settings: the durations an invite may ask for. */
    fun getSinglePkRecords(): LiveData<Resource<SinglePKTimeInfo>> = request {
        manager.unwrap(manager.api.getUserPkConfig())
    }

    /** Invites [uids] to a PK of [time] seconds; the new PK opens as the panel's first page. */
    fun inviteSinglePK(time: Int, uids: Collection<Long>): LiveData<Resource<SinglePKInfo>> = request {
        val seqId = System.currentTimeMillis()
        manager.unwrap(manager.api.inviteUserPk(SinglePKInviteReq(seqId, time, uids.toSet()))).also {
            if (it is Resource.Success) {
                PKLocalService.setSinglePKStartMatchingTime(seqId)
                emit(manager.newPk, it.data)
            }
        }
    }

    fun acceptSinglePK(pkId: String): LiveData<Resource<SinglePKInfo>> = request {
        manager.unwrap(manager.api.acceptUserPk(AcceptPKInviteReq(pkId, true))).also {
            if (it is Resource.Success) emit(manager.newPk, it.data)
        }
    }

    fun rejectSinglePK(pkId: String): LiveData<Resource<SinglePKInfo>> = request {
        manager.unwrap(manager.api.acceptUserPk(AcceptPKInviteReq(pkId, false)))
    }

    /** A cancel answers no data: the server's success is the result. */
    fun cancelSinglePK(pkId: String): LiveData<Resource<Any>> = request {
        manager.api.cancelUserPk(pkId).let { if (it is Resource.Success) it else manager.unwrap(it) }
    }

    fun getSinglePK(pkId: String): LiveData<Resource<SinglePKInfo>> = request {
        manager.unwrap(manager.api.getUserPkInfo(pkId))
    }

    /** A PK the panel loaded: the room's widgets follow it when it is the owner's. */
    fun postInvite(pkInfo: SinglePKInfo) = manager.updateOwnerPk(pkInfo)

    /** The weapons of the two sides at their levels, and the fire between them at the higher one. */
    fun getWeaponSvgaEntity(leftLevel: Int, rightLevel: Int): LiveData<WeaponSvga> {
        val liveData = ResultLiveData<WeaponSvga>()
        emit(liveData, WeaponSvga(leftLevel, rightLevel))
        return liveData
    }

    /** The SVGA assets of the weapons (CHOSEN names: pk/single_pk_weapon_<side>_<level>.svga). */
    data class WeaponSvga(val leftLevel: Int, val rightLevel: Int) {
        val leftWeaponAsset: String get() = "pk/single_pk_weapon_left_$leftLevel.svga"
        val rightWeaponAsset: String get() = "pk/single_pk_weapon_right_$rightLevel.svga"
        val fireAsset: String get() = "pk/single_pk_fire_${maxOf(leftLevel, rightLevel)}.svga"
    }

    private fun <T> request(block: suspend () -> Resource<T>): LiveData<Resource<T>> {
        val liveData = ResultLiveData<Resource<T>>()
        scope.launch { emit(liveData, block()) }
        return liveData
    }
}
