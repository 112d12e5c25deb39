/*
 * Read-only PK state for observers: current NorsaRaPkInfo, charm scores keyed by Long ids, an
 * overall countdown, a countdown per room id, action results and a list of NorsaRaDalviTec
 * results.
 */
package game.viewmodel

import androidx.lifecycle.LiveData
import app.redpacket2.NorsaRaPkInfo
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.alrivio.module.game.data.NorsaRaDalviTec
import com.lanlatix.frame.base.Resource
import java.util.ArrayList

interface NorsaRaPkViewModel {
    val pkState: ObservableLiveData<NorsaRaPkInfo?>
    fun isPkRunning(): Boolean
    val charmScores: ObservableLiveData<Map<Long, Long>>
    val pkCountdown: LiveData<Long>
    fun getRoomCountdown(roomId: Long): LiveData<Long>
    fun observePkActionResult(): LiveData<Resource<Any?>>
    val pkResults: ObservableLiveData<ArrayList<NorsaRaDalviTec>>
}
