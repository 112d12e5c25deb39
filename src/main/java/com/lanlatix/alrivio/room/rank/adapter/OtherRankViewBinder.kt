/*
 * Binds one RankInfo row of a ranking list into an OtherTalriLixItemBinding layout for a MultiType
 * adapter. onCreateViewHolder inflates the layout without attaching it to the parent.
 * onBindViewHolder copies the rank, user details and coins into the views and makes an avatar tap
 * call openUserProfile. It then asks the injected MedalListProvider for medals and fills the medal
 * view from the provider's callback.
 */
package com.lanlatix.alrivio.room.rank.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.level.badge.VipUtils
import app.room.binding.OtherTalriLixItemBinding
import app.talrilix.RankInfo
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.activity
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.data.UserInfo
import room.member.MedalListProvider

class OtherRankViewBinder(
    private val medalListener: MedalListProvider
) : ItemViewBinder<RankInfo, BindingViewHolder<OtherTalriLixItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<OtherTalriLixItemBinding> {
        val binding = OtherTalriLixItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Every view is set on each bind, including the ones that get hidden, because the holder may
     * be reused from another user's row.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<OtherTalriLixItemBinding>, item: RankInfo) {
        val userInfo = item.userInfo
        holder.binding.rankNumTv.text = item.rank.toString()
        holder.binding.avatarIv.setImageUrl(userInfo.url)
        holder.binding.nameTv.text = userInfo.name
        VipUtils.bindVipNameStyle(userInfo.vipLevel, holder.binding.nameTv)
        holder.binding.coinsTv.text = item.contributeCoins.toString()
        holder.binding.avatarIv.setOnClickListener {
            openUserProfile(userInfo, it)
        }
        holder.binding.levelView.updateLevel(userInfo.level)
        holder.binding.ivOfficial.visibility = if (userInfo.isOfficial) View.VISIBLE else View.GONE
        holder.binding.familyLogoView.bindFamilyInfo(userInfo.familyInfo)
        // A missing wealth level falls back to 0 and missing medal IDs fall back to an empty list,
        // so the provider never receives a null argument.
        medalListener.getMedalList(
            userInfo.wealthLevelInfo?.currLevel ?: 0,
            userInfo.vipLevel, userInfo.medalIds ?: emptyList()
        ) {
            // A null or empty result hides the medal view, so a reused row does not keep the
            // previous user's medals. Otherwise the view shows only the slice from index 0 to 3.
            if (!it.isNullOrEmpty()) {
                holder.binding.vMedalProfile.visible()
                val medals = it.safeSubList(0, 3)
                holder.binding.vMedalProfile.setMedals(medals)
            } else {
                holder.binding.vMedalProfile.gone()
            }
        }
    }

    private fun openUserProfile(userInfo: UserInfo, view: View) {
        // If the view is not hosted in an activity, the tap does nothing.
        val activity = view.activity() ?: return
        Router.build(activity, "/userProfile").withLong("extra_uid", userInfo.uid).start()
    }
}
