/*
 * Header bar that describes the user's custom or CP gift and offers a setting/postpone button and
 * an edit button. bindGift stores the config and gift, then chooses the text and controls from the
 * gift type, whether a gift exists, the user's level and the gift status. Through
 * updateRightButton it also records in isPostpone what the setting button means. The click
 * handlers read this stored state later, so neither button does anything until bindGift has
 * supplied a config. Both handlers open routes or dialogs only when the current activity is a
 * FragmentActivity.
 */
package com.lanlatix.alrivio.room.gift.header

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.room.binding.CustomGiftHeaderBarBinding
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.module.gift.data.CustomGiftType
import com.lanlatix.alrivio.module.gift.data.CustomizeGiftOpType
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.R

class RoomCustomizeGiftHeaderBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Written only when the button is enabled. When a binding hides the button, this keeps the
     * value from the previous binding.
     */
    private var isPostpone = false
    var customGiftConfig: CustomGiftConfig? = null
    var customGiftInfo: GiftInfo? = null
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout.
     */
    val binding = CustomGiftHeaderBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.settingButton.setOnClickListener {
            openSetOrPostpone()
        }
        binding.editButton.setOnClickListener {
            openModifyGift()
        }
    }

    private fun openModifyGift() {
        val config = customGiftConfig ?: return
        val info = customGiftInfo ?: return
        // A positive updateNum opens the full custom-gift page with the current gift. Zero or
        // below opens the op dialog in Modify mode instead.
        val canUpdate = info.updateNum > 0
        val fragmentActivity = AppUtil.getActivity() as? FragmentActivity ?: return
        if (canUpdate) {
            Router.build(fragmentActivity, "/gift/custom_gift")
                .putExtra("extra_custom_gift_info", customGiftInfo)
                .start()
        } else {
            (Router.getFragment("/gift/custom_gift_op") as BaseDialogFragment?)?.let {
                val args = Bundle()
                // The config is copied with an empty configList, so the dialog receives the config
                // without its list.
                args.putParcelable("extra_custom_gift_config", config.copy(configList = listOf()))
                args.putInt("extra_op_type", CustomizeGiftOpType.Modify.type)
                args.putParcelable("extra_custom_gift_info", info)
                it.arguments = args
                it.show(fragmentActivity.supportFragmentManager)
            }
        }
    }

    private fun openSetOrPostpone() {
        val config = customGiftConfig ?: return
        val fragmentActivity = AppUtil.getActivity() as? FragmentActivity ?: return
        if (isPostpone) {
            (Router.getFragment("/gift/custom_gift_op") as BaseDialogFragment?)?.let {
                val args = Bundle()
                args.putParcelable("extra_custom_gift_config", config.copy(configList = listOf()))
                args.putInt("extra_op_type", CustomizeGiftOpType.Postpone.type)
                args.putParcelable("extra_custom_gift_info", customGiftInfo)
                it.arguments = args
                it.show(fragmentActivity.supportFragmentManager)
            }
        } else {
            // No gift extra is attached, so the custom-gift page opens without an existing gift.
            Router.build(fragmentActivity, "/gift/custom_gift").start()
        }
    }

    /**
     * With enable false, only the visibility changes; style, text and isPostpone keep their
     * previous values.
     */
    private fun updateRightButton(enable: Boolean, isUsing: Boolean = false, isCp: Boolean = false) {
        if (!enable) {
            binding.settingButton.visibility = View.GONE
        } else {
            binding.settingButton.visibility = View.VISIBLE
            if (isCp) {
                binding.settingButton.background = ResourceUtils.getDrawable(R.drawable.cp_right_btn_bg)
                binding.settingButton.setTextColor(
                    ResourceUtils.getColor(
                        com.lanlatix.alrivio.R.color.white
                    )
                )
            } else {
                binding.settingButton.background = ResourceUtils.getDrawable(R.drawable.custom_right_btn_bg)
                binding.settingButton.setTextColor(
                    ResourceUtils.getColor(
                        com.lanlatix.alrivio.R.color.color_FF792D11
                    )
                )
            }
            isPostpone = isUsing
            if (isUsing) {
                binding.settingButton.text = ResourceUtils.getString(R.string.room_postpone)
            } else {
                binding.settingButton.text = ResourceUtils.getString(R.string.room_set)
            }
        }
    }

    fun bindGift(type: CustomGiftType, giftInfo: GiftInfo?, config: CustomGiftConfig) {
        customGiftConfig = config
        customGiftInfo = giftInfo
        if (type == CustomGiftType.Normal) {
            binding.effectView.play("room_custom_gift_tip_bg.tcmp4")
            // No custom gift yet: offer to create one if the user's level allows it
            if (giftInfo == null) {
                val myself = ProfileModule.getSelfUserInfo()
                // A missing profile counts as level 0. For example, a user at level 5 with
                // config.userLevel 10 gets the limit text formatted with 10 and no buttons.
                if ((myself?.level ?: 0) >= config.userLevel) {
                    binding.contentText.text = ResourceUtils.getString(R.string.room_custom_gift_can_custom)
                    binding.operationLayout.visibility = View.VISIBLE
                    binding.editButton.visibility = View.GONE
                    updateRightButton(enable = true, isUsing = false, isCp = false)
                } else {
                    binding.contentText.text = ResourceUtils.getString(
                        R.string.room_custom_gift_limit, config.userLevel
                    )
                    binding.operationLayout.visibility = View.GONE
                }
                return
            }
        } else {
            binding.effectView.play("room_cp_gift_tip_bg.tcmp4")
        }
        // Only CP gifts reach this point without a gift, because the Normal case already returned.
        // A CP binding with no gift hides the whole bar.
        if (giftInfo == null) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // For Normal gifts the type text is empty, so the same format strings work for both types.
        val typeText = when (type) {
            CustomGiftType.CP -> {
                ResourceUtils.getString(R.string.room_custom_gift_type_cp)
            }

            CustomGiftType.Normal -> {
                ""
            }
        }
        // A status that findByStatus does not map to one of the listed values falls to the else
        // branch, which clears the text and hides the operations.
        when (GiftStatus.findByStatus(giftInfo.status)) {
            GiftStatus.APPROVAL_REJECT -> {
                binding.contentText.text = ResourceUtils.getString(
                    R.string.room_type_custom_gift_approve_reject, typeText
                )
                binding.operationLayout.visibility = View.VISIBLE
                binding.editButton.visibility = View.VISIBLE
                // A rejected gift shows edit only. The setting button is hidden, so the stale
                // isPostpone value cannot be clicked.
                updateRightButton(enable = false, isCp = type == CustomGiftType.CP)
            }

            GiftStatus.APPROVED -> {
                // leftTime is in milliseconds and is negative once expireTime has passed. The <= 0
                // check therefore covers both a passed expiry and any remainder that millisToDays
                // turns into zero days.
                val leftTime = giftInfo.expireTime - System.currentTimeMillis()
                val remainingDays = TimeUtils.millisToDays(leftTime)
                if (remainingDays <= 0) {
                    binding.editButton.visibility = View.GONE
                    binding.contentText.text = ResourceUtils.getString(
                        R.string.room_type_custom_gift_expired, typeText
                    )
                } else {
                    binding.editButton.visibility = View.VISIBLE
                    binding.contentText.text = ResourceUtils.getString(
                        R.string.room_type_custom_gift_expire_time, typeText, remainingDays
                    )
                }
                binding.operationLayout.visibility = View.VISIBLE
                // Approved gifts always get the postpone button, even when expired, and only the
                // edit button depends on the remaining days.
                updateRightButton(enable = true, isUsing = true, isCp = type == CustomGiftType.CP)
            }

            GiftStatus.OFFLINE -> {
                binding.contentText.text = ResourceUtils.getString(
                    R.string.room_type_custom_gift_approving, typeText
                )
                binding.operationLayout.visibility = View.GONE
            }

            else -> {
                binding.operationLayout.visibility = View.GONE
                binding.contentText.text = ""
            }
        }
    }
}
