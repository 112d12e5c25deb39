package com.lanlatix.frame.effect.svga.data

/** Where an SVGA effect's path points: an asset ("ASSERT"), a file or a url. */
enum class PathType {
    ASSERT,
    FILE,
    URL,
}
