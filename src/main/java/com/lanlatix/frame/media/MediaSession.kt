package com.lanlatix.frame.media

import com.lanlatix.frame.base.Resource

interface MediaSession {

    /**
     * The result is nullable, so callers must handle null as well as Resource outcomes.
     */
    suspend fun refreshConfig(): Resource<out Any>?

    fun getUserId(): Long?

    fun getConflictConfig(): MediaConflictConfig

    suspend fun leaveMedia(): Resource<out Any>?

    suspend fun checkPermission(): Boolean

}
