package com.lanlatix.frame.router

import com.lanlatix.alrivio.emotion.panel.EmotionPanelFragment

/**
 * "/emotion": the emotion panel, opened by the room chat input (embedded), the gift panel's
 * emotion progress and the room's bottom bar (as a bottom sheet).
 */
class RouterInit_module_emotion : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/emotion"] = EmotionPanelFragment::class.java
    }
}
