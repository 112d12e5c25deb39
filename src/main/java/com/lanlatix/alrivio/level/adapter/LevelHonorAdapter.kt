/*
 * Shows one "deluxe mic" level honor as a card with a title, a required level, a received badge
 * and a fixed banner image. The image URL comes from the companion and is the same for every row,
 * whatever the item holds.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.level.LevelDeluxeMicData
import app.level.binding.LevelRewardItemBinding2
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.ext.showIf
import com.lanlatix.alrivio.level.R
import app.view.ResourceUtils

class LevelHonorAdapter : ItemViewBinder<LevelDeluxeMicData, LevelHonorAdapter.HonorViewHolder>() {

    companion object {
        /**
         * Resolved once, the first time the companion is used, and then shared by every holder.
         */
        val superMicUrl = getOssService().getUrl("/big_img/level/level_honor_super_mic.png")
    }

    override fun onBindViewHolder(holder: HonorViewHolder, item: LevelDeluxeMicData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HonorViewHolder {
        val binding = LevelRewardItemBinding2.inflate(inflater, parent, false)
        return HonorViewHolder(binding)
    }

    inner class HonorViewHolder(
        binding: LevelRewardItemBinding2
    ) : BindingViewHolder<LevelRewardItemBinding2>(binding) {

        fun bind(item: LevelDeluxeMicData) {
            binding.tvTitle.text = item.title

            // The description is a fixed string resource and does not depend on the item.
            binding.levelLimit.text = ResourceUtils.getString(R.string.level_deluxe_mic_desc)
            binding.tvLevelLimit.text = ResourceUtils.getString(R.string.level_level_num_2, item.level.toString())
            binding.receivedLabel.showIf(item.received)

            val imageView = binding.ivImg
            // The cast only works while ivImg sits directly inside a ConstraintLayout; any other
            // parent throws here.
            val params = imageView.layoutParams as ConstraintLayout.LayoutParams
            // The ratio is width to height, so an image 1260 px wide is laid out 656 px tall,
            // about 52% of its width.
            params.dimensionRatio = "1260:656"
            // Assigning the params back makes the view lay out again with the new ratio.
            imageView.layoutParams = params

            binding.ivImg.setImageUrl(superMicUrl)
        }
    }


}
