/*
 * Builds a "profile_menu" statistics event whose action is whichever StatAction is given at
 * construction.
 */
package com.lanlatix.alrivio.profile.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.EventAction as StatAction

class ProfileMenuStatEvent(private val statAction: StatAction) : BaseStatEvent("profile_menu") {

    /**
     * Menu buttons usable as the event action; value is the button's code string, and desc is a
     * readable label.
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        REPORT("1", "举报"), //举报
        ADD_BLOCKED_LIST("2", "加入黑名单"), //加入黑名单
        REMOVE_BLOCKED_LIST("3", "移除黑名单")  //移除黑名单
    }

    val btnParam = ParamSetter("btn")

    override val action: StatAction
        get() = statAction
}
