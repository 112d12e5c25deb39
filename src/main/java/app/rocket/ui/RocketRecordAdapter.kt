/*
 * Binds reward history rows. Each row shows the formatted creation date, the room id, a rank title
 * and every reward of the record on its own line, with a striped background on alternating rows.
 */
package app.rocket.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.game.R
import app.game.binding.RocketRewardItemBinding
import app.helpers.formatRewardText
import app.view.ResourceUtils
import rocket.RocketRewardRecord

class RocketRecordAdapter :
    ItemViewBinder<RocketRewardRecord, RocketRecordAdapter.RecordViewHolder>() {

    inner class RecordViewHolder(binding: RocketRewardItemBinding) :
        BindingViewHolder<RocketRewardItemBinding>(binding) {
        fun bindRecord(data: RocketRewardRecord) {
            // Uses the holder's position in the list: rows 0, 2 and 4 have their background
            // removed and rows 1, 3 and 5 get the record background. It is set on every bind
            // because holders are reused.
            if (absoluteAdapterPosition % 2 == 0) binding.root.setBackgroundResource(0)
            else binding.root.setBackgroundResource(R.drawable.game_rocket_record_bg)

            binding.dateTv.text = TimeUtils.formatDate(data.createTime)
            binding.roomIdTv.text = data.roomId.toString()
            binding.rankTv.text = getRankTitle(data.rank)

            // Joins the formatted rewards with line breaks, so two rewards A and B give "A\nB". An
            // empty reward list leaves the text blank.
            var rewardText = ""
            data.rewards.forEach {
                rewardText = if (rewardText.isEmpty()) {
                    formatRewardText(it, true)
                } else {
                    "$rewardText\n${formatRewardText(it, true)}"
                }
            }
            binding.rewardsTv.text = rewardText
        }
    }

    override fun onBindViewHolder(holder: RecordViewHolder, item: RocketRewardRecord) {
        holder.bindRecord(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecordViewHolder {
        return RecordViewHolder(RocketRewardItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Ranks without a mapping, such as 4, get an empty title.
     */
    private fun getRankTitle(rank: Int): String {
        // 999 and 9999 are the triggered and room reward records
        return when (rank) {
            1 -> ResourceUtils.getString(R.string.game_rocket_top1)
            2 -> ResourceUtils.getString(R.string.game_rocket_top2)
            3 -> ResourceUtils.getString(R.string.game_rocket_top3)
            999 -> ResourceUtils.getString(R.string.game_rocket_triggered)
            9999 -> ResourceUtils.getString(R.string.game_rocket_room)
            else -> ""
        }
    }
}
