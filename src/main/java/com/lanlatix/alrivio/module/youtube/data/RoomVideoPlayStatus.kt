package com.lanlatix.alrivio.module.youtube.data

/**
 * The play state of a video room's video, as YoutubeVideoInfo.videoStatus carries it between the
 * room's members (values CHOSEN; 0, the empty info's status, is none of them).
 */
enum class RoomVideoPlayStatus(val status: Int) {
    PLAYING(1),
    PAUSE(2),
    STOP(3)
}
