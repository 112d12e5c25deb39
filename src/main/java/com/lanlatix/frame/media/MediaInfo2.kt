/*
 * Value type pairing an integer media type with a name.
 */
package com.lanlatix.frame.media

data class MediaInfo2(val mediaType: Int, val mediaName: String) {
    override fun toString(): String = "MediaInfo(mediaType=$mediaType, mediaName=$mediaName)"
}
