/*
 * Turns an already inflated view into a FragmentChatMessageBinding through the generated bind
 * method, with no inflation of its own.
 */
package com.lanlatix.alrivio.room.chat

import android.view.View
import app.room.binding.FragmentChatMessageBinding

internal object BindChatMessageBinding : (View) -> FragmentChatMessageBinding {

    override fun invoke(view: View): FragmentChatMessageBinding {
        return FragmentChatMessageBinding.bind(view)
    }
}
