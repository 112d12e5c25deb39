/*
 * Wraps a single cropped item in a one-element list for mediaCallback.
 */
package com.lanlatix.alrivio.imageselect.util

internal class CroppedMediaHandler : (MediaData) -> Unit {

    override fun invoke(mediaData: MediaData) {
        PickVisualMediaUtil.mediaCallback(listOf(mediaData))
    }

}
