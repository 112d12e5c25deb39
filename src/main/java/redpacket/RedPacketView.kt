/*
 * Callbacks that a BaseView implements for red packets: one sent, grab details or a packet list
 * loaded, a rain result, a grab dialog dismissed with its packet id and reason, and a rain
 * started.
 */
package redpacket

import app.redpacket2.RedPacketGrabNotify
import app.redpacket2.RedPacketRainResultNotify
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.game.data.GrabDialogDismissResult
import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.lanlatix.alrivio.module.room.data.RoomRedPacketRes

interface RedPacketView : BaseView {

    fun onRedPacketSent(res: RoomRedPacketRes)

    fun onRedPacketDetailLoaded(notify: RedPacketGrabNotify)

    fun onRedPacketListLoaded(list: List<RedPacketInfo>)

    fun onRedPacketGrabbed(notify: RedPacketRainResultNotify)

    fun onGrabDialogDismissed(packetId: String, reason: GrabDialogDismissResult)

    fun onRedPacketRainStarted(info: RedPacketRainInfo)
}
