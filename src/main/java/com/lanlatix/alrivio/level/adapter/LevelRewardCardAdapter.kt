/*
 * Shows a row of three custom ID skin cards, each with a level label, a received state and a
 * background picked by layout direction. The binder creates RewardCardViewHolder instances. Each
 * bind fills the labels from the item's reward list and sets a click handler on each card. A click
 * goes to showRewardPreview, which builds a routed dialog fragment and shows it with the reward's
 * name and dynamic resource URL.
 */
package com.lanlatix.alrivio.level.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.ext.setReceived
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.ItemRewardListData
import app.level.binding.IdSkinBinding
import app.level.LevelCustomIdSkinListItemData
import app.view.ResourceUtils

/**
 * Binds LevelCustomIdSkinListItemData into three fixed card slots; slot n always shows reward n-1
 * of the item's list.
 */
class LevelRewardCardAdapter:
    ItemViewBinder<LevelCustomIdSkinListItemData, LevelRewardCardAdapter.RewardCardViewHolder>() {

    /** Uses the right-to-left variant of the card background for RTL layouts. */
    private fun localizedBackgroundUrl(): String = if (ScreenUtils.isRtl()) {
        // Looked up again on every call; bind calls this once per card, so one bind does three
        // lookups.
        getOssService().getUrl("/big_img/level/level_reward_custom_id_skin_bg_ar.png")
    } else {
        getOssService().getUrl("/big_img/level/level_reward_custom_id_skin_bg.png")
    }

    override fun onBindViewHolder(
        holder: RewardCardViewHolder,
        item: LevelCustomIdSkinListItemData
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardCardViewHolder {
        return RewardCardViewHolder(IdSkinBinding.inflate(inflater, parent, false))
    }

    /**
     * Declared inner so bind can call localizedBackgroundUrl and showRewardPreview on the outer
     * binder.
     */
    inner class RewardCardViewHolder(binding: IdSkinBinding):
        BindingViewHolder<IdSkinBinding>(binding){
        fun bind(item: LevelCustomIdSkinListItemData) {
            binding.tvTitle.text = item.title
            // Labels, received states and click listeners are only set when the list holds exactly
            // three rewards. For any other size this bind leaves those views as they were, and
            // only the title and backgrounds are updated.
            if (item.rewardList.size == 3) {
                binding.levelLimit1.text = ResourceUtils.getString(
                    R.string.level_level_num_2, item.rewardList[0].level.toString()
                )
                binding.levelLimit2.text = ResourceUtils.getString(
                    R.string.level_level_num_2, item.rewardList[1].level.toString()
                )
                binding.levelLimit3.text = ResourceUtils.getString(
                    R.string.level_level_num_2, item.rewardList[2].level.toString()
                )

                binding.receivedLabel1.setReceived(
                    item.rewardList[0].received
                )
                binding.receivedLabel2.setReceived(
                    item.rewardList[1].received
                )
                binding.receivedLabel3.setReceived(
                    item.rewardList[2].received
                )

                // Each listener captures this bind's item, so a later bind of the holder replaces
                // it with the new item's reward.
                binding.ivCard1.setOnClickListener {
                    showRewardPreview(it, item.rewardList[0])
                }
                binding.ivCard2.setOnClickListener {
                    showRewardPreview(it, item.rewardList[1])
                }
                binding.ivCard3.setOnClickListener {
                    showRewardPreview(it, item.rewardList[2])
                }
            }
            // Runs for every item regardless of reward count, so all three cards always get the
            // background for the current layout direction.
            binding.ivCard1.setImageUrl(localizedBackgroundUrl())
            binding.ivCard2.setImageUrl(localizedBackgroundUrl())
            binding.ivCard3.setImageUrl(localizedBackgroundUrl())
        }
    }

    /**
     * Does nothing when the view is not hosted in a BaseActivity or the router returns null. A
     * non-null fragment of another type fails the cast and throws.
     */
    fun showRewardPreview(it: View, data: ItemRewardListData) {
        val activity = it.findActivity() as? BaseActivity ?: return
        val dialog = Router.getFragment("/levelDetailRewardPreviewDialog") as BaseDialogFragment? ?: return
        dialog.arguments = Bundle().apply {
            putString("key_reward_name", data.name)
            putString("key_reward_img", data.dynamicResourceUrl)
            // The preview is told to play the image URL as an SVGA animation.
            putInt("key_anim_type", EffectAnimType.SVGA.type)
        }
        dialog.show(activity.supportFragmentManager)
    }
}
