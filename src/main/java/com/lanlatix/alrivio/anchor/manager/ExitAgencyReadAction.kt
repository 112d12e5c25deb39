/*
 * Sends a read reply for the anchor message through the manager when invoked; the exit-agency
 * dialog uses it as its positive action.
 */
package com.lanlatix.alrivio.anchor.manager

import anchor.data.AnchorMessage
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode

internal class ExitAgencyReadAction(
    private val manager: AnchorManager,
    private val message: AnchorMessage
) : () -> Unit {
    override fun invoke() {
        manager.launchReplayAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ)
    }
}
