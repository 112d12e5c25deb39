/*
 * Builds a lambda that launches a REPLY_READ reply for the message and then dismisses the dialog
 * held in the ref. Dismissing with state loss allowed avoids a throw after the activity state is
 * saved.
 */
package com.lanlatix.alrivio.anchor.manager

import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import kotlin.jvm.internal.Ref
import anchor.data.AnchorMessage

internal fun AnchorManager.normalTemplateReadAction(
    message: AnchorMessage,
    dialog: Ref.ObjectRef<CommonDialog?>) :() -> Unit {
    return {
        launchReplayAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ)
        dialog.element?.dismissAllowingStateLoss()
    }
}
