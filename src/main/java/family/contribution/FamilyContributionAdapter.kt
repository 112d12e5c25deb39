/*
 * MultiType item binder that shows one season-score row: a date plus four contribution scores for
 * sending gifts, receiving gifts, activity and other. onCreateViewHolder inflates the row layout
 * into a BindingViewHolder. onBindViewHolder sets the date, then passes each score sub-view, its
 * FamilySeasonScoreType and the item's scoreMap to populateScoreView.
 */
package family.contribution

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.module.family.data.FamilySeasonScoreType
import family.binding.MyContributeScoreBinding
import family.binding.ScoreItemBinding
import friend.family.SeasonScoreItem

class FamilyContributionAdapter : ItemViewBinder<SeasonScoreItem, BindingViewHolder<MyContributeScoreBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MyContributeScoreBinding> {
        val binding = MyContributeScoreBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MyContributeScoreBinding>, item: SeasonScoreItem) {
        holder.binding.dateText.text = item.date
        populateScoreView(holder.binding.sendGiftScore, FamilySeasonScoreType.SEND_GIFT, item.scoreMap)
        populateScoreView(holder.binding.receiveGiftScore, FamilySeasonScoreType.RECEIVE_GIFT, item.scoreMap)
        populateScoreView(holder.binding.activityScore, FamilySeasonScoreType.ACTIVITY, item.scoreMap)
        populateScoreView(holder.binding.otherScore, FamilySeasonScoreType.OTHER, item.scoreMap)
    }

    /**
     * Looks up the score by the type's numeric key, treating a missing key as 0, and shows the
     * sub-view only when the score is positive. For example, 12 stored under the send-gift key
     * shows "+12" with the send-gift label, while an absent activity key hides the activity view.
     * The text is set even when the view is hidden.
     */
    fun populateScoreView(binding: ScoreItemBinding, type: FamilySeasonScoreType, scoreMap: Map<Int, Int>) {
        val num = scoreMap[type.type] ?: 0
        binding.root.isVisible = num > 0
        binding.scoreNumText.text = "+$num"
        // Only the four handled types get a label; any other type gets an empty string.
        val scoreTypeText = when (type) {
            FamilySeasonScoreType.SEND_GIFT -> ResourceUtils.getString(R.string.family_my_contribute_send_gift_score)

            FamilySeasonScoreType.RECEIVE_GIFT -> ResourceUtils.getString(R.string.family_my_contribute_received_gift_score)

            FamilySeasonScoreType.ACTIVITY -> ResourceUtils.getString(R.string.family_my_contribute_activity_score)

            FamilySeasonScoreType.OTHER -> ResourceUtils.getString(R.string.family_my_contribute_other_score)
            else -> ""
        }
        binding.scoreItemText.text = scoreTypeText
    }
}
