/*
 * Wires up the floating chat AI entry once its view exists: the close button hides the view, a tap
 * anywhere else on it opens the session list dialog found through the router, and the view can be
 * dragged.
 */
package com.lanlatix.alrivio.room.chat.ai

import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.commonui.util.DragViewUtil

class ChatAIDynamicView(
    private val comp: RoomChatAIComp,
    layers: DynamicLayers<*, *>,
    layerId: Int
): IDynamicView<ChatAIView>(layers, layerId) {

    override fun onViewCreated(view: ChatAIView) {
        view.viewBinding.closeBtn.setOnClickListener { onCloseClicked(view) }
        view.setOnClickListener { onHistoryClicked(comp) }
        DragViewUtil.makeDraggable(view)
    }

    private fun onCloseClicked(view: ChatAIView) {
        view.gone()
    }

    private fun onHistoryClicked(comp: RoomChatAIComp) {
        // If the router returns null, the safe call skips it and the tap does nothing.
        val base = Router.getFragment("/chat_ai_session_list") as BaseDialogFragment?
        base?.show(comp.fragmentManager)
    }
}
