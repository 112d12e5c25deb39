/*
 * Binds one row of the couple ranking list below the header, filling a male and a female avatar
 * slot plus the sweet value and diamond from a CoupleRankInfo. onBindViewHolder passes the item's
 * rankInfo to the holder's bindItem. Attach and detach callbacks start and stop the diamond
 * animation, so it runs only while the row is on screen. Avatar taps pass that member's uid to the
 * onAvatarClick callback.
 */
package com.lanlatix.alrivio.rank.ranklist.cp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.rank.binding.CoupleRankListItemBinding
import rank.CoupleRankInfo
import rank.RankItem2
import rankitem.CoupleRankItem

/**
 * onAvatarClick receives the tapped member's uid, which is null when that member or its userInfo
 * is missing.
 */
class CoupleRankListAdapter(
    val onAvatarClick: (uid: Long?) -> Unit,
) : ItemViewBinder<CoupleRankItem, CoupleRankListAdapter.CoupleRankViewHolder>() {
    override fun onBindViewHolder(holder: CoupleRankViewHolder, item: CoupleRankItem) {
        // A null rankInfo skips binding entirely, so the recycled row keeps whatever it last
        // showed.
        item.rankInfo?.let { itemInfo ->
            holder.bindItem(itemInfo)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CoupleRankViewHolder {
        val binding = CoupleRankListItemBinding.inflate(inflater, parent, false)
        return CoupleRankViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: CoupleRankViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startDiamond()
    }

    override fun onViewDetachedFromWindow(holder: CoupleRankViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopDiamond()
    }

    inner class CoupleRankViewHolder(binding: CoupleRankListItemBinding) : BindingViewHolder<CoupleRankListItemBinding>(binding) {

        fun bindItem(item: CoupleRankInfo) {
            // Ranks 1-5 are shown by the header
            binding.rankPostion.text = (bindingAdapterPosition + 5).toString()
            item.members?.let { items ->
                if (items.isNotEmpty()) {
                    val maleItem = items[0]
                    val femaleItem = items.getOrNull(1)
                    binding.coupleMale.setImageUrl(maleItem.userInfo?.url)
                    binding.coupleFemale.setImageUrl(femaleItem?.userInfo?.url)
                    binding.coupleSweetValue.text = item.sweetValue.toString()
                    binding.coupleNameMale.text = maleItem.userInfo?.name
                    binding.coupleNameFemale.text = femaleItem?.userInfo?.name
                    binding.viewBg.visibility = View.VISIBLE
                    binding.liveMarkMale.visibility = if (maleItem.isLive) View.VISIBLE else View.GONE
                    binding.liveMarkFemale.visibility = if (femaleItem?.isLive == true) View.VISIBLE else View.GONE
                    val diamondUrl = item.diamondUrl
                    // A null or empty diamondUrl stops and hides the animated view and shows the
                    // static one. Otherwise the animated view loads the URL.
                    if (diamondUrl.isNullOrEmpty()) {
                        binding.coupleDiamond.stopAnimation(true)
                        binding.coupleDiamondStatic.show()
                        binding.coupleDiamond.hide()
                    } else {
                        binding.coupleDiamondStatic.hide()
                        binding.coupleDiamond.show()
                        binding.coupleDiamond.setUrl(diamondUrl)
                    }

                    // Listeners are set again on every bind, so a recycled row reports the uid of
                    // the couple it now shows.
                    binding.coupleMale.setOnClickListener { onMaleAvatarClick(maleItem) }
                    binding.coupleFemale.setOnClickListener { onFemaleAvatarClick(femaleItem) }
                }
            }
        }

        /**
         * Called from onViewAttachedToWindow and paired with stopDiamond on detach.
         */
        fun startDiamond() {
            binding.coupleDiamond.startAnimation()
        }

        fun stopDiamond() {
            binding.coupleDiamond.stopAnimation(true)
        }

        private fun onMaleAvatarClick(item: RankItem2?) {
            onAvatarClick.invoke(item?.userInfo?.uid)
        }

        private fun onFemaleAvatarClick(item: RankItem2?) {
            onAvatarClick.invoke(item?.userInfo?.uid)
        }
    }
}
