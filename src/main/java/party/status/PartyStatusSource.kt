/*
 * Exposes a room's member count and mic open state as LiveData.
 */
package party.status

import androidx.lifecycle.LiveData

interface PartyStatusSource {
    /** 房间人数 */
    fun observeMemberCount(): LiveData<Int>

    /** 房间开麦状态*/
    fun observeMicOpen(): LiveData<Boolean>

}
