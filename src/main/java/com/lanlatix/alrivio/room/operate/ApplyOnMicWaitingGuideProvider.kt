/*
 * Builds a new ApplyOnMicGuide on every call from two fixed waiting-variant strings.
 */
package com.lanlatix.alrivio.room.operate

import room.guide.ApplyOnMicGuide

internal object ApplyOnMicWaitingGuideProvider : () -> ApplyOnMicGuide {
    override fun invoke(): ApplyOnMicGuide =
        ApplyOnMicGuide("room_guide_apply_on_mic_waiting", "label_room_guide_apply_on_mic_waiting")
}
