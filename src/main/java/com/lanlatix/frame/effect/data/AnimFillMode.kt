package com.lanlatix.frame.effect.data

/** What an animation view shows once it stops: its last frame, its first frame, or nothing. */
enum class AnimFillMode {
    Forward,
    Backward,
    Clear,
}
