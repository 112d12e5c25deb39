/*
 * Builds a MediaSession that answers every call without doing work, for use when a module's own
 * session is not set up: it reports no user id and denies permission.
 */
package com.lanlatix.alrivio.media

import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.frame.base.Resource

/**
 * module级别的service未初始化时，提供默认实现
 */
fun createUninitialized(): MediaSession {
    return object : MediaSession {
        override fun getUserId(): Long? = null

        /**
         * Both refreshConfig and leaveMedia fail at once with the not-initialized error and do no work.
         */
        override suspend fun refreshConfig(): Resource<Any> {
            return Resource.Failure(AABModuleNotInitError())
        }

        override fun getConflictConfig(): MediaConflictConfig {
            // The conflict config uses type UNKNOWN, an empty info string and sameTypeConflict
            // false.
            return MediaConflictConfig(MediaInfo2(MediaType.UNKNOWN.type, ""), false)
        }

        override suspend fun leaveMedia(): Resource<Any> {
            return Resource.Failure(AABModuleNotInitError())
        }

        override suspend fun checkPermission(): Boolean {
            return false
        }
    }
}
