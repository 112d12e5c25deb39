package com.lanlatix.alrivio.imageselect.model

/**
 * An image of the device's gallery as the picker lists it: its file path, its content uri and the
 * time it was taken. [isChecked] and [number] (its 1-based place in the selection order) are the
 * picker's selection state.
 */
data class ImageInfo(
    val filePath: String,
    val uri: String,
    val time: Long
) {
    var isChecked: Boolean = false
    var number: Int = 0
}
