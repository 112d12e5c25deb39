package drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragSortCallback(
    var isDragEnabled: (() -> Boolean)? = null,
    var listener: DragListener? = null
) : ItemTouchHelper.Callback() {
    /**
     * Stays NO_POSITION until a drag starts.
     */
    private var dragStartPosition = RecyclerView.NO_POSITION

    /**
     * Listener for drag events
     */
    interface DragListener{
        /**
         * Called when a drag operation starts
         */
        fun onDragStarted()
        /**
         * Called when a drag ends and the item's position differs from where the drag started
         */
        fun onDragCancelled()
        /**
         * Called when a drag ends and the item's position equals where the drag started
         */
        fun onDragCompleted()
        /**
         * Indicates dragging in progress
         */
        fun onMoved(fromPosition: Int, toPosition: Int)
    }

    override fun isLongPressDragEnabled(): Boolean {
        // A null predicate means long-press drag is on.
        return isDragEnabled?.invoke() ?: true
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Swipe flags are 0, so onSwiped is never triggered.
        return makeMovementFlags(  //允许上下左右拖动，不支持滑动
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Positions may be NO_POSITION if a holder is not bound.
        listener?.onMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true accepts the move, so the adapter is expected to reorder its data.
        return true //处理移动事件
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // 忽略滑动手势
    }

    /**
     * 这个方法会在用户开始拖动或结束拖动时调用
     * ItemTouchHelper.ACTION_STATE_DRAG定义了当前状态是项正在被拖动
     * */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        //开始拖动时记录起始位置并通知监听器
        val isDrag = (actionState == ItemTouchHelper.ACTION_STATE_DRAG)
        // Only the drag start is handled here; the end is handled in clearView.
        if (isDrag) {
            // A null holder records NO_POSITION.
            dragStartPosition = viewHolder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
            listener?.onDragStarted()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Restores clickability after the drag ends.
        viewHolder.itemView.isClickable = true
        // A different end position calls onDragCancelled, and the same position calls
        // onDragCompleted.
        if(viewHolder.bindingAdapterPosition != dragStartPosition){
            listener?.onDragCancelled()
        }else{
            listener?.onDragCompleted()
        }
    }
}
