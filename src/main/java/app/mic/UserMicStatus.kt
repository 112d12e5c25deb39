/*
 * Pairs a user id and a list index with that user's microphone status.
 */
package app.mic

import com.lanlatix.alrivio.zalvovo.data.MicStatus

data class UserMicStatus(
    val index: Int,
    val uid: Long,
    val micStatus: MicStatus,
)
