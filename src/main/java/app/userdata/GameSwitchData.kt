/*
 * Switch state for a decoration type. It is open by default and has an optional subtype.
 */
package app.userdata

import com.lanlatix.alrivio.module.profile.decorate.data.DecorType

data class GameSwitchData (
    val decorType: DecorType,

    /**
     * 开关状态
     */
    var open: Boolean = true,

    val subType: String? = null
)
