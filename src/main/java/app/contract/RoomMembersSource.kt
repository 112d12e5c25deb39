/*
 * Exposes one accessor returning an ObservableLiveData that delivers WeddingRedPacketUpgradeNotify
 * values to observers.
 */
package app.contract

import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketUpgradeNotify

interface RoomMembersSource {
    fun getRoomMembers(): ObservableLiveData<WeddingRedPacketUpgradeNotify>
}
