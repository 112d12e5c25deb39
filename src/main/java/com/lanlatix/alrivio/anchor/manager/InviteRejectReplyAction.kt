/*
 * Sends the reject reply for the message, then dismisses the invitation dialog returned by the
 * provider, if there is one.
 */
package com.lanlatix.alrivio.anchor.manager

import anchor.data.AnchorMessage
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode

internal class InviteRejectReplyAction(
    private val manager: AnchorManager,
    private val message: AnchorMessage,
    private val dialogProvider: () -> CommonDialog?
) : () -> Unit {
    override fun invoke() {
        manager.launchReplayAnchorMessage(message, AnchorMessageReplyCode.REPLY_REJECT)
        // dismissAllowingStateLoss lets the dismissal go through even after the host has saved its
        // state.
        dialogProvider()?.dismissAllowingStateLoss()
    }
}
