/*
 * Forwards the given list unchanged to PickVisualMediaUtil.mediaCallback when invoked.
 */
package com.lanlatix.alrivio.imageselect.util

internal class PickedMediaListHandlerAlt : (List<MediaData>) -> Unit {

    override fun invoke(list: List<MediaData>) {
        PickVisualMediaUtil.mediaCallback(list)
    }

}
