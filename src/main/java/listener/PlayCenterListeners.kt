package listener

import android.os.Bundle
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterSettingEntrance

/**
 * The room's play centre panel (RoomGamePanelFragment) as its game tiles see it: a tapped game
 * (MiniSlotEntranceAdapter, PlayCenterGameAdapter).
 */
interface PlayCenterPanelHost {
    fun onEntranceClick(data: RoomPlayCenterGameEntrance)
}

/**
 * The panel as its party tiles see it (PartyEntranceAdapter): a tapped party entrance, whether the
 * lucky number tile shows its setting label, and the bottom dialog of a route that the label opens.
 */
interface PlayCenterGameEntranceListener {
    fun onEntranceClick(data: RoomPlayCenterPartyEntrance)

    fun showLuckyNumberSetting(): Boolean

    fun showBottomDialog(path: String, args: Bundle?)
}

/** The panel as its setting tiles see it (SettingEntranceAdapter): a tapped setting entrance. */
interface PlayCenterSettingEntranceListener {
    fun onEntranceClick(data: RoomPlayCenterSettingEntrance)
}
