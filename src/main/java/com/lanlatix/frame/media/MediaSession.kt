package com.lanlatix.frame.media

import com.lanlatix.frame.base.Resource as Resource2

interface MediaSession {

    /**
     * The result is nullable, so callers must handle null as well as Resource2 outcomes.
     */
    suspend fun refreshConfig(): Resource2<out Any>?

    fun getUserId(): Long?

    fun getConflictConfig(): MediaConflictConfig

    suspend fun leaveMedia(): Resource2<out Any>?

    suspend fun checkPermission(): Boolean

}
