/*
 * Binds the customized profile background reward. It shows three sample cards: a single-image
 * card, a multiple-image card and an animated video card. The level and received labels come from
 * the item's rewardList, in order, with one entry per card. Card assets are chosen on each bind
 * from six URLs resolved once, and mirrored versions are used when the layout runs right to left.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.setReceived
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.R
import app.level.binding.CustomProfileBgBinding
import app.level.LevelCustomProfileBgListItemData
import app.view.ResourceUtils

class ProfileCardAdapter : ItemViewBinder<LevelCustomProfileBgListItemData, BindingViewHolder<CustomProfileBgBinding>>() {
    /**
     * All six URLs are resolved when the companion is first used and are then shared by every row.
     * Normal and reversed assets come in matching pairs.
     */
    companion object {
        val SINGLE_CARD_IMAGE_URL = ossService().getUrl("/big_img/level/level_reward_customized_profile_card_single.png")
        val MULTIPLE_CARD_IMAGE_URL = ossService().getUrl("/big_img/level/level_reward_customized_profile_card_multiple.png")
        val GIF_CARD_VIDEO_URL = ossService().getUrl("/big_img/level/level_reward_customized_profile_card_gif.mp4")

        val SINGLE_REVERSE_CARD_IMAGE_URL = ossService().getUrl("/big_img/level/level_reward_customized_profile_card_single_reverse.png")
        val MULTIPLE_REVERSE_CARD_IMAGE_URL = ossService().getUrl("/big_img/level/level_reward_customized_profile_card_multiple_reverse.png")
        val GIF_REVERSE_CARD_VIDEO_URL = ossService().getUrl("/big_img/level/level_reward_customized_profile_card_gif_reverse.mp4")
    }
    override fun onBindViewHolder(holder: BindingViewHolder<CustomProfileBgBinding>, item: LevelCustomProfileBgListItemData) {
        // Labels are bound only when rewardList holds exactly three entries, so indexes 0 to 2 are
        // always in range. Any other size, including an empty list, skips all six label updates.
        if (item.rewardList.size == 3) {
            holder.binding.levelLimit1.text = ResourceUtils.getString(R.string.level_level_num_2, item.rewardList[0].level.toString())
            holder.binding.levelLimit2.text = ResourceUtils.getString(R.string.level_level_num_2, item.rewardList[1].level.toString())
            holder.binding.levelLimit3.text = ResourceUtils.getString(R.string.level_level_num_2, item.rewardList[2].level.toString())
            holder.binding.receivedLabel1.setReceived(item.rewardList[0].received)
            holder.binding.receivedLabel2.setReceived(item.rewardList[1].received)
            holder.binding.receivedLabel3.setReceived(item.rewardList[2].received)
        }
        // Mirrored card assets for right-to-left layouts
        if (ScreenUtils.isRtl()) {
            holder.binding.ivCard1.setImageUrl(SINGLE_REVERSE_CARD_IMAGE_URL)
            holder.binding.ivCard2.setImageUrl(MULTIPLE_REVERSE_CARD_IMAGE_URL)
            // The third card plays a video, so it takes its URL through setUrl rather than
            // setImageUrl.
            holder.binding.animCard3.setUrl(GIF_REVERSE_CARD_VIDEO_URL)
        } else {
            holder.binding.ivCard1.setImageUrl(SINGLE_CARD_IMAGE_URL)
            holder.binding.ivCard2.setImageUrl(MULTIPLE_CARD_IMAGE_URL)
            holder.binding.animCard3.setUrl(GIF_CARD_VIDEO_URL)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<CustomProfileBgBinding> {
        return BindingViewHolder(
            CustomProfileBgBinding.inflate(inflater, parent, false)
        )
    }
}
