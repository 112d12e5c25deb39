package com.lanlatix.alrivio.imageselect.util

/**
 * What a picked image is for; it decides whether a GIF may be used: [level] is the SVIP level the
 * user needs for that (see MediaPicker.canUseScenario). [type] is the scenario as the image-select
 * request carries it.
 */
enum class MediaPickerScenario(val type: String, val level: Int) {
    OTHER("other", 0),
    AVATAR("avatar", 1),
    PROFILE_PAGE_BG("profile_page_bg", 0)
}
