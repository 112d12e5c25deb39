/*
 * Defines the "setting" statistics event for one action; Btn gives five buttons the codes "1" to
 * "5", each kept with a description.
 */
package com.lanlatix.alrivio.setting.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class SettingStatEvent(override val action: EventAction) : StatisticsEvent("setting") {

    val btnParam = EventParam("btn")

    enum class Btn(override val value: String, val desc: String) : EventAction {
        CLEAR_CACHE("1", "清除缓存"),
        BLACK_LIST("2", "黑名单"),
        POLICY("3", "政策"),
        UPLOAD_LOG("4", "上传日志"),
        SIGN_OUT("5", "退出登录")
    }
}
