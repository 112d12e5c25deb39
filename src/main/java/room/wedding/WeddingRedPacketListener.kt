/*
 * View callbacks for wedding red packet notifications: an upgrade notify reported as a sent
 * packet, a reward notify, and an add-coins notify reported as a grab together with its room id.
 */
package room.wedding

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketAddCoinsNotify
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketUpgradeNotify
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketRewardNotify

interface WeddingRedPacketListener : BaseView {
    fun onRedPacketSent(notify: WeddingRedPacketUpgradeNotify)
    fun onRedPacketRewardNotify(notify: WeddingRedPacketRewardNotify)
    fun onRedPacketGrabbed(roomId: Long, notify: WeddingRedPacketAddCoinsNotify)
}
