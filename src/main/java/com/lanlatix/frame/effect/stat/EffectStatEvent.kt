package com.lanlatix.frame.effect.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/** What happened to an effect (animation): its player type, error code and source. */
class EffectStatEvent(override val action: Action) : StatisticsEvent("effect") {

    enum class Action(override val value: String) : EventAction {
        PLAY("play"),
    }

    private val animType = EventParam("anim_type")
    private val errorCode = EventParam("error_code")
    private val effectUri = EventParam("effect_uri")

    fun animType() = animType

    fun errorCodeParam() = errorCode

    fun effectUriParam() = effectUri
}
