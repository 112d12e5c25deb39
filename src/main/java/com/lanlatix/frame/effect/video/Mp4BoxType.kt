package com.lanlatix.frame.effect.video

/** Top-level mp4 boxes that tell which player an effect mp4 is for, by their four-letter type. */
enum class Mp4BoxType(val boxName: String) {
    /** Tencent VAP: the "vapc" box holds the movie's JSON config. */
    VAP("vapc"),

    /** Tencent TC effect. */
    TC("tcef"),
}
