/*
 * Multitype item binder that draws a rank "top" badge from each MarkItemWrapper. The label text is
 * built from the mark's id and rankLevel through RankResources and ResourceUtils. The background
 * is chosen from eventType and the Top value mapped from rankLevel. The text's shadow and stroke
 * colours depend on the rank level, while the white-to-yellow vertical gradient is the same for
 * every level.
 */
package rank3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.rank.RankResources
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.rank.resource.Top
import app.ui.binding.RankMarkTopTagBinding
import unitconvert.scaleToFloat
import kotlin.collections.listOf

class RankTopAdapter : ItemViewBinder<MarkItemWrapper, BindingViewHolder<RankMarkTopTagBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RankMarkTopTagBinding>, item: MarkItemWrapper) {
        val binding = holder.binding
        val markItem = item.markItem
        // The text is the period name, a space, the top title and a trailing space. For example,
        // period "Weekly" with title "Top 1" gives "Weekly Top 1 ".
        binding.mark.text = buildString {
            val prefix = ResourceUtils.getString(RankResources.getRankPeriodName(markItem.id))
            val topName = ResourceUtils.getString(RankResources.getRankTopTitleRes(Top.fromValue(markItem.rankLevel)))

            append(prefix)
            append(" ")
            append(topName)
            append(" ")
        }
        // The third argument is always false here, so only eventType and the level vary the
        // drawable.
        binding.root.setBackgroundResource(RankResources.getTopMarkRes(markItem.eventType, Top.fromValue(markItem.rankLevel), false))
        // Levels 1, 2 and 3 each get their own shadow and stroke colours, and 4 and 5 share one
        // pair. Any other level falls through with no text styling calls. The shadow geometry (1f,
        // 0f, 4f) and the gradient stops 0f to 1f are identical in every branch.
        when (markItem.rankLevel) {
            1 -> {
                binding.mark.setShadow(1f, 0f, 4f, ResourceUtils.getColor(R.color.color_FF49080f))
                binding.mark.setVerticalLinearGradient(
                    listOf(ResourceUtils.getColor(R.color.color_FFFFFFFF), ResourceUtils.getColor(R.color.color_FFFFE800)),
                    listOf(0f, 1f)
                )
                // The stroke width is 2 passed through scaleToFloat, so it scales the same way as
                // the other unitconvert sizes.
                binding.mark.setStroke(ResourceUtils.getColor(R.color.color_FF8c3741), 2.scaleToFloat())
            }
            2 -> {
                binding.mark.setShadow(1f, 0f, 4f, ResourceUtils.getColor(R.color.color_FF370c10))
                binding.mark.setVerticalLinearGradient(
                    listOf(ResourceUtils.getColor(R.color.color_FFFFFFFF), ResourceUtils.getColor(R.color.color_FFFFE800)),
                    listOf(0f, 1f)
                )
                binding.mark.setStroke(ResourceUtils.getColor(R.color.color_FF93422e), 2.scaleToFloat())
            }
            3 -> {
                binding.mark.setShadow(1f, 0f, 4f, ResourceUtils.getColor(R.color.color_FF40143f))
                binding.mark.setVerticalLinearGradient(
                    listOf(ResourceUtils.getColor(R.color.color_FFFFFFFF), ResourceUtils.getColor(R.color.color_FFFFE800)),
                    listOf(0f, 1f)
                )
                binding.mark.setStroke(ResourceUtils.getColor(R.color.color_FF743683), 2.scaleToFloat())
            }
            // Ranks 4 and 5 look the same apart from their title and background.
            4, 5 -> {
                binding.mark.setShadow(1f, 0f, 4f, ResourceUtils.getColor(R.color.color_FF2d236c))
                binding.mark.setVerticalLinearGradient(
                    listOf(ResourceUtils.getColor(R.color.color_FFFFFFFF), ResourceUtils.getColor(R.color.color_FFFFE800)),
                    listOf(0f, 1f)
                )
                binding.mark.setStroke(ResourceUtils.getColor(R.color.color_FF4a359b), 2.scaleToFloat())
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RankMarkTopTagBinding> {
        val binding = RankMarkTopTagBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
