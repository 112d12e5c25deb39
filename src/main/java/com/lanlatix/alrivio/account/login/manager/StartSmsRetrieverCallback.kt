/*
 * Resumes a waiting coroutine with Resource.Success when the SMS retriever task succeeds.
 */
package com.lanlatix.alrivio.account.login.manager

import kotlinx.coroutines.CancellableContinuation
import com.lanlatix.frame.base.Resource
import kotlin.coroutines.resume

private class StartSmsRetrieverCallback(private val continuation: CancellableContinuation<Resource<Any>>) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        // This guard skips a continuation that is already cancelled or resumed, so a late callback
        // cannot resume it twice.
        if (continuation.isActive) {
            continuation.resume(Resource.Success(Any()))
        }
    }
}
