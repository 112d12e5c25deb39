package com.lanlatix.alrivio.imageselect.model

/**
 * A video of the gallery, with its length in milliseconds and its size in bytes.
 */
class VideoInfo(
    filePath: String,
    uri: String,
    time: Long,
    val duration: Int,
    val size: Long
) : MediaInfo(filePath, uri, time)
