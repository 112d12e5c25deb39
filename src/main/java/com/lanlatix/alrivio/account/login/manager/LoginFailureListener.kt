/*
 * Turns a Play services task failure into a resumed coroutine that carries a Resource.Failure. It
 * is paired with a success callback that resumes the same kind of continuation.
 */
package com.lanlatix.alrivio.account.login.manager

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import kotlin.coroutines.resume

class LoginFailureListener(private val continuation: CancellableContinuation<Resource<Any>>) : OnFailureListener {

    override fun onFailure(it: Exception) {
        // The isActive check skips a continuation that is already cancelled or resumed, because a
        // second resume throws. A null message becomes an empty string.
        if (continuation.isActive) {
            continuation.resume(Resource.Failure(DownloadError(it.localizedMessage ?: "")))
        }
    }
}
