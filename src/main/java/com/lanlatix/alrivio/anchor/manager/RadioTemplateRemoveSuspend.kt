/*
 * Calls removeAnchorMessage with the message's id and type.
 */
package com.lanlatix.alrivio.anchor.manager

import anchor.data.AnchorMessage

internal suspend fun AnchorManager.radioTemplateRemoveSuspend(message: AnchorMessage){
    removeAnchorMessage(message.messageId, message.messageType)
}
