/*
 * Exposes one LiveData that emits two RoomState values and a FlowStateInfo together as a Triple.
 */
package app.contract

import androidx.lifecycle.LiveData
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.room.data.FlowStateInfo

interface RoomStateProvider {
    fun getRoomStates(): LiveData<Triple<RoomState, RoomState, FlowStateInfo>>
}
