package com.lanlatix.alrivio.level.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.level.binding.ItemLevelBirthdayBagGiftItemBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.getActivity
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.LevelRewardPreviewDialog
import com.lanlatix.alrivio.level.data.GiftItemData

internal class GiftPreviewDelegate: ItemViewBinder<GiftItemData, BindingViewHolder<ItemLevelBirthdayBagGiftItemBinding>>() {

    private fun showGiftPreview(item: GiftItemData, view: View) {
        val activity = view.getActivity() as? BaseActivity ?: return
        val manager = activity.supportFragmentManager
        val args = Bundle()
        args.putString("key_reward_name", item.giftName)
        args.putString("key_reward_img", item.giftImg)
        // The dialog is built by reflection, so LevelRewardPreviewDialog needs a public no-arg
        // constructor. No anim type is passed, unlike in RewardPreviewDelegate.
        val dialog = LevelRewardPreviewDialog::class.java.newInstance() as BaseDialogFragment
        dialog.arguments = args
        dialog.show(manager)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLevelBirthdayBagGiftItemBinding>,
        item: GiftItemData
    ) {
        // The listener is set again on each bind so a reused row opens the current gift.
        holder.binding.root.setOnClickListener { showGiftPreview(item, it) }
        holder.binding.giftImage.setImageUrl(item.giftImg)
        // The days label appears only for a positive expiry. Zero or a negative value hides it.
        if (item.giftExpiredDay > 0) {
            holder.binding.giftCount.showView()
            holder.binding.giftCount.text = ResourceUtils.getString(R.string.common_days, item.giftExpiredDay.toString())
        } else {
            holder.binding.giftCount.hideView()
        }
        // With a positive giftCount the shown count is giftNum × giftCount: giftNum 2 and
        // giftCount 3 show 6. Otherwise giftNum is shown alone.
        holder.binding.giftNum.text = if (item.giftCount > 0) {
            ResourceUtils.getString(R.string.common_count, (item.giftNum * item.giftCount).toString())
        } else {
            ResourceUtils.getString(R.string.common_count, item.giftNum.toString())
        }
        holder.binding.giftName.text = item.giftName
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemLevelBirthdayBagGiftItemBinding> {
        val binding = ItemLevelBirthdayBagGiftItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
