/*
 * Defines the "language_switch" statistics event for one action. Btn holds the save click, code
 * "1", and Type holds one code per target language, "1" to "14"; both implement EventAction, so
 * either can be passed as the action.
 */
package com.lanlatix.alrivio.setting.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class LanguageSelectStatEvent(override val action: EventAction) : StatisticsEvent("language_switch") {

    val btnParam = EventParam("btn")

    enum class Btn(override val value: String, val desc: String) : EventAction {
        SAVE("1", "点击保存")
    }

    /**
     * Codes are strings numbered in declaration order, so a new language needs the next unused
     * code to keep every value distinct.
     */
    enum class Type(override val value: String, val desc: String) : EventAction {
        CHANGE_TO_ARABIC("1", "切换阿语"),
        CHANGE_TO_ENGLISH("2", "切换英语"),
        CHANGE_TO_CHINESE("3", "切换中文"),
        CHANGE_TO_HI("4", "切换印地语"),
        CHANGE_TO_TR("5", "切换土耳其语"),
        CHANGE_TO_TA("6", "切换泰米尔语"),
        CHANGE_TO_TE("7", "切换泰卢固语"),
        CHANGE_TO_TH("8", "切换泰语"),
        CHANGE_TO_BN("9", "切换孟加拉语"),
        CHANGE_TO_ID("10", "切换印尼语"),
        CHANGE_TO_MS("11", "切换马来语"),
        CHANGE_TO_TL("12", "切换菲律宾语"),
        CHANGE_TO_UR("13", "切换乌尔都语"),
        CHANGE_TO_VI("14", "切换越南语")
    }
}
