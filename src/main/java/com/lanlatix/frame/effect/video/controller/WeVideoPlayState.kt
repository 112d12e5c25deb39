/*
 * Player states, each with an integer code for lookup.
 */
package com.lanlatix.frame.effect.video.controller

enum class WeVideoPlayState(val state: Int) {
    UNKNOW(0),
    IDLE(1),
    BUFFERING(2),
    READY(3),
    ENDED(4),
    ;
    companion object {
        private val stateMap = WeVideoPlayState.values().associateBy(WeVideoPlayState::state)
        /**
         * Null or an unknown code, such as 7, gives UNKNOW.
         */
        fun fromState(value: Int?) = value?.run { stateMap[this] } ?: UNKNOW
    }
}
