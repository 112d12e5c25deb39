package room.wedding

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.room.data.RedPacketGrabResult
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketInfo
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketRewardNotify

interface WeddingRedPacketListener : BaseView {
    fun onRedPacketSent(info: WeddingRedPacketInfo)
    fun onRedPacketRewardNotify(notify: WeddingRedPacketRewardNotify)
    fun onRedPacketGrabbed(uid: Long, result: RedPacketGrabResult)
}
