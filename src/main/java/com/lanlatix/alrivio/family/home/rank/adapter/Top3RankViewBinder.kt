/*
 * Renders the podium header of the family ranking, where one FamilyTop3Info fills three
 * FamilyRankItemBinding slots. The first slot gets a larger background, card and cover than the
 * second and third. Each slot is bound by bindRank, which first applies the sizes for its Rank,
 * then shifts the rank label depending on whether tags exist, then fills the text, cover and tags
 * and sets the click. A missing entry leaves its slot blank rather than hidden, so the podium
 * keeps its shape when fewer than three families are ranked.
 */
package com.lanlatix.alrivio.family.home.rank.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.family.FamilyClickListener
import app.view.ResourceUtils
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.family.R
import family.binding.FamilyRankItemBinding
import family.binding.ItemFamilyTop3RankBinding
import friend.family.FamilyRankInfo
import friend.family.FamilyTop3Info
import unitconvert.dpInt

class Top3RankViewBinder(private val listener: FamilyClickListener) :
    ItemViewBinder<FamilyTop3Info, BindingViewHolder<ItemFamilyTop3RankBinding>>() {

    /**
     * Chooses each slot's background drawable and sizes; it comes only from the slot position,
     * never from the data.
     */
    enum class Rank {
        TOP1,
        TOP2,
        TOP3,
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFamilyTop3RankBinding>,
        item: FamilyTop3Info
    ) {
        // getOrNull keeps lists shorter than three from throwing; for example, with two families
        // the top3 slot receives null and is shown empty.
        bindRank(holder.binding.top1, item.items.getOrNull(0), Rank.TOP1)
        bindRank(holder.binding.top2, item.items.getOrNull(1), Rank.TOP2)
        bindRank(holder.binding.top3, item.items.getOrNull(2), Rank.TOP3)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemFamilyTop3RankBinding> {
        return BindingViewHolder(ItemFamilyTop3RankBinding.inflate(inflater, parent, false))
    }

    private fun bindRank(binding: FamilyRankItemBinding, info: FamilyRankInfo?, rank: Rank) {
        // A null info is treated like a family with no tags, so an empty slot has both tag views
        // hidden and the rank label lowered.
        val tags = info?.tags ?: emptyList()
        val noTags = tags.isEmpty()
        when (rank) {
            Rank.TOP1 -> {
                binding.bgIv.setImageResource(R.drawable.family_rank_1_bg)
                // Sizes are applied again on every bind: TOP1 gets a 140x218 dp card with an 83 dp
                // cover, while TOP2 and TOP3 share 108x190 dp with a 69.5 dp cover.
                binding.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = ScreenUtils.dpToPx(140f)
                    height = ScreenUtils.dpToPx(218f)
                }
                // 封面头像
                binding.coverIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = ScreenUtils.dpToPx(83f)
                    height = ScreenUtils.dpToPx(83f)
                    topMargin = 24.dpInt
                }

            }
            Rank.TOP2 -> {
                binding.bgIv.setImageResource(R.drawable.family_rank_2_bg)
                binding.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = ScreenUtils.dpToPx(108f)
                    height = ScreenUtils.dpToPx(190f)
                }
                // 封面头像
                binding.coverIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = ScreenUtils.dpToPx(69.5f)
                    height = ScreenUtils.dpToPx(69.5f)
                    topMargin = 20.dpInt
                }
            }
            Rank.TOP3 -> {
                binding.bgIv.setImageResource(R.drawable.family_rank_3_bg)
                binding.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = ScreenUtils.dpToPx(108f)
                    height = ScreenUtils.dpToPx(190f)
                }
                // 封面头像
                binding.coverIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = ScreenUtils.dpToPx(69.5f)
                    height = ScreenUtils.dpToPx(69.5f)
                    topMargin = 20.dpInt
                }
            }
        }
        // 无标签：排名数字下移
        if (noTags) {
            binding.rankNumTv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 16.dpInt
            }
        } else {
            // Resetting the margin to zero is needed because a reused slot may still carry the 16
            // dp margin from an earlier bind without tags.
            binding.rankNumTv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 0.dpInt
            }
        }

        // When info is present, the label uses the family_rank_top string with the rank number;
        // otherwise the text is cleared so no old rank stays.
        info?.let { rankInfo ->
            binding.rankNumTv.text = ResourceUtils.getString(R.string.family_rank_top, rankInfo.rank)
        } ?: run {
            binding.rankNumTv.text = ""
        }
        // Cover, name and score are overwritten even when info is null, so a reused slot never
        // shows another family's data.
        binding.coverIv.setImageUrl(info?.coverUrl ?: "")
        binding.nameTv.text = info?.name ?: ""
        binding.scoreTv.text = info?.score?.toString() ?: ""
        // As in the list rows, only the first two tags appear.
        when {
            noTags -> {
                binding.tag1View.gone()
                binding.tag2View.gone()
            }
            tags.size == 1 -> {
                binding.tag1View.visible()
                binding.tag2View.gone()
                binding.tag1View.bindTag(tags[0])
            }
            else -> {
                binding.tag1View.visible()
                binding.tag1View.bindTag(tags[0])
                binding.tag2View.visible()
                binding.tag2View.bindTag(tags[1])
            }
        }
        // 点击事件
        binding.root.setOnClickListener {
            onRankClick(info, it)
        }
    }

    /**
     * Taps on an empty slot are ignored; otherwise only the family id reaches the listener.
     */
    private fun onRankClick(info: FamilyRankInfo?, view: View) {
        info?.let { rankInfo ->
            listener.onFamilyClick(rankInfo.id)
        }
    }
}
