/*
 * Builds a new ApplyOnMicGuide from two fixed strings each time it is invoked.
 */
package com.lanlatix.alrivio.room.operate

import room.guide.ApplyOnMicGuide

internal object ApplyOnMicGuideProvider : () -> ApplyOnMicGuide {
    override fun invoke(): ApplyOnMicGuide =
        ApplyOnMicGuide("room_guide_apply_on_mic", "label_room_guide_apply_on_mic")
}
