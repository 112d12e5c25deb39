/*
 * Backs the couple-guard screens. It loads the guardian rank board, reads and writes the
 * SHOW_CP_GUARD_SWITCH decoration through ProfileModule, and sends protect requests. Each request
 * runs as a coroutine in the view model's scope and pushes its result into LiveData. Those
 * LiveData are either fields shared with observers or, for switchEnable and checkEnable, a fresh
 * ResultLiveData for each call. The update, refresh and close triggers only relay signals: a
 * caller fires them through the fire methods and observers react.
 */
package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.couple.data.ProtectType
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import couple.api.CpProtectApi
import app.backpack.GuardianListResponse
import app.backpack.GuardianRequest
import app.backpack.CpProtectRequest as ProtectRequest
import guardmodule.GuardViewModel2
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class GuardViewModel : BaseViewModel(), GuardViewModel2 {

    /**
     * Created on first use from the application's network service, so building the view model does
     * not touch networking.
     */
    private val guardHttpService by lazy { App.instance.networkService.createService(CpProtectApi::class.java) }

    /**
     * These are exposed as read-only LiveData but are backed by MutableLiveData, and the class
     * updates them through emit or emit2.
     */
    val guardianList: LiveData<Resource<GuardianListResponse>> = MutableLiveData()
    private val guardEnabled: LiveData<Boolean> = MutableLiveData()
    val enableState: LiveData<Boolean> = MutableLiveData()
    /**
     * Each fire emits a fresh Any(), so every firing is a distinct value rather than a repeat of
     * the previous one.
     */
    val updateTrigger: ObservableLiveData<Any> = ObservableDataImpl()
    val refreshTrigger: ObservableLiveData<Any> = ObservableDataImpl()
    val closeTrigger: ObservableLiveData<Any> = ObservableDataImpl()
    val protectState: LiveData<Pair<ProtectType, Long>> = MutableLiveData()
    val protectValue: LiveData<Int> = MutableLiveData()

    /**
     * Only a Success with a non-null body reaches guardianList. A failure or an empty body leaves
     * the previous value in place and tells observers nothing.
     */
    fun fetchGuardianList(needCpInfo: Boolean, uid: Long) {
        scope.launch {
            when (val response = guardHttpService.cpProtectRankBoard(GuardianRequest(needCpInfo, uid))) {
                is Resource.Success -> {
                    response.data.data?.let { guardianListResponse ->
                        guardianList.emit2(Resource.Success(guardianListResponse))
                    }
                }
                is Resource.Failure -> {
                }
            }
        }
    }

    override fun switchEnable(enable: Boolean): LiveData<Resource<Boolean>> {
        val liveData = ResultLiveData<Resource<Boolean>>()
        scope.launch {
            // The success branch echoes the requested enable value rather than a state read back
            // from the server. A failure passes the original Resource.Failure through unchanged.
            val result = when (val response = ProfileModule.fetchDecorationByKey(DecorType.SHOW_CP_GUARD_SWITCH, enable.toInt().toString())) {
                is Resource.Success -> Resource.Success(enable)
                is Resource.Failure -> response
            }
            liveData.emit2(result)
        }
        return liveData
    }

    fun fireCloseTrigger() {
        closeTrigger.emit2(Any())
    }

    fun fireRefreshTrigger() {
        refreshTrigger.emit2(Any())
    }

    fun protectUser(uid: Long) {
        scope.launch {
            when (val response = guardHttpService.cpProtect(ProtectRequest(uid))) {
                is Resource.Success -> {
                    // Falls back to 30 when the response carries no value
                    protectValue.emit(response.data.data?.value ?: 30, false)
                    protectState.emit(ProtectType.SUCCESS to uid, false)
                }
                is Resource.Failure -> {
                    // Only the not-enough-protect-value server code maps to LIMIT. Any other
                    // failure emits nothing, so observers receive no state change.
                    if (response.error.serverCode == ServerCode.RESCODE_CP_PROTECT_VAL_NOT_ENOUGH.code) {
                        protectState.emit(ProtectType.LIMIT to uid, false)
                    }
                }
            }
        }
    }

    fun fireUpdateTrigger() {
        updateTrigger.emit2(Any())
    }

    override fun checkEnable(uid: Long): LiveData<Boolean> {
        val liveData = ResultLiveData<Boolean>()
        scope.launch {
            // A missing key, an entry that is not a CommonSwitchDecor, or a failed request all
            // yield false.
            val enable = when (val response = ProfileModule.fetchDecorations(uid, setOf(DecorType.SHOW_CP_GUARD_SWITCH), false)) {
                is Resource.Success -> {
                    ((response.data[DecorType.SHOW_CP_GUARD_SWITCH] as? CommonSwitchDecor)?.isOpen() ?: false)
                        .also { enableState.emit2(it) }
                }
                is Resource.Failure -> {
                    // On failure enableState is left untouched, and only the per-call LiveData
                    // receives false.
                    false
                }
            }
            liveData.emit2(enable)
        }
        return liveData
    }

}
