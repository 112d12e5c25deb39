/*
 * Binds one custom ID reward cell: the required level, an image, a description and the received
 * state. It serves as the cell binder inside the nested grid that LevelGridAdapter builds.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.ext.setReceived
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.R
import app.level.binding.CustomIdListItemBinding
import app.level.CustomIDListItem
import app.view.ResourceUtils

class LevelAdapter : ItemViewBinder<CustomIDListItem, BindingViewHolder<CustomIdListItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<CustomIdListItemBinding>, item: CustomIDListItem) {
        // The level is passed to level_level_num as a string, not as a number.
        holder.binding.tvLevelLabel.text = ResourceUtils.getString(R.string.level_level_num, item.level.toString())
        holder.binding.ivImg.setImageUrl(item.img)
        holder.binding.tvTitle.text = item.desc
        holder.binding.receivedLabel.setReceived(item.received)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<CustomIdListItemBinding> {
        return BindingViewHolder(
            CustomIdListItemBinding.inflate(inflater, parent, false)
        )
    }
}
