/*
 * Binds party entrance cells in the play center list. A cell without activity tool data shows a
 * built-in icon and title chosen by party type. A cell with that data shows its remote icon and
 * name, with the title dimmed when the tool is disabled. Each bind also resets the cell width from
 * the shared PlayCenterGameAdapter calculation and wires the click to the listener. Lucky number
 * cells may also get a setting button that opens a bottom dialog keyed by the room owner uid.
 */
package playcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.RoomActivityToolEntranceBinding
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyType
import listener.PlayCenterGameEntranceListener
import app.view.ResourceUtils
import playcenterres.PlayCenterResources

internal class PartyEntranceAdapter(private val listener: PlayCenterGameEntranceListener) :
    ItemViewBinder<RoomPlayCenterPartyEntrance, PartyEntranceAdapter.PartyEntranceHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PartyEntranceHolder {
        val binding = RoomActivityToolEntranceBinding.inflate(inflater, parent, false)
        return PartyEntranceHolder(binding)
    }

    override fun onBindViewHolder(holder: PartyEntranceHolder, item: RoomPlayCenterPartyEntrance) {
        holder.bindEntrance(item)
        // 重置入口布局的宽度
        val layoutParams = holder.binding.root.layoutParams
        // Every bind overwrites the inflated width so party cells match the computed grid width;
        // toInt truncates, so 87.9 becomes 87.
        layoutParams.width = PlayCenterGameAdapter.calculateItemWidth().toInt()
        holder.binding.root.layoutParams = layoutParams
        holder.binding.root.setOnClickListener {
            val data = item.activityToolData
            // Built-in entrances with no activity tool data are always clickable.
            if (data == null) {
                listener.onEntranceClick(item)
                return@setOnClickListener
            }
            // A disabled activity tool ignores the click, matching the 0.5 alpha title set in
            // bindEntrance.
            if (!data.enable) return@setOnClickListener
            listener.onEntranceClick(item)
        }

        // Non-lucky-number types hide the setting button so a recycled view that showed it does
        // not keep it.
        when (item.type) {
            RoomPlayCenterPartyType.LUCKY_NUMBER -> {
                val showSettingEntrance = listener.showLuckyNumberSetting()
                if (showSettingEntrance) {
                    holder.binding.tvSetting.visible()
                    holder.binding.tvSetting.setOnClickListener {
                        listener.showBottomDialog("/game/lucky_number_setting", Bundle().apply {
                            // The owner uid falls back to 0 when it is null.
                            putLong("extra_room_id", RoomModule.getOwnerUid() ?: 0L)
                        })
                    }
                } else {
                    holder.binding.tvSetting.gone()
                }
            }
            else -> holder.binding.tvSetting.gone()
        }
    }

    inner class PartyEntranceHolder(binding: RoomActivityToolEntranceBinding) :
        BindingViewHolder<RoomActivityToolEntranceBinding>(binding) {
        fun bindEntrance(data: RoomPlayCenterPartyEntrance) {
            // Both branches set visibility because holders are recycled between items.
            if (data.showNewTag) {
                binding.clNew.visible()
            } else {
                binding.clNew.gone()
            }
            val activityToolData = data.activityToolData
            if (activityToolData == null) {
                binding.ivEntrance.setActualImageResource(PlayCenterResources.getPartyIconRes(data.type))
                // Alpha is reset to 1 because a recycled holder may still be dimmed from a
                // disabled activity tool.
                binding.tvEntrance.alpha = 1.0f
                binding.tvEntrance.text = ResourceUtils.getString(PlayCenterResources.getPartyTitleRes(data.type))
                return
            }
            binding.ivEntrance.setImageUrl(activityToolData.icon)
            binding.tvEntrance.text = activityToolData.name
            if (activityToolData.enable) {
                binding.tvEntrance.alpha = 1.0f
            } else {
                binding.tvEntrance.alpha = 0.5f
            }
        }
    }
}
