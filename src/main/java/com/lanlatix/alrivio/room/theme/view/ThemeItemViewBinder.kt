/*
 * Renders one ThemeInfo tile and routes its taps to a ThemeActionListener. onBindViewHolder calls
 * bindTheme, which sets the width and then runs in order through the remaining time, image, use
 * status, decoration and custom-review blocks. Later blocks overwrite views that earlier ones set,
 * so reordering them changes what is shown. showUseButton turns the status area into a plain use
 * button. The root click listener is attached after binding and ignores taps on custom themes
 * under review or rejected.
 */
package com.lanlatix.alrivio.room.theme.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.CydeLiaBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.setLeftDrawable
import com.lanlatix.frame.util.click as setOnSafeClickListener
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.setVisibleIf
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.theme.data.ThemeApprovalStatus
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.theme.data.ThemeStatus
import com.lanlatix.alrivio.room.R
import theme.ui.ThemeActionListener
import app.view.ResourceUtils

/**
 * 房间主题Item
 */
class ThemeItemViewBinder(
    private val themeItemListener: ThemeActionListener
) : ItemViewBinder<ThemeInfo, ThemeItemViewBinder.ViewHolder>() {

    /**
     * Inner so it can call the outer showUseButton and reach themeItemListener.
     */
    inner class ViewHolder(binding: CydeLiaBinding) : BindingViewHolder<CydeLiaBinding>(binding) {

        fun bindTheme(themeInfo: ThemeInfo) {
            val layoutParams = binding.root.layoutParams
            layoutParams.width = itemWidth
            binding.root.layoutParams = layoutParams

            val remainTime = themeInfo.remainTime
            // Remaining time is in seconds. For example, 172800 is passed to toDays as 172800000
            // ms. Both branches set all three views because holders are recycled between items.
            if (!themeInfo.isDefault && remainTime > 0) {
                binding.ivRemainTime.visibility = View.VISIBLE
                binding.tvRemainTime.visibility = View.VISIBLE
                // 秒转成毫秒(显示剩余天数)
                val day = TimeUtils.toDays(themeInfo.remainTime * 1000L)
                binding.tvRemainTime.text = ResourceUtils.getString(R.string.room_theme_days, day)
                binding.vTopMask.visibility = View.VISIBLE
            } else {
                binding.ivRemainTime.visibility = View.GONE
                binding.tvRemainTime.visibility = View.GONE
                binding.vTopMask.visibility = View.GONE
            }

            binding.ivTheme.setForceStaticImage(true)
            // Default themes use the bundled background drawable, and all others load themeImage
            // from its URL.
            if (themeInfo.isDefault) {
                binding.ivTheme.setActualImageResource(R.drawable.room_default_bg)
            } else {
                binding.ivTheme.setImageUrl(themeInfo.themeImage)
            }

            val status = themeInfo.status
            // Status is compared with raw ThemeStatus values. Any value other than in-use or
            // not-in-use shows the lock and hides the status area.
            if (status == ThemeStatus.IN_USE.status) {
                binding.ivLock.hide()
                binding.tvReviewStatus.visibility = View.GONE
                binding.clUseStatus.visibility = View.VISIBLE
                // The in-use look sets its own background and left icon; showUseButton later
                // clears that icon when a recycled holder is bound to another item.
                binding.clUseStatus.setBackgroundResource(R.drawable.room_theme_using_bg)
                binding.tvUseStatus.setLeftDrawable(R.drawable.room_theme_using_left_ic)
                binding.tvUseStatus.text = ResourceUtils.getString(R.string.room_theme_using)
                binding.tvUseStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
            } else if (status == ThemeStatus.NO_IN_USE.status) {
                binding.ivLock.hide()
                binding.tvReviewStatus.visibility = View.GONE
                showUseButton(binding)
                binding.tvUseStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
            } else {
                binding.ivLock.show()
                binding.tvReviewStatus.visibility = View.GONE
                binding.clUseStatus.visibility = View.GONE
            }

            // For decoration themes, isLocked decides the status area here, replacing the status
            // block's choice: locked shows the preview icon instead, and unlocked shows the status
            // area.
            if (themeInfo.isDecoration()) {
                binding.ivPreview.setVisibleIf(themeInfo.isLocked)
                binding.clUseStatus.setVisibleIf(!themeInfo.isLocked)

                binding.ivPreview.setOnSafeClickListener {
                    themeItemListener.onThemePreviewClick(themeInfo)
                }

                binding.levelView.show()
                // The level badge shows userLevelMin only for decoration themes.
                binding.levelView.setLevel(themeInfo.userLevelMin)
            } else {
                binding.levelView.hide()
                binding.ivPreview.hide()
                // For non-decoration themes, the status area is made visible here whatever the
                // status block above set.
                binding.clUseStatus.show()
            }

            if (themeInfo.isCustom) {
                val approvalStatus = themeInfo.approvalStatus
                // Under-review and rejected custom themes show a badge and a use button with
                // dimmed text. Other approval values keep the badge hidden from the status block.
                if (approvalStatus == ThemeApprovalStatus.UNDER_REVIEW.status) {
                    binding.tvReviewStatus.visibility = View.VISIBLE
                    binding.tvReviewStatus.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_under_review)
                    binding.tvReviewStatus.setBackgroundResource(R.drawable.room_theme_under_review_bg)
                    showUseButton(binding)
                    binding.tvUseStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
                } else if (approvalStatus == ThemeApprovalStatus.AUDIT_NOT_PASSED.status) {
                    binding.tvReviewStatus.visibility = View.VISIBLE
                    binding.tvReviewStatus.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_audit_not_passed)
                    binding.tvReviewStatus.setBackgroundResource(R.drawable.room_theme_audit_not_passed_bg)
                    showUseButton(binding)
                    binding.tvUseStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
                }

                // Every custom theme gets a delete control, and non-custom ones hide it so
                // recycled views stay correct.
                binding.ivDelete.visibility = View.VISIBLE
                binding.ivDelete.setOnClickListener {
                    themeItemListener.onDeleteThemeClick(themeInfo)
                }
            } else {
                binding.ivDelete.visibility = View.GONE
            }
        }
    }

    /**
     * Resets the status area to the use background, removes any compound drawable left by the
     * in-use look and sets the use label. Callers set the text color themselves.
     */
    private fun showUseButton(binding: CydeLiaBinding) {
        binding.clUseStatus.visibility = View.VISIBLE
        binding.clUseStatus.setBackgroundResource(R.drawable.room_theme_use_bg)
        binding.tvUseStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.tvUseStatus.text = ResourceUtils.getString(R.string.room_theme_use)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ThemeInfo) {
        holder.bindTheme(item)
        // The listener is replaced on every bind so it captures the current item, not one from a
        // recycled position.
        holder.binding.root.setOnClickListener {
            // 审核中 or 审核未通过禁用点击
            if (item.isCustom && item.isUnderReviewOrAuditNotPassed()) {
                return@setOnClickListener
            }
            themeItemListener.onThemeClick(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(CydeLiaBinding.inflate(inflater, parent, false))
    }

    companion object {
        /**
         * Item 宽度
         */
        private val itemWidth: Int = (ScreenUtils.screenWidth() - ScreenUtils.dp2px(40f)) / 2
    }
}
