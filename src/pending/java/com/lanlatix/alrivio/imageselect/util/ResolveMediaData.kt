/*
 * Builds a MediaData for a uri, using realPath when given and otherwise resolving a path. It is
 * tagged with the current sourceTag and delivered to onResult on the main dispatcher.
 */
package com.lanlatix.alrivio.imageselect.util

import android.content.Context
import android.net.Uri
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.imageselect.model.MediaType
import kotlinx.coroutines.withContext

internal suspend fun Context.resolveMediaData(realPath: String?, uri: Uri, onResult: (MediaData) -> Unit) {
    val filePath = realPath ?: PickVisualMediaUtil.resolveFilePath(this, uri)
    val mediaType: MediaType = PickVisualMediaUtil.resolveMediaType(this, uri)
    val mediaData = MediaData(
        uri = uri,
        filePath = filePath,
        mediaType = mediaType,
        sourceTag = PickVisualMediaUtil.tag
    )
    // Only GIFs get extraInfo, set to the resolved file name; other types keep whatever MediaData
    // sets by default.
    if (mediaData.isGif) {
        val fileName = PickVisualMediaUtil.resolveFileName(this, uri)
        mediaData.extraInfo = fileName
    }
    withContext(Dispatcher.main()) {
        onResult(mediaData)
    }
}
