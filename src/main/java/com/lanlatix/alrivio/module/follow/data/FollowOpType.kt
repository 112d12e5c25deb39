package com.lanlatix.alrivio.module.follow.data

/**
 * Follow and unfollow share one endpoint; [op] tells the server which one is meant.
 */
enum class FollowOpType(val op: Int) {
    FOLLOW(1),
    UN_FOLLOW(2)
}
