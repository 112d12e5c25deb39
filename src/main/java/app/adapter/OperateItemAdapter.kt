/*
 * Binds OperateItem entries as clickable text rows. The label comes from the item's string
 * resource, a tap on the row is forwarded to the FamilyClickListener, and the row's background
 * depends on its position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

import app.family.FamilyClickListener
import operate.OperateItem
import app.view.ResourceUtils

import family.binding.FamilyOperateItemBinding

class OperateItemAdapter(val listener: FamilyClickListener) : ItemViewBinder<OperateItem, BindingViewHolder<FamilyOperateItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<FamilyOperateItemBinding> {
        return BindingViewHolder(FamilyOperateItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyOperateItemBinding>, item: OperateItem) {
        holder.binding.text.setText(ResourceUtils.getString(item.textRes))


        holder.binding.root.setOnClickListener {
            onOperateClick(item, it)
        }

        // 动态设置背景drawable资源
        holder.binding.root.setBackgroundResource(if (holder.bindingAdapterPosition == 0) {
            R.drawable.common_item_click_top_radius_12_selector
        } else {
            R.drawable.common_item_click_selector
        })
    }

    private fun onOperateClick(item: OperateItem, view: View) {
        // 进行相应操作
        listener.onOperateItemClick(item)
    }




}
