/*
 * Renders the couple ranking header, a single item holding the first five couples. Index 0 fills
 * the large top-one block, and indices 1 to 4 fill four identical slot layouts. onBindViewHolder
 * hands the entry's rankInfos to bindRanks, which applies the rank-type decoration first and then
 * fills every block. A block falls back to a reset look (default avatars, sweet value "0", no
 * click listeners) when the list, the couple or its members are missing. In each couple, member 0
 * fills the male side and member 1, if present, the female side, and avatar taps forward that
 * member's uid to onAvatarClick.
 */
package com.lanlatix.alrivio.rank.ranklist.cp

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.rank.R
import app.rank.binding.CoupleRankTopBinding
import app.rank.binding.RankTopPositionItemBinding
import rank.CoupleRankInfo
import rank.RankItem2
import rankitem.CoupleRankEntry
import app.view.ResourceUtils
import unitconvert.UnitConverter

/**
 * rankType picks the decoration in bindAvatarFrame. Types 1 and 3 get the large frame, and only
 * type 1 also shows the activity end time taken from fragment.
 */
class CoupleRankTopAdapter(
    private val activity: Activity?,
    val rankType: Int,
    private val maxCount: Int,
    private val fragment: CoupleRankListFragment,
    val onAvatarClick: (uid: Long?) -> Unit,
) : ItemViewBinder<CoupleRankEntry, CoupleRankTopAdapter.CoupleRankHeaderViewHolder>() {
    override fun onBindViewHolder(holder: CoupleRankHeaderViewHolder, item: CoupleRankEntry) {
        holder.bindRanks(item.rankInfos)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CoupleRankHeaderViewHolder {
        val binding = CoupleRankTopBinding.inflate(inflater, parent, false)
        return CoupleRankHeaderViewHolder(binding)
    }

    inner class CoupleRankHeaderViewHolder(binding: CoupleRankTopBinding) : BindingViewHolder<CoupleRankTopBinding>(binding) {
        /**
         * Counts up to 1000000 print as plain numbers. Larger ones are divided by 1000 as a float
         * and suffixed with K, so 2000000 becomes "2000.0K".
         */
        fun formatCount(count: Int): String {
            return if (count <= 1000000) {
                count.toString()
            } else {
                val result = count / 1000f
                "${result}K"
            }
        }
        /**
         * Every block is either filled or reset on each call, so a recycled header never keeps
         * couples from an earlier list.
         */
        fun bindRanks(ranks: List<CoupleRankInfo>?) {
            bindAvatarFrame()
            bindTopOne(ranks)
            bindRankItem(ranks, 1, binding.coupleRankTwo)
            bindRankItem(ranks, 2, binding.coupleRankThree)
            bindRankItem(ranks, 3, binding.coupleRankFour)
            bindRankItem(ranks, 4, binding.coupleRankFive)
        }

        fun bindTopOne(ranks: List<CoupleRankInfo>?) {
            // The label and its gradient and stroke are set before any data check, so they appear
            // even when the list is empty.
            binding.tvTopOne.text = ResourceUtils.getString(R.string.couple_rank_top, 1)
            val background = listOf(
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFFFF),
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF388)
            )
            binding.tvTopOne.setGradient(background, listOf(0f, 1f))
            binding.tvTopOne.setStroke(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFE65300), UnitConverter.intToFloat(1))
            // Null or empty ranks, null members and an empty members list each end in resetTopOne.
            if (!ranks.isNullOrEmpty()) {
                ranks[0].members?.let { members ->
                    if (members.isNotEmpty()) {
                        val mineInfo = members[0]
                        val companionInfo = members.getOrNull(1)
                        binding.ivAvatarMale.setImageUrl(mineInfo.userInfo?.url)
                        binding.ivAvatarFemale.setImageUrl(companionInfo?.userInfo?.url)
                        binding.topOneSweetValue.text = formatCount(ranks[0].sweetValue)
                        binding.liveMarkMale.visibility = if (mineInfo.isLive) View.VISIBLE else View.GONE
                        binding.liveMarkFemale.visibility = if (companionInfo?.isLive == true) View.VISIBLE else View.GONE
                        val diamondUrl = ranks[0].diamondUrl
                        // Without a diamond URL, the animation is stopped and the heart drawable
                        // is shown instead.
                        if (diamondUrl.isNullOrEmpty()) {
                            binding.ivTopOneDiamond.stopAnimation(true)
                            binding.ivTopOneDiamond.setImageResource(R.drawable.couple_rank_ring_heart_ic)
                        } else {
                            binding.ivTopOneDiamond.setUrl(diamondUrl)
                        }

                        // Listeners capture this bind's members, so a tap reports the couple
                        // currently shown.
                        binding.ivAvatarMale.setOnClickListener { onTopMaleClick(mineInfo) }
                        binding.ivAvatarFemale.setOnClickListener { onTopFemaleClick(companionInfo) }
                    } else {
                        resetTopOne()
                    }
                } ?: kotlin.run {
                    resetTopOne()
                }
            } else {
                resetTopOne()
            }
        }

        /**
         * The binding parameter shadows the holder's own binding, so every view touched here
         * belongs to the slot passed in. position is a zero-based index into ranks, and the label
         * shows position + 1.
         */
        fun bindRankItem(ranks: List<CoupleRankInfo>?, position: Int, binding: RankTopPositionItemBinding) {
            binding.topPosition.text = ResourceUtils.getString(R.string.couple_rank_top, position + 1)
            if (ranks.isNullOrEmpty()) {
                resetRankItem(binding)
                return
            }
            // A list too short for this index resets the slot instead of indexing out of range.
            // For example, three couples with position 3 fails 3 < 4 and resets.
            if (ranks.size < position + 1) {
                resetRankItem(binding)
                return
            }
            ranks[position].members?.let { members ->
                if (members.isNotEmpty()) {
                    val mineInfo = members[0]
                    val companionInfo = members.getOrNull(1)
                    binding.ivRankMale.setImageUrl(mineInfo.userInfo?.url)
                    binding.ivRankFemale.setImageUrl(companionInfo?.userInfo?.url)
                    binding.topPositionSweetValue.text = formatCount(ranks[position].sweetValue)
                    binding.liveMarkMale.visibility = if (mineInfo.isLive) View.VISIBLE else View.GONE
                    binding.liveMarkFemale.visibility = if (companionInfo?.isLive == true) View.VISIBLE else View.GONE
                    val diamondUrl = ranks[position].diamondUrl
                    // A missing diamond URL falls back to the heart drawable, and a present one is
                    // loaded into the slot's diamond view.
                    if (diamondUrl.isNullOrEmpty()) {
                        binding.ivTopOneDiamond.setImageResource(R.drawable.couple_rank_ring_heart_ic)
                    } else {
                        binding.ivTopOneDiamond.setUrl(diamondUrl)
                    }
                    binding.ivRankMale.setOnClickListener { onRankMaleClick(mineInfo) }
                    binding.ivRankFemale.setOnClickListener { onRankFemaleClick(companionInfo) }
                } else {
                    resetRankItem(binding)
                }
            } ?: kotlin.run {
                resetRankItem(binding)
            }
        }

        /**
         * Clearing the listeners makes the empty avatars ignore taps rather than report the uid of
         * an earlier couple.
         */
        fun resetTopOne() {
            binding.ivAvatarMale.setActualImageResource(com.lanlatix.alrivio.R.drawable.commonui_default_avatar_ic)
            binding.ivAvatarFemale.setActualImageResource(com.lanlatix.alrivio.R.drawable.commonui_default_avatar_ic)
            binding.topOneSweetValue.text = "0"
            binding.liveMarkMale.visibility = View.GONE
            binding.liveMarkFemale.visibility = View.GONE
            binding.ivAvatarMale.setOnClickListener(null)
            binding.ivAvatarFemale.setOnClickListener(null)
            binding.ivTopOneDiamond.setImageResource(R.drawable.couple_rank_ring_heart_ic)
        }

        /**
         * Applies the same empty look as resetTopOne, but to the slot binding that is passed in.
         */
        fun resetRankItem(binding: RankTopPositionItemBinding) {
            binding.ivRankMale.setActualImageResource(com.lanlatix.alrivio.R.drawable.commonui_default_avatar_ic)
            binding.ivRankFemale.setActualImageResource(com.lanlatix.alrivio.R.drawable.commonui_default_avatar_ic)
            binding.ivTopOneDiamond.setImageResource(R.drawable.couple_rank_ring_heart_ic)
            binding.topPositionSweetValue.text = "0"
            binding.liveMarkMale.visibility = View.GONE
            binding.liveMarkFemale.visibility = View.GONE
            binding.ivRankMale.setOnClickListener(null)
            binding.ivRankFemale.setOnClickListener(null)
        }

        private fun onTopMaleClick(mineInfo: RankItem2?) {
            onAvatarClick.invoke(mineInfo?.userInfo?.uid)
        }

        private fun onTopFemaleClick(companionInfo: RankItem2?) {
            onAvatarClick.invoke(companionInfo?.userInfo?.uid)
        }

        private fun onRankMaleClick(mineInfo: RankItem2?) {
            onAvatarClick.invoke(mineInfo?.userInfo?.uid)
        }

        private fun onRankFemaleClick(companionInfo: RankItem2?) {
            onAvatarClick.invoke(companionInfo?.userInfo?.uid)
        }

        fun bindAvatarFrame() {
            // For types other than 1 and 3, neither the frame nor tvActivityTime is touched, so
            // both keep their layout defaults.
            when (rankType) {
                1 -> {
                    applyAvatarFrame()
                    bindActivityTime()
                }
                3 -> applyAvatarFrame()
                else -> {}
            }
        }

        /**
         * weeklyEndTime is read from the fragment at bind time. A value of 0 or less hides the
         * text, and a value set later appears only after the header is bound again.
         */
        fun bindActivityTime() {
            if (rankType == 1 && fragment.weeklyEndTime > 0) {
                binding.tvActivityTime.show()
                binding.tvActivityTime.text = ResourceUtils.getString(R.string.rank_activity_end_time, TimeUtils.formatTime(fragment.weeklyEndTime))
            } else {
                binding.tvActivityTime.hide()
            }
        }

        private fun applyAvatarFrame() {
            binding.ivCoupleAvatarFrame.setActualImageResource(R.drawable.couple_rank_top_one_bg)
            // The cast requires the frame's parent to be a ConstraintLayout, or it throws
            // ClassCastException. Assigning layoutParams back applies the 16 top margin and 330
            // height, both scaled by UnitConverter, and the parent-matching width.
            val params = binding.ivCoupleAvatarFrame.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = UnitConverter.scaleIntToInt(16)
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            params.height = UnitConverter.scaleIntToInt(330)
            binding.ivCoupleAvatarFrame.layoutParams = params
        }
    }
}
