package app.pk2

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.pk.data.GaldeToInfo
import com.lanlatix.alrivio.module.pk.data.PKTeam

/**
 * The room's team PK as the seats see it, handed out by PKModule.getPkRankViewModel: the team of
 * the owner's seat ([teamRight]) and of the super mic ([teamLeft]), the MVP's uid
 * ([teamTimeLeft]), the PK that starts ([getTeamResult]) and the one that ends ([getTeamStatus]).
 */
interface PkTeamSource {
    val teamLeft: LiveData<PKTeam>
    val teamRight: LiveData<PKTeam>
    val teamTimeLeft: LiveData<Long>
    fun getTeamResult(): LiveData<GaldeToInfo>
    fun getTeamStatus(): LiveData<GaldeToInfo>
}
