/*
 * Exposes one FollowManager as the shared FollowService, created lazily on first access.
 */
package com.lanlatix.alrivio.follow.manager

val followManager: FollowService by lazy { FollowManager() }
