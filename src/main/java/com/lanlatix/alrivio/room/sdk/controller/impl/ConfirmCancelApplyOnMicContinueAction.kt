/*
 * Resumes the suspended caller with the shared confirm flag's current value, so the confirm or
 * cancel action must already have set it.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class ConfirmCancelApplyOnMicContinueAction(
    private val continuation: CancellableContinuation<Boolean>,
    private val clickConfirm: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        // Resumes only if the continuation is still active, skipping it after cancellation or an
        // earlier resume.
        if (continuation.isActive) {
            continuation.resume(clickConfirm.element)
        }
    }
}
