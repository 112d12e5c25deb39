/*
 * Resolves the icon and name resources for a PK game type. Both functions look up the type's
 * decoration in PKModule, convert it to a LuckyGameType, add a config subtype only for UEFA
 * (football) and IPL (cricket), and fall back to a generic PK drawable or string.
 */
package app.pk

import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.game.LuckyGameResources
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.data.UefaType
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.pk.data.GamePKType

fun getPkIconRes(type: GamePKType?): Int {
    // A null type is used as a map key as well; any type without an entry gives a null decoration
    // to fromDecor.
    val decorType = PKModule.getPkDecorations()[type]
    val luckYGameType = LuckyGameType.fromDecor(decorType)
    val subType = when (type) {
        GamePKType.UEFA -> UefaType.FOOTBALL.configTypes
        GamePKType.IPL -> UefaType.CRICKET.configTypes
        else -> null
    }
    // A result of 0 means no resource, so takeIf turns it into null and the elvis supplies the
    // default icon.
    return LuckyGameResources.getGameIconRes(luckYGameType, subType).takeIf { it != 0 }
        ?: R.drawable.commonui_room_list_game_pk_ic
}

fun getPkNameRes(type: GamePKType?): Int {
    val decorType = PKModule.getPkDecorations()[type]
    val luckYGameType = LuckyGameType.fromDecor(decorType)
    val subType = when (type) {
        GamePKType.UEFA -> UefaType.FOOTBALL.configTypes
        GamePKType.IPL -> UefaType.CRICKET.configTypes
        else -> null
    }
    return LuckyGameResources.getGameNameRes(luckYGameType, subType).takeIf { it != 0 }
        ?: R.string.common_game_pk
}
