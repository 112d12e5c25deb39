/*
 * Binds level reward entries. Each shows the reward image loaded from its url and a caption built
 * by formatRewardText. Entries whose type, duration and count are all zero show the reward's name
 * instead.
 */
package app.rocket.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import app.game.binding.RocketLevelRewardItemBinding
import app.helpers.formatRewardText
import app.view.ResourceUtils

class RocketRewardAdapter : ItemViewBinder<RewardInfo, RocketRewardAdapter.RewardViewHolder>() {

    inner class RewardViewHolder(binding: RocketLevelRewardItemBinding) :
        BindingViewHolder<RocketLevelRewardItemBinding>(binding) {

        fun bindReward(data: RewardInfo) {
            binding.rewardIv.setImageURI(Uri.parse(data.url), true)
            // The formatted caption is written first and only replaced afterward, so an entry with
            // any of type, duration or count non-zero (for example num 5 with type 0) keeps the
            // formatted text.
            binding.rewardTv.text = formatRewardText(data, false)
            // Rewards without type, duration and count show their plain name
            if (data.type == 0 && data.duration == 0 && data.num == 0) {
                binding.rewardTv.text = data.name
            }
        }
    }

    override fun onBindViewHolder(holder: RewardViewHolder, item: RewardInfo) {
        holder.bindReward(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardViewHolder {
        return RewardViewHolder(RocketLevelRewardItemBinding.inflate(inflater, parent, false))
    }
}
