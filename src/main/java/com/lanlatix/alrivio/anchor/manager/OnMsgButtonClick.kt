/*
 * Handles a tap on a message button: posts the button's action to its URL, then replies to the
 * message as read.
 */
package com.lanlatix.alrivio.anchor.manager

import anchor.data.AnchorMessage
import anchor.data.AnchorMessageButton
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

private suspend fun AnchorManager.onMsgButtonClick(
    msgBtn: AnchorMessageButton,
    message: AnchorMessage
) {
    // A null buttonActionBody yields a null body, so postAction receives null.
    val body = msgBtn.buttonActionBody?.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    this.anchorHttpService.postAction(msgBtn.buttonActionUrl, body)
    // Runs only after postAction returns, so an exception thrown there skips the read reply.
    launchReplayAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ)
}
