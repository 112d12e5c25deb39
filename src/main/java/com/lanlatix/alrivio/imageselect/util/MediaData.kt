/*
 * Holds one picked media item: its uri, file path, type and source, plus a mutable extra string.
 */
package com.lanlatix.alrivio.imageselect.util

import android.net.Uri
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.imageselect.model.MediaType

data class MediaData(
    val uri: Uri?,
    val filePath: String?,
    val mediaType: MediaType,
    val source: String?
) {
    /**
     * This is declared outside the constructor, so it is left out of equals, hashCode, toString
     * and copy.
     */
    var extraInfo: String? = null

    val isVideo: Boolean
        get() = mediaType == MediaType.VIDEO

    /**
     * The MIME type is queried through the content resolver on every read. A null uri or a null
     * type gives false.
     */
    val isGif: Boolean
        get() = uri?.let {
            AppUtil.app.contentResolver.getType(it)
        } == "image/gif"
}
