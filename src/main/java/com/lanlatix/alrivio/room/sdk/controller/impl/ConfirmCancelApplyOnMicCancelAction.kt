/*
 * Cancel handler: records through the shared flag that the user declined.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import kotlin.jvm.internal.Ref

internal class ConfirmCancelApplyOnMicCancelAction(
    private val clickConfirm: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        clickConfirm.element = false
    }
}
