/*
 * Binds reward rows that show an image, name, level and received mark, and opens an animated
 * preview dialog when a row is tapped. The holder's bind attaches the click listener each time it
 * runs. showRewardPreview resolves the dialog through Router by path, fills its arguments with the
 * reward's name, its dynamic resource URL and the SVGA animation type, and then shows it on the
 * hosting activity. The dialog class is never referenced directly; it is looked up at runtime from
 * the route string.
 */
package com.lanlatix.alrivio.level.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.level.binding.ItemLevelAvatarFrameBinding
import app.view.ResourceUtils
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.getActivity
import com.lanlatix.alrivio.commonui.ext.setReceived
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.ItemRewardListData

internal class RewardPreviewDelegate: ItemViewBinder<ItemRewardListData, RewardPreviewDelegate.RewardPreviewHolder>() {

    inner class RewardPreviewHolder(binding: ItemLevelAvatarFrameBinding): BindingViewHolder<ItemLevelAvatarFrameBinding>(binding) {
        fun bind(item: ItemRewardListData) {
            binding.image.setImageUrl(item.img)
            binding.title.text = item.name
            binding.levelLabel.text = ResourceUtils.getString(R.string.level_level_num, item.level)
            binding.receivedLabel.setReceived(item.received)
            // The listener is set on each bind so a recycled holder previews the item it currently
            // shows.
            binding.root.setOnClickListener {
                showRewardPreview(item, it)
            }
        }

        private fun showRewardPreview(item: ItemRewardListData, view: View) {
            // Returns without showing anything when the item view's host is not a BaseActivity.
            val activity = itemView.getActivity() as? BaseActivity ?: return
            // Nothing is shown when the route resolves to null.
            val fragment = Router.getFragment("/levelDetailRewardPreviewDialog") as BaseDialogFragment? ?: return
            val bundle = Bundle().apply {
                putString("key_reward_name", item.name)
                // The preview receives the animated dynamicResourceUrl rather than the static img
                // shown in the row, together with key_anim_type set to the SVGA type value.
                putString("key_reward_img", item.dynamicResourceUrl)
                putInt("key_anim_type", EffectAnimType.SVGA.type)
            }
            fragment.arguments = bundle
            fragment.show(activity.supportFragmentManager)
        }

    }

    override fun onBindViewHolder(
        holder: RewardPreviewHolder,
        item: ItemRewardListData
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RewardPreviewHolder {
        val binding = ItemLevelAvatarFrameBinding.inflate(inflater, parent, false)
        return RewardPreviewHolder(binding)
    }
}
