/*
 * Layout for the chat AI entry; on construction it sets its tag from a string resource and loads
 * the robot animation asset.
 */
package com.lanlatix.alrivio.room.chat.ai

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.RoomChatAiEntryBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.room.R

class ChatAIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Passing this as the parent attaches the inflated layout directly to this view.
     */
    val viewBinding: RoomChatAiEntryBinding = RoomChatAiEntryBinding.inflate(LayoutInflater.from(context), this)

    init {
        tag = ResourceUtils.getString(R.string.tag_room_chat_ai)
        viewBinding.animView.setAsset("lama_chat_ai_robot.tcmp4")
    }
}
