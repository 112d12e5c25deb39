package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.pk2.PkTeamSource
import com.lanlatix.alrivio.module.pk.data.GaldeToInfo
import com.lanlatix.alrivio.module.pk.data.PKTeam
import com.lanlatix.alrivio.pk.galdeto.getGaldeToManager

/**
 * The room's team PK as the seats see it (PkTeamSource): the super mic's team ([teamLeft]), the
 * owner's ([teamRight]), the MVP's uid ([teamTimeLeft]), and the PK that starts / ends.
 */
class GaldeToViewModel : ViewModel(), PkTeamSource {

    private val manager = getGaldeToManager()

    override val teamLeft: LiveData<PKTeam> get() = manager.superMicTeam
    override val teamRight: LiveData<PKTeam> get() = manager.ownerTeam
    override val teamTimeLeft: LiveData<Long> get() = manager.mvp

    override fun getTeamResult(): LiveData<GaldeToInfo> = manager.started

    override fun getTeamStatus(): LiveData<GaldeToInfo> = manager.ended
}
