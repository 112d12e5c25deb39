/*
 * Contract between red packet UI and its controller. Rain status, countdown, summary, share
 * result, grab-dialog dismissals and packet lists flow out as observable values. Send, notice,
 * toggle and click calls flow in.
 */
package game.viewmodel

import androidx.lifecycle.LiveData
import app.redpacket2.RedPacketGrabNotify
import app.redpacket2.RedPacketRainResultNotify
import app.redpacket2.RedPacketShareInfo
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.alrivio.module.game.data.GrabDialogDismissResult
import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.lanlatix.frame.base.Resource

interface RedPacketRainController {
    val rainStatus: LiveData<RedPacketGrabNotify?>
    val rainCountdown: LiveData<Int>
    /**
     * A plain Boolean rather than LiveData, so callers read it as a snapshot and get no change
     * updates.
     */
    val isRainActive: Boolean
    val rainSummary: LiveData<RedPacketRainResultNotify?>
    val redPacketResult: ObservableDataImpl<Resource<RedPacketShareInfo?>>
    val grabDismissResult: LiveData<Pair<String, GrabDialogDismissResult>>
    val redPacketList: LiveData<Resource<List<RedPacketInfo>?>>
    val redPacketRainList: LiveData<List<RedPacketRainInfo>?>


    /**
     * ownerUidOr and enableButlerOr default to null, so callers may omit them.
     */
    fun sendRedPacket2(amount: Long, count: Int, type: Int, ownerUidOr: Long? = null, enableButlerOr: Long? = null)
    fun showNotice(text: String)
    fun setRainEnabled(enabled: Boolean)

    fun showMessage(text: String)

    fun onRedPacketClicked(redPacketId: Long)
}
