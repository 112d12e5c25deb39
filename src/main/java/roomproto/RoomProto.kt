package roomproto

import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType

/** The room configs a joined room fetches (GlobalRoomConfigReq.configs): every GLOBAL_ROOM_* type. */
val globalConfigValues: List<Int>
    get() = GlobalConfigType.values().filter { it.name.startsWith("GLOBAL_ROOM_") }.map { it.value }

/**
 * The user's own switches a room reads when it is joined (CHOSEN): the car, gift and red packet effects the
 * room configs mirror, the public screen and the PK switches.
 */
val decorTypes: List<DecorType> = listOf(
    DecorType.CAR_EFFECT,
    DecorType.GIFT_EFFECT,
    DecorType.RED_PACKET_DIALOG,
    DecorType.PUBLIC_SCREEN,
    DecorType.ROOM_PK,
    DecorType.SINGLE_PK,
)
