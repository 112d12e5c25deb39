package com.lanlatix.frame.commonui.recycleview.adapter

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes the differ's updates on to [adapter]. Without [detectMoves] a moved item is shown as
 * removed from its old place and inserted at its new one, with no move animation.
 */
class AdapterListUpdateCallback(
    private val adapter: RecyclerView.Adapter<*>,
    private val detectMoves: Boolean,
) : ListUpdateCallback {

    override fun onInserted(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.notifyItemRangeRemoved(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        if (detectMoves) {
            adapter.notifyItemMoved(fromPosition, toPosition)
        } else {
            adapter.notifyItemRemoved(fromPosition)
            adapter.notifyItemInserted(toPosition)
        }
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position, count, payload)
    }
}
