/*
 * Confirm handler: sets the shared flag to true, then calls updateApplyOnMicStatus on the
 * controller with NotApplied.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.ApplyOnMicStatus
import kotlin.jvm.internal.Ref

internal class ConfirmCancelApplyOnMicConfirmAction(
    private val clickConfirm: Ref.BooleanRef,
    private val controller: WPSeatController
) : () -> Unit {
    override fun invoke() {
        clickConfirm.element = true
        controller.updateApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
    }
}
