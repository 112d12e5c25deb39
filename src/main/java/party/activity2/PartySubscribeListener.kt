/*
 * Callback fired when a party activity's subscribe toggle is clicked.
 */
package party.activity2

import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo

interface PartySubscribeListener {
    fun onSubscribedClick(info: PartyActivityStatusInfo, subscribe: Boolean)
}
