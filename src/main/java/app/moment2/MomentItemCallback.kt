package app.moment2

import android.view.View
import moment2.MomentReplyItem

/**
 * A tap on a comment row hands over its item; a long press its view and position.
 */
interface MomentItemCallback {
    fun onItemBind(item: MomentReplyItem)

    fun onItemClick(view: View, position: Int)
}
