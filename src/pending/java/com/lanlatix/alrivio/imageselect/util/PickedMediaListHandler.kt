/*
 * Passes a picked list unchanged to the shared media callback.
 */
package com.lanlatix.alrivio.imageselect.util

internal class PickedMediaListHandler : (List<MediaData>) -> Unit {

    override fun invoke(mediaList: List<MediaData>) {
        PickVisualMediaUtil.mediaCallback(mediaList)
    }

}
