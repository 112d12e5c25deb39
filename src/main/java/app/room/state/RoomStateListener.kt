/*
 * Callback contract for room views. Implementers expose a channel state LiveData and override only
 * the room, channel, member, mic seat and game updates they need, because every callback has an
 * empty default body.
 */
package app.room.state

import app.mic.UserMicStatus
import com.lanlatix.frame.room.data.FlowStateInfo
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.zalvovo.data.CommonGameInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo

interface RoomStateListener: BaseView {

    val channelStateLiveData: ObservableLiveData<ChannelState>

    /**
     * Receives both the old and new state together with the FlowStateInfo for that change.
     */
    fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {}

    fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {}

    fun onMembersUpdated(changed: List<UserMicStatus>) {}

    fun onMicSeatsUpdated(micSeatsInfo: Map<Int, JaldeVikInfo>) {}

    fun onGameInfoUpdated(gameInfo: CommonGameInfo) {}

}
