/*
 * Binds one supporter row: the avatar image comes from the item's URL, the name is shown, and a
 * rank frame around the avatar is chosen from the row's adapter position. Tapping the frame view
 * passes the supporter's uid to the SupporterCallback. Rank is taken from the position and not
 * from the item, so the list must already be in rank order for the frames to match.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.profile.action.SupporterCallback
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.couple.data.GuardListUserInfo
import databinding.GuardSupportersItemBinding
import unitconvert.UnitConverter

/**
 * 支援团头像和名字
 */
internal class GuardSupportersAdapter(
    private val listener: SupporterCallback
) : ItemViewBinder<GuardListUserInfo, BindingViewHolder<GuardSupportersItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<GuardSupportersItemBinding> {
        val binding = GuardSupportersItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<GuardSupportersItemBinding>, item: GuardListUserInfo) {
        val binding = holder.binding
        // 头像
        binding.avatarIv.setImageUrl(item.url)

        // 名字
        binding.tvName.text = item.name

        // 排名框
        applyRankFrame(binding.avatarFrameIv, holder.bindingAdapterPosition)

        binding.avatarFrameIv.setOnClickListener {
            listener.onClickSupportersAvatar(item.uid)
        }
    }

    /**
     * 根据排名应用不同的样式框
     */
    fun applyRankFrame(view: AppCompatImageView, position: Int) {
        // Each of the three Top positions gets its own frame drawable at 50 by 52, passed through
        // UnitConverter.scaleIntToInt. Any other position gets 45 by 45 and no image. Every branch
        // sets both the size and the image, so nothing carries over between recycled rows.
        when {
            position == Top.TOP1.value -> {
                // 第一名
                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = UnitConverter.scaleIntToInt(50)
                    height = UnitConverter.scaleIntToInt(52)
                    view.layoutParams = this
                }
                view.setImageResource(R.drawable.couple_guard_top1_avatar_bg)
            }
            position == Top.TOP2.value -> {
                // 第二名
                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = UnitConverter.scaleIntToInt(50)
                    height = UnitConverter.scaleIntToInt(52)
                    view.layoutParams = this
                }
                view.setImageResource(R.drawable.couple_guard_top2_avatar_bg)
            }
            position == Top.TOP3.value -> {
                // 第三名
                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = UnitConverter.scaleIntToInt(50)
                    height = UnitConverter.scaleIntToInt(52)
                    view.layoutParams = this
                }
                view.setImageResource(R.drawable.couple_guard_top3_avatar_bg)
            }
            else -> {
                // 其他排名：无框
                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = UnitConverter.scaleIntToInt(45)
                    height = UnitConverter.scaleIntToInt(45)
                    view.layoutParams = this
                }
                view.setImageDrawable(null)
            }
        }
    }
}
