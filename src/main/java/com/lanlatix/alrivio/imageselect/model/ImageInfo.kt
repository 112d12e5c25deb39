package com.lanlatix.alrivio.imageselect.model

/**
 * An image of the gallery.
 */
class ImageInfo(
    filePath: String,
    uri: String,
    time: Long
) : MediaInfo(filePath, uri, time)
