package com.lanlatix.frame.room.service.impl

/**
 * The lifecycle phases of a host (the game engine tracks its host activity by them); declaration
 * order fixes each constant's ordinal.
 */
enum class LifecycleState {
    CREATE,
    RESUME,
    PAUSE,
    STOP,
    DESTROY,
}
