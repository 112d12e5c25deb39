/*
 * Lets the user reorder photos in the moment editor by long-press drag, while the add button
 * neither moves nor accepts drops. Each move over a photo is reported through
 * DragListener.onMoved, and the dragged item is faded and enlarged until released.
 * onSelectedChanged records the starting position, and clearView compares it with the final
 * position so onDragFinished fires only when the item ended somewhere else. The callback never
 * changes adapter.items itself, so reordering the data is left to the listener.
 */
package moment.edit

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.module.moment.data.MomentEditPhotoItemData

import momentbinding.MomentEditPhotoItemBinding

class PhotoDragCallback(
    private var listener: DragListener?,
    private var adapter: MultiTypeAdapter,
) : ItemTouchHelper.Callback() {

    /**
     * Adapter position at drag start, -1 when unset; clearView compares the final position against
     * it.
     */
    private var selectedPosition: Int = -1

    interface DragListener {
        fun onMoved(from: Int, to: Int)
        fun onDragFinished()
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // An out-of-range position or a non-photo item yields null, which gives no movement.
        val item = adapter.items.getOrNull(viewHolder.adapterPosition) as? MomentEditPhotoItemData
        return if (item == null || item.isAddBtn) {
            makeMovementFlags(0, 0)
        } else {
            // Drag is allowed in all four directions; swipe flags are 0, so swiping never starts.
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
        }
    }

    /**
     * Left empty because getMovementFlags returns no swipe directions.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val targetItem = adapter.items.getOrNull(target.bindingAdapterPosition) as? MomentEditPhotoItemData
        // Refusing the add button as a target keeps it in its slot, e.g. dragging a photo onto it
        // returns false and reports nothing.
        return if (targetItem == null || targetItem.isAddBtn) {
            false
        } else {
            // Only the two positions are passed on; moving the data and notifying the adapter
            // happen in the listener.
            listener?.onMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            true
        }
    }

    private fun liftItem(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder ?: return
        val itemView = MomentEditPhotoItemBinding.bind(viewHolder.itemView).root
        // Half alpha and 110% scale over 300 ms mark the item as lifted; restoreItem animates back
        // to 1.
        itemView.animate().alpha(0.5f).scaleX(1.1f).scaleY(1.1f).setDuration(300).start()
    }

    private fun restoreItem(viewHolder: RecyclerView.ViewHolder) {
        val itemView = MomentEditPhotoItemBinding.bind(viewHolder.itemView).root
        itemView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).start()
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            liftItem(viewHolder)
            // A null holder falls back to -1.
            selectedPosition = viewHolder?.bindingAdapterPosition ?: -1
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.isClickable = true
        restoreItem(viewHolder)
        // Example: a photo picked up at 1 and dropped at 3 reports onDragFinished; dropped back at
        // 1, it does not.
        if (viewHolder.bindingAdapterPosition != selectedPosition) {
            listener?.onDragFinished()
        }
    }
}
