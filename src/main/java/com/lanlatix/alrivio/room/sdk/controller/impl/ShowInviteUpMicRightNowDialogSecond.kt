/*
 * Zero-argument action that sets the controller's apply-on-mic status to Handled each time it is
 * invoked.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.ApplyOnMicStatus

internal class ShowInviteUpMicRightNowDialogSecond(
    private val controller: WPSeatController
) : () -> Unit {

    override fun invoke() {
        controller.updateApplyOnMicStatus(ApplyOnMicStatus.Handled)
    }

}
