/*
 * Renders one family season star card. It shows the member's avatar and nickname, a crown, and a
 * rank label and backgrounds picked by the item's score type. Tapping the avatar opens that
 * member's profile. Whether the crown shows and whether the tap does anything both depend on the
 * same uid check, so a card with no member (uid 0 or less) shows no crown and ignores taps.
 */
package com.lanlatix.alrivio.family.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.family.data.FamilySeasonScoreType
import family.binding.ItemFamilySeasonStarBinding
import friend.family.FamilyMedalItem
import userinfo.UserInfoProvider

class FamilyRankAdapter(
    private val rankClickListener: UserInfoProvider
) : ItemViewBinder<FamilyMedalItem, BindingViewHolder<ItemFamilySeasonStarBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFamilySeasonStarBinding>, item: FamilyMedalItem) {
        holder.binding.let {
            it.avatarIv.setImageUrl(item.avatarUrl)
            it.nameTv.text = item.nickname
            // INVISIBLE rather than GONE keeps the crown's space, so cards with and without a
            // member keep the same layout.
            it.starCrownIc.visibility = if (item.uid > 0L) View.VISIBLE else View.INVISIBLE
            // The raw score type is mapped to an enum to pick the label and the two backgrounds. A
            // type matching none of the three branches sets none of them, so the holder keeps
            // whatever label and backgrounds it was last bound with.
            when (FamilySeasonScoreType.fromValue(item.scoreType)) {
                FamilySeasonScoreType.SEND_GIFT -> {
                    it.rankTv.text = ResourceUtils.getString(R.string.family_send_gift_rank_1)
                    it.bgIv.setImageResource(com.lanlatix.alrivio.family.R.drawable.family_star_send_gift_bg_ic)
                    it.root.setBackgroundResource(com.lanlatix.alrivio.family.R.drawable.family_star_send_gift_bg)
                }
                FamilySeasonScoreType.RECEIVE_GIFT -> {
                    it.rankTv.text = ResourceUtils.getString(R.string.family_received_gift_rank_1)
                    it.bgIv.setImageResource(com.lanlatix.alrivio.family.R.drawable.family_star_received_gift_bg_ic)
                    it.root.setBackgroundResource(com.lanlatix.alrivio.family.R.drawable.family_star_received_gift_bg)
                }
                FamilySeasonScoreType.ACTIVITY -> {
                    it.rankTv.text = ResourceUtils.getString(com.lanlatix.alrivio.family.R.string.family_activity_gift_rank_1)
                    it.bgIv.setImageResource(com.lanlatix.alrivio.family.R.drawable.family_star_activity_bg_ic)
                    it.root.setBackgroundResource(com.lanlatix.alrivio.family.R.drawable.family_star_activity_bg)
                }
                else -> {}
            }
            // The uid is checked again at tap time, so a tap on a memberless card opens nothing.
            // It also does nothing if the view is not inside an activity, since the router needs
            // one to start from.
            it.avatarIv.setOnClickListener { view ->
                if (item.uid > 0L) {
                    val activity = view.findActivity()
                    if (activity != null) {
                        Router.open(activity, "/userProfile")
                            .put("extra_uid", item.uid)
                            .go()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemFamilySeasonStarBinding> {
        val binding = ItemFamilySeasonStarBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
