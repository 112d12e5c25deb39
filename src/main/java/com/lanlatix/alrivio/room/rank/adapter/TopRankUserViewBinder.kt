/*
 * Binds one RankInfo into the TopRankUserBinding cell used inside the top-three grid. update sets
 * the name, VIP name style, avatar and a rank-specific avatar frame. It then shifts the coins text
 * and two honor layouts with rank-dependent top margins and fills coins, level, official badge and
 * family logo. Medals arrive through a callback from the injected MedalListProvider, and an avatar
 * tap opens the user profile through Router.
 */
package com.lanlatix.alrivio.room.rank.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.level.badge.VipUtils
import app.room.binding.TopRankUserBinding
import app.talrilix.RankInfo
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.activity
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import room.member.MedalListProvider

class TopRankUserViewBinder(
    private val medalListener: MedalListProvider
) : ItemViewBinder<RankInfo, TopRankUserViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = TopRankUserBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RankInfo) {
        holder.update(item)
    }

    /**
     * Declared inner so that update can reach the binder's medalListener.
     */
    inner class ViewHolder(binding: TopRankUserBinding) : BindingViewHolder<TopRankUserBinding>(binding) {

        fun update(data: RankInfo) {
            val userInfo = data.userInfo
            binding.nameTv.text = userInfo.name
            VipUtils.bindVipNameStyle(userInfo.vipLevel, binding.nameTv)
            binding.avatarView.setImageUrl(userInfo.url)
            binding.rankAvatarFrame.setImageResource(
                when (data.rank) {
                    1 -> R.drawable.room_rank_af_1
                    2 -> R.drawable.room_rank_af_2
                    3 -> R.drawable.room_rank_af_3
                    else -> 0
                }
            )
            // Both branches set all three margins, so a holder that last showed rank 1 is reset
            // when it is reused for rank 2 or 3. For example, rank 2 passes 13.5f to dp2px for the
            // coins text and 4f for each honor layout, while rank 1 passes 3.5f, 10f and 8.5f.
            if (data.rank == 1){
                binding.coinsTv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = ScreenUtils.dp2px(3.5f)
                }
                binding.honorLayout1.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = ScreenUtils.dp2px(10f)
                }
                binding.honorLayout2.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = ScreenUtils.dp2px(8.5f)
                }
            } else {
                // 下拉指定值
                binding.coinsTv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = ScreenUtils.dp2px(13.5f)
                }
                binding.honorLayout1.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = ScreenUtils.dp2px(4f)
                }
                binding.honorLayout2.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = ScreenUtils.dp2px(4f)
                }
            }
            binding.coinsTv.text = data.contributeCoins.toString()
            binding.avatarView.setOnClickListener {
                openUserProfile(userInfo, it)
            }
            binding.levelView.updateLevel(userInfo.level)
            binding.ivOfficial.visibility = if (userInfo.isOfficial) View.VISIBLE else View.GONE
            binding.familyLogoView.bindFamilyInfo(userInfo.familyInfo)
            // A missing wealth level defaults to 0 and missing medal IDs default to an empty list
            // before the provider is queried.
            medalListener.getMedalList(
                userInfo.wealthLevelInfo?.currLevel ?: 0,
                userInfo.vipLevel, userInfo.medalIds ?: emptyList()
            ) {
                // A null or empty medal list hides the medal view, which matters because the
                // holder is reused. Otherwise the view shows only the slice from index 0 to 3.
                if (!it.isNullOrEmpty()) {
                    binding.vMedalProfile.visible()
                    val medals = it.safeSubList(0, 3)
                    binding.vMedalProfile.setMedals(medals)
                } else {
                    binding.vMedalProfile.gone()
                }
            }
        }

        private fun openUserProfile(userInfo: UserInfo, view: View) {
            // Only a positive uid opens the profile. A uid of 0 or below makes the tap do nothing,
            // as does a view with no hosting activity.
            if (userInfo.uid > 0) {
                val activity = view.activity() ?: return
                Router.build(activity, "/userProfile").withLong("extra_uid", userInfo.uid).start()
            }
        }
    }
}
