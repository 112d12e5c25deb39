/*
 * Builds a new ApplyOnMicGuide on every call from two fixed list-variant strings.
 */
package com.lanlatix.alrivio.room.operate

import room.guide.ApplyOnMicGuide

internal object ApplyOnMicListGuideProvider : () -> ApplyOnMicGuide {
    override fun invoke(): ApplyOnMicGuide =
        ApplyOnMicGuide("room_guide_apply_on_mic_list", "label_room_guide_apply_on_mic_list")
}
