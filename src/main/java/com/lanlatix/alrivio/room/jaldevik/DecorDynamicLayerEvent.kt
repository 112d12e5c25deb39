package com.lanlatix.alrivio.room.jaldevik

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Reported when DecorDynamicLayers fails to add a seat decor view, with the exception text and the
 * seat view's state.
 */
class DecorDynamicLayerEvent(override val action: EventAction) : StatisticsEvent("decor_dynamic_layer") {

    enum class Action(override val value: String) : EventAction {
        ADD_VIEW("addView")
    }

    val errorMsg = EventParam("error_msg")
    val extraInfo = EventParam("extra_info")
}
