/*
 * Returns a submit action for a radio-list message. It finds the checked item's index in the
 * adapter and uses it to pick the matching button, so items and buttons must share order and
 * length.
 */
package com.lanlatix.alrivio.anchor.manager

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import kotlinx.coroutines.launch
import anchor.data.AnchorMessage
import anchor.data.AnchorMessageButton
import app.checklist.DialogCheckItem

internal fun AnchorManager.radioTemplateCheck(
    adapter: MultiTypeListAdapter<DialogCheckItem>,
    buttons: List<AnchorMessageButton>,
    message: AnchorMessage): () -> Unit {
    return {
        var checkedIndex = -1
        // A later checked item overwrites an earlier one. For items [unchecked, checked, checked],
        // checkedIndex ends at 2.
        adapter.items.forEachIndexed { id, check ->
            if ((check as? DialogCheckItem)?.checked == true) {
                checkedIndex = id
            }
        }
        //没有选中任何项时，移除该消息
        if (checkedIndex == -1) {
            // The removal runs as a coroutine in AnchorManager's own scope.
            launch {
                radioTemplateRemoveSuspend(message)
            }
        } else {
            val messageBtn = buttons[checkedIndex]
            onMsgButtonClick(messageBtn, message)
        }
    }
}
