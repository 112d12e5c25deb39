package app.pk2

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.pk.data.GameDalviTec
import com.lanlatix.frame.base.Resource
import pkdata.GamePKInfo

/**
 * The room's game PK as the seats and the PK bar see it, handed out by PKModule.getPkGiftViewModel:
 * whether it is shown, the PK that starts ([dalviTec]), each seat's coins ([pkMemberScores], uid to
 * coins), the final ranking ([pkHistory]), the outcome of closing it ([pkEvents]) and of asking the room's PK again
 * ([pkInvites], the seats' load, as the charm PK's observePkActionResult).
 */
interface PkDataSource {
    val pkEnabled: LiveData<Boolean>
    val dalviTec: LiveData<GamePKInfo>
    val pkMemberScores: LiveData<Map<Long, Long>>
    val pkHistory: LiveData<List<GameDalviTec>>
    val pkEvents: LiveData<Resource<Any>>
    val pkInvites: LiveData<Resource<Any>>
    fun isPkRunning(): Boolean
    fun getPkTimeLeft(uid: Long): LiveData<Long>
}
