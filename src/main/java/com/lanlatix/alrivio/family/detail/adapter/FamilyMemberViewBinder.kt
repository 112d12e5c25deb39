/*
 * Renders one member row of the family contribution ranking. Ranks 1 to 3 hide the rank text, show
 * a rank icon and use a rank-specific background drawable. Rank 0 shows "-" and any other rank
 * shows its number, both on a white background. The more icon is visible only when ownerChecker
 * says the current user owns the family, and tapping it hands the member to the listener. Tapping
 * the avatar opens the "/userProfile" route with the member's uid.
 */
package com.lanlatix.alrivio.family.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.family.FamilyClickListener
import app.family.FamilyOwnerCheck
import family.binding.FamilyContributionItemBinding
import friend.family.FamilyMember
import app.view.ResourceUtils

/**
 * 家族成员列表项ViewBinder
 * 
 * 功能：
 * - 显示家族成员信息，包括排名、头像、昵称
 * - 根据排名显示不同的背景和图标
 * - 显示成员的贡献值
 * 
 * @param ownerChecker 用于检查当前用户是否为家族所有者
 * @param listener 处理家族相关的点击事件
 */
class FamilyMemberViewBinder(
    private val ownerChecker: FamilyOwnerCheck,
    private val listener: FamilyClickListener
) : ItemViewBinder<FamilyMember, BindingViewHolder<FamilyContributionItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyContributionItemBinding>, item: FamilyMember) {
        val binding = holder.binding

        // Handle rank display and styling
        when (item.rank) {
            // Rank 0 is treated as unranked and shows "-". Because holders are recycled, every
            // branch sets both views' visibility and the background; skipping one would leave a
            // previous row's icon or ranked background in place.
            0 -> {
                binding.rankTv.visibility = View.VISIBLE
                binding.rankIc.visibility = View.GONE
                binding.rankTv.text = "-"
                // A plain color replaces any rank drawable left on a recycled row.
                binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFFFFF))
            }
            1 -> {
                binding.rankTv.visibility = View.GONE
                binding.rankIc.visibility = View.VISIBLE
                // Rank drawables come from the family module's R class, while the white color
                // comes from the app's R class.
                binding.rankIc.setImageResource(com.lanlatix.alrivio.family.R.drawable.family_contribution_rank_1_ic)
                binding.root.setBackgroundResource(com.lanlatix.alrivio.family.R.drawable.family_contribution_rank_1_item_bg)
            }
            2 -> {
                binding.rankTv.visibility = View.GONE
                binding.rankIc.visibility = View.VISIBLE
                binding.rankIc.setImageResource(com.lanlatix.alrivio.family.R.drawable.family_contribution_rank_2_ic)
                binding.root.setBackgroundResource(com.lanlatix.alrivio.family.R.drawable.family_contribution_rank_2_item_bg)
            }
            3 -> {
                binding.rankTv.visibility = View.GONE
                binding.rankIc.visibility = View.VISIBLE
                binding.rankIc.setImageResource(com.lanlatix.alrivio.family.R.drawable.family_contribution_rank_3_ic)
                binding.root.setBackgroundResource(com.lanlatix.alrivio.family.R.drawable.family_contribution_rank_3_item_bg)
            }
            else -> {
                // Every rank not matched above ends up here, including negative ranks and ranks
                // above 3; rank 7, for example, shows "7".
                binding.rankTv.visibility = View.VISIBLE
                binding.rankIc.visibility = View.GONE
                binding.rankTv.text = item.rank.toString()
                binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFFFFF))
            }
        }

        // Set avatar and name
        binding.avatarIv.setImageUrl(item.avatarUrl)
        binding.nameTv.text = item.name
        // The score is shown unformatted, e.g. 12345 shows as "12345".
        binding.scoreTv.text = item.score.toString()

        // Show the more button only to the family owner
        binding.moreIc.visibility = if (ownerChecker.isIamFamilyOwner()) View.VISIBLE else View.GONE

        // Handle click events
        binding.moreIc.setOnClickListener { listener.onMemberMoreClick(item) }
        // The listener is set again on each bind and captures the current item, so a recycled row
        // opens the member now shown, not an earlier one.
        binding.avatarIv.setOnClickListener {
            openProfile(item, it)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilyContributionItemBinding> {
        return BindingViewHolder(
            FamilyContributionItemBinding.inflate(inflater, parent, false)
        )
    }

    /**
     * Starts navigation from the activity that hosts the tapped view.
     */
    private fun openProfile(item: FamilyMember, view: View) {
        // If the view has no activity, the tap does nothing.
        val activity = view.findActivity() ?: return
        Router.open(activity, "/userProfile")
            .withParam("extra_uid", item.uid)
            .navigate()
    }
}
