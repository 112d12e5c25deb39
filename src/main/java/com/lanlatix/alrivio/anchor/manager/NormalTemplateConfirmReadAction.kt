/*
 * Positive action for the confirmation: it forwards the chosen button to onMsgButtonClick, then
 * dismisses the outer dialog through the ref, skipping that if the ref is still null.
 */
package com.lanlatix.alrivio.anchor.manager

import com.lanlatix.frame.commonui.widget.CommonDialog
import kotlin.jvm.internal.Ref
import anchor.data.AnchorMessage
import anchor.data.AnchorMessageButton

internal fun AnchorManager.normalTemplateConfirmReadAction(
    messageBtn: AnchorMessageButton,
    message: AnchorMessage,
    dialog: Ref.ObjectRef<CommonDialog?>): () -> Unit {
    return {
        onMsgButtonClick(messageBtn, message)
        dialog.element?.dismissAllowingStateLoss()
    }
}
