package com.lanlatix.alrivio.module.follow.data

/**
 * What the follow or fans list shows in place of items: an empty list of either kind, or a
 * failed load.
 */
enum class RelationEmptyErrorType {
    FollowEmpty,
    FansEmpty,
    NetError
}
