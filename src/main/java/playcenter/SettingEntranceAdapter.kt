/*
 * Binds setting entrance cells, reusing the activity tool entrance layout that party entrances
 * use. The icon and title come from local resources looked up by setting type, and a new tag is
 * shown or hidden per item. On every bind the width is reset from PlayCenterGameAdapter so setting
 * cells line up with the other entrances, and any click goes straight to the listener with no
 * enable check.
 */
package playcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.RoomActivityToolEntranceBinding
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterSettingEntrance
import listener.PlayCenterSettingEntranceListener
import app.view.ResourceUtils
import playcenterres.PlayCenterResources

internal class SettingEntranceAdapter(private val listener: PlayCenterSettingEntranceListener) :
    ItemViewBinder<RoomPlayCenterSettingEntrance, SettingEntranceAdapter.SettingEntranceHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SettingEntranceHolder {
        val binding = RoomActivityToolEntranceBinding.inflate(inflater, parent, false)
        return SettingEntranceHolder(binding)
    }

    override fun onBindViewHolder(holder: SettingEntranceHolder, item: RoomPlayCenterSettingEntrance) {
        holder.bindEntrance(item)
        // 重置入口布局的宽度
        val layoutParams = holder.binding.root.layoutParams
        // The width comes from the shared calculation and is truncated by toInt.
        layoutParams.width = PlayCenterGameAdapter.calculateItemWidth().toInt()
        holder.binding.root.layoutParams = layoutParams
        holder.binding.root.setOnClickListener {
            listener.onEntranceClick(item)
        }
    }

    inner class SettingEntranceHolder(binding: RoomActivityToolEntranceBinding) :
        BindingViewHolder<RoomActivityToolEntranceBinding>(binding) {
        fun bindEntrance(data: RoomPlayCenterSettingEntrance) {
            // Unlike party entrances, there is no remote icon path; the image always comes from a
            // local resource id.
            binding.ivEntrance.setImageResource(PlayCenterResources.getSettingIconRes(data.type))
            binding.tvEntrance.text = ResourceUtils.getString(PlayCenterResources.getSettingTitleRes(data.type))
            if (data.showNewTag) {
                binding.clNew.visible()
            } else {
                binding.clNew.gone()
            }
        }
    }
}
