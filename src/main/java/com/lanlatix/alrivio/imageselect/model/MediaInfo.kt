package com.lanlatix.alrivio.imageselect.model

/**
 * A picture or video of the device's gallery as the picker lists it: its file path, its content uri
 * and when the file was last modified. [isChecked] and [number] (its 1-based place in the selection
 * order) are the picker's selection state.
 */
abstract class MediaInfo(
    val filePath: String,
    val uri: String,
    val lastUpdateTime: Long
) {
    var isChecked: Boolean = false
    var number: Int = 0
}
