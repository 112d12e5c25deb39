package anchor

import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import com.lanlatix.alrivio.module.room.RoomModule

/** Hands the anchor manager a user action; it happened in the room the user is in (its owner), else in none (0). */
fun AnchorModule.track(action: AnchorActionType) = handleAnchorAction(action, RoomModule.getOwnerUid() ?: 0L)
