package com.lanlatix.frame.room.service.impl

/**
 * Four lifecycle phases; declaration order fixes each constant's ordinal.
 */
enum class LifecycleState {
    CREATE,
    RESUME,
    PAUSE,
    DESTROY,
}
