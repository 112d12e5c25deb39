/*
 * Extracts a chat bubble URL from a decoration lookup result and passes it on. Nothing is called
 * on a non-success result, on a decoration that is not a ChatBubbleDecor, or on a null url.
 */
package com.lanlatix.alrivio.room.chat

import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.alrivio.module.profile.decorate.data.ChatBubbleDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.frame.base.Resource

class MsgBubbleUrlCallback(
    private val callback: (String) -> Unit
) : (Resource<DecorItem>) -> Unit {

    override fun invoke(result: Resource<DecorItem>) {
        if (result.isSuccess()) {
            ((result as Resource.Success).value as? ChatBubbleDecor)?.url?.let { callback(it) }
        }
    }
}
