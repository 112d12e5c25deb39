/*
 * Binds FamilyTag items to a tag view. It sets the view's top text size from 8 dp before handing
 * the tag to bindTag.
 */
package app.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.family.data.FamilyTag

import family.binding.ItemFamilyTagBinding

import unitconvert.UnitConverter

/**
 * 家族标签
 */
class FamilyTagAdapter : ItemViewBinder<FamilyTag, BindingViewHolder<ItemFamilyTagBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<ItemFamilyTagBinding> {
        return BindingViewHolder(ItemFamilyTagBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFamilyTagBinding>,
        item: FamilyTag,
    ) {

        // The value from dpToPx(8) is applied with COMPLEX_UNIT_PX, so the size is taken as pixels
        // and not scaled again by the text-size unit.
        holder.binding.tagView.binding.tvTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, UnitConverter.dpToPx(8).toFloat())


        holder.binding.tagView.bindTag(item)


    }
}
