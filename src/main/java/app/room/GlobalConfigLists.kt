/*
 * Holds fixed lists of global room config codes and decoration types as shared read-only values.
 * The object is set up once on first access, so every caller gets the same list instances.
 */
package app.room

import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType

object GlobalConfigLists {

    /**
     * Nine config codes, each stored as its value Int rather than as an enum entry. The Int
     * element type matches the configs list of GlobalRoomConfigReq.
     */
    val globalConfigValues: List<Int> = listOf(
            //房间礼物配置
            GlobalConfigType.GLOBAL_ROOM_CAR_EFFECT.value,
            GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT.value,
            // 全站礼物红包弹窗
            GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG.value,
            GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value,
            GlobalConfigType.GLOBAL_ROOM_LIMIT_TIME_GIFT.value,
            GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER.value,
            GlobalConfigType.GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG.value,
            GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG.value,
            GlobalConfigType.GLOBAL_ENABLE_LUCKY_GIFT_BIG_WIN_EFFECT.value
    )
    /**
     * Five decoration types; the element type is inferred as DecorType.
     */
    val decorTypes = listOf(
            DecorType.PK_1V1, DecorType.GIFT_EFFECT, DecorType.CAR_EFFECT, DecorType.RED_PACKET_DIALOG
            , DecorType.PUBLIC_SCREEN
    )

    /**
     * Five typed enum entries, each also found in globalConfigValues as its value, so this is a
     * subset of that list.
     */
    val globalConfigTypes: List<GlobalConfigType> = listOf(
            GlobalConfigType.GLOBAL_ROOM_CAR_EFFECT,
            GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT,
            GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG,
            GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG,
            GlobalConfigType.GLOBAL_ENABLE_LUCKY_GIFT_BIG_WIN_EFFECT
    )

}
