/*
 * Room component that shows or hides the chat AI entry from an enabled flag held by the operation
 * module's activity view model. load() observes the result of checkEnable() and observeViewModel()
 * observes observeEnable(); both pass each value to setChatAIVisible, which shows or hides the
 * lazily built dynamic view.
 */
package com.lanlatix.alrivio.room.chat.ai

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.frame.base.createLazy

class RoomChatAIComp(lifecycleOwner: LifecycleOwner, dynamicLayers: DynamicLayers<*, *>) :
    BaseRoomComp(lifecycleOwner) {

    val dynamicLayers: DynamicLayers<*, *> = dynamicLayers

    val chatView: IDynamicView<ChatAIView> by createLazy {
        ChatAIDynamicView(this, dynamicLayers, R.id.id_chat_room_chat_ai_view)
    }

    /**
     * Can be null; the safe calls in load and observeViewModel then observe nothing, so the entry
     * is never shown or hidden.
     */
    private val chatAIViewModel by createLazy {
        OperationModule.instance.getActivityViewModel(viewModelStoreOwner)
    }

    override fun load() {
        chatAIViewModel?.checkEnable()?.observe(lifecycleOwner) {
            setChatAIVisible(it)
        }
    }

    override fun observeViewModel() {
        chatAIViewModel?.observeEnable()?.observe(lifecycleOwner) { visible ->
            setChatAIVisible(visible)
        }
    }

    private fun setChatAIVisible(visible: Boolean) {
        if (visible) {
            chatView.show()
        } else {
            chatView.hide()
        }
    }
}
