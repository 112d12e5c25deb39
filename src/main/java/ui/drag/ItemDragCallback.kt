/*
 * Drives long-press drag reordering of profile photo items through ItemTouchHelper. Items can be
 * dragged in four directions except the add button, and onMove refuses to move onto it. Each
 * accepted move goes to DragListener.onMoved. Lifting an item fades and enlarges it, then shows
 * the selected background. clearView reverses this and reports onItemDropped when the item ends
 * somewhere other than where it was picked up. Swiping is disabled.
 */
package ui.drag

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.profile.data.ProfileEditPhotoItemData
import com.drakeet.multitype.MultiTypeAdapter
import profile.binding.ProfileEditPhotoBinding

class ItemDragCallback(
    var listener: DragListener?,
    private val adapter: MultiTypeAdapter
): ItemTouchHelper.Callback() {

    /**
     * Adapter position at drag start, or -1 when none is recorded; compared in clearView.
     */
    private var selectedPosition = -1

    companion object {
        private fun applyLiftedState(photoBinding: ProfileEditPhotoBinding) {
            photoBinding.selectedBg.visibility = View.VISIBLE
            photoBinding.deleteIcon.visibility = View.GONE
        }

        private fun applyDroppedState(photoBinding: ProfileEditPhotoBinding) {
            photoBinding.selectedBg.visibility = View.GONE
            photoBinding.deleteIcon.visibility = View.VISIBLE
        }
    }

    // 获取元素的长按响应事件使能标识
    override fun isLongPressDragEnabled(): Boolean {
        // 元素长按使能，可支持长按进行拖动
        return true
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // 上、下、左、右的拖拽用支持
        val itemDataAtPosition =
            adapter.items.getOrNull(viewHolder.adapterPosition) as? ProfileEditPhotoItemData
        // 如果当前项是添加按钮，则禁用拖拽
        if (itemDataAtPosition?.isAddBtn == true) {
            // Neither drag nor swipe flags, so the add button cannot be picked up; a failed cast
            // or an out-of-range position falls through and stays draggable.
            return makeMovementFlags(0, 0)
        }
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // 拖拽
        return makeMovementFlags(dragFlags, 0)
    }

    /**
     * 拖拽元素的移动处理
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // 1. 找到当前拖拽元素的适配器的位置
        val fromPosition = viewHolder.bindingAdapterPosition
        // 2. 找到当前目标元素的适配器的位置
        val toPosition = target.bindingAdapterPosition

        val targetItemData =
            adapter.items.getOrNull(target.bindingAdapterPosition) as? ProfileEditPhotoItemData
        // 如果目标位置是添加按钮，则取消拖拽
        if (targetItemData?.isAddBtn == true) {
            // The listener is not told, and the dragged item stays in place.
            return false // 返回false表示不处理此次移动
        }
        // Returning true tells ItemTouchHelper the item now sits at toPosition, so the listener is
        // expected to move it in the adapter data.
        listener?.onMoved(fromPosition, toPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only the start of a drag is handled; when the drag ends, selectedPosition keeps its
        // value until the next drag.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            animateLift(viewHolder)
            selectedPosition = viewHolder?.bindingAdapterPosition ?: -1
        }
    }

    private fun animateLift(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.let { holder ->
            val photoBinding = ProfileEditPhotoBinding.bind(holder.itemView)
            // Animates over 300 ms to half alpha and 1.1 scale; the selected background appears
            // only when the animation ends.
            photoBinding.root.animate()
                .alpha(0.5f)
                .scaleX(1.1f)
                .scaleY(1.1f)
                .setDuration(300)
                .withEndAction {
                    applyLiftedState(photoBinding)
                }
                .start()
        }
    }

    private fun animateDrop(viewHolder: RecyclerView.ViewHolder) {
        val photoBinding = ProfileEditPhotoBinding.bind(viewHolder.itemView)
        photoBinding.root.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .withEndAction {
                applyDroppedState(photoBinding)
            }
            .start()
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.isClickable = true
        animateDrop(viewHolder)
        // Example: picked up at 2 and dropped at 0 reports a drop; dropped back at 2 reports
        // nothing, even if it passed other positions.
        if (viewHolder.bindingAdapterPosition != selectedPosition) {
            listener?.onItemDropped()
        }
    }

    /**
     * 左右滑动
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    /**
     * onMoved fires for each swap step during a drag, and onItemDropped fires once when a drag
     * ends at a new position.
     */
    interface DragListener {
        fun onMoved(startPosition: Int, endPosition: Int)

        fun onItemDropped()
    }
}
