package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pk.model.GaldeToSetupReq
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.launch
import pkdata.PKSetting
import app.pk2.PkTeamSource
import com.lanlatix.alrivio.module.pk.data.GaldeToInfo
import com.lanlatix.alrivio.module.pk.data.PKTeam
import com.lanlatix.alrivio.pk.galdeto.GaldeToManager
import com.lanlatix.alrivio.pk.galdeto.getGaldeToManager

/**
 * The room's team PK as the seats see it (PkTeamSource): the super mic's team ([teamLeft]), the
 * owner's ([teamRight]), the MVP's uid ([teamTimeLeft]), and the PK that starts / ends.
 */
class GaldeToViewModel(private val manager: GaldeToManager = getGaldeToManager()) : ViewModel(), PkTeamSource {

    override val teamLeft: LiveData<PKTeam> get() = manager.superMicTeam
    override val teamRight: LiveData<PKTeam> get() = manager.ownerTeam
    override val teamTimeLeft: LiveData<Long> get() = manager.mvp

    override fun getTeamResult(): LiveData<GaldeToInfo> = manager.started

    override fun getTeamStatus(): LiveData<GaldeToInfo> = manager.ended

    /** The room's team PK while one is set up or running, else null. */
    val info: LiveData<GaldeToInfo?> get() = manager.info

    fun getConfig(): LiveData<Resource<PKSetting>> = request { manager.getConfig() }

    fun setUp(req: GaldeToSetupReq): LiveData<Resource<Any>> = request { manager.setUp(req) }

    fun start(req: GaldeToSetupReq): LiveData<Resource<Any>> = request { manager.start(req) }

    fun cancel(req: GaldeToSetupReq): LiveData<Resource<Any>> = request { manager.cancel(req) }

    fun getRecords(roomId: Long): LiveData<Resource<List<GaldeToInfo>>> = request { manager.getRecords(roomId) }

    private fun <T> request(block: suspend () -> Resource<T>): LiveData<Resource<T>> {
        val liveData = MutableLiveData<Resource<T>>()
        viewModelScope.launch { liveData.postValue(block()) }
        return liveData
    }
}
