/*
 * Listener action telling a MediaUserListener whether a user's video is available.
 */
package com.lanlatix.frame.media


private class UserVideoAvailableAction(
    private val userId: String,
    private val available: Boolean
) : (MediaUserListener) -> Unit {
    override fun invoke(it: MediaUserListener) {
        it.onUserVideoAvailable(userId, available)
    }

}
