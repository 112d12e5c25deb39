/*
 * Pairs a media item with a flag for whether same-type media conflict.
 */
package com.lanlatix.frame.media

data class MediaConflictConfig(val mediaInfo: MediaInfo2, val sameTypeConflict: Boolean)
