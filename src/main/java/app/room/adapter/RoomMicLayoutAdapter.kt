/*
 * Shows selectable microphone-layout options, each with a fixed background, an icon and a seat
 * label chosen from the item's layout mode, plus a status badge. onBindViewHolder binds the item
 * and wires the row click to the listener. The holder picks the mode-specific resources and then
 * either the "using" badge or, through bindThemeUseState, the "use" badge. Both badge states keep
 * the badge visible and set its text white, so the two states differ only in background, left icon
 * and wording.
 */
package app.room.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.MicModeSelectBinding
import app.view.ResourceUtils
import com.lanlatix.frame.util.setLeftDrawable
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.room.data.RoomMicLayoutItemData
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.R
import garnezo.RoomMicLayoutClickListener

class RoomMicLayoutAdapter(private val listener: RoomMicLayoutClickListener) :
    ItemViewBinder<RoomMicLayoutItemData, RoomMicLayoutAdapter.RoomMicLayoutViewHolder>() {

    /**
     * The listener is reattached on each bind so a recycled row reports its current item.
     */
    override fun onBindViewHolder(holder: RoomMicLayoutViewHolder, item: RoomMicLayoutItemData) {
        holder.bindItem(item)
        holder.binding.root.setOnClickListener {
            listener.onRoomMicLayoutItemClick(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomMicLayoutViewHolder {
        val binding = MicModeSelectBinding.inflate(inflater, parent, false)
        return RoomMicLayoutViewHolder(binding)
    }

    inner class RoomMicLayoutViewHolder(binding: MicModeSelectBinding) :
        BindingViewHolder<MicModeSelectBinding>(binding) {
        fun bindItem(item: RoomMicLayoutItemData) {
            binding.ivBg.setActualImageResource(R.drawable.room_mic_select_bg)

            // The icon and label resources carry a count one higher than the mode's own name. For
            // example, ROOM_MIC_12_LAYOUT maps to the 13 icon and the 13-people string, and
            // ROOM_MIC_8_LAYOUT maps to the 9 ones.
            when (item.layout) {
                RoomMicMode.ROOM_MIC_12_LAYOUT -> {
                    binding.ivMicPeople.setImageResource(R.drawable.room_mic_13_ic)
                    binding.tvPeople.text = ResourceUtils.getString(R.string.room_13_people)
                }
                RoomMicMode.ROOM_MIC_8_LAYOUT -> {
                    binding.ivMicPeople.setImageResource(R.drawable.room_mic_9_ic)
                    binding.tvPeople.text = ResourceUtils.getString(R.string.room_9_people)
                }
                RoomMicMode.ROOM_MIC_15_LAYOUT -> {
                    binding.ivMicPeople.setImageResource(R.drawable.room_mic_16_ic)
                    binding.tvPeople.text = ResourceUtils.getString(R.string.room_16_people)
                }
                RoomMicMode.ROOM_MIC_20_LAYOUT -> {
                    binding.ivMicPeople.setImageResource(R.drawable.room_mic_21_ic)
                    // This mode uses a formatted string with 21 passed as the argument, rather
                    // than a dedicated per-count string like the other counted modes.
                    binding.tvPeople.text = ResourceUtils.getString(R.string.room_multi_people,21)
                }
                RoomMicMode.ROOM_MIC_WEDDING_ROOM ->{
                    binding.ivMicPeople.setImageResource(R.drawable.room_mic_wedding_bg)
                    binding.tvPeople.text = ResourceUtils.getString(R.string.room_wedding_mic_room)
                }
                else -> {}
            }

            // The selected state adds a left drawable to the status text. The unselected path must
            // clear it, because a recycled holder may still carry the icon from a previous
            // selected bind.
            if (item.selected) {
                binding.clUseStatus.visibility = View.VISIBLE
                binding.clUseStatus.setBackgroundResource(R.drawable.room_theme_using_bg)
                binding.tvUseStatus.setLeftDrawable(R.drawable.room_theme_using_left_ic)
                binding.tvUseStatus.text = ResourceUtils.getString(R.string.room_theme_using)
                binding.tvUseStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
            } else {
                bindThemeUseState(binding)
                binding.tvUseStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))

            }

        }
    }

    /**
     * Turns the badge into its unselected "use" state: it shows the badge, swaps the background,
     * removes all compound drawables and sets the text. The text colour is left to the caller.
     */
    private fun bindThemeUseState(binding: MicModeSelectBinding) {
        binding.clUseStatus.visibility = View.VISIBLE
        binding.clUseStatus.setBackgroundResource(R.drawable.room_theme_use_bg)
        binding.tvUseStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        binding.tvUseStatus.text = ResourceUtils.getString(R.string.room_theme_use)
    }
}
