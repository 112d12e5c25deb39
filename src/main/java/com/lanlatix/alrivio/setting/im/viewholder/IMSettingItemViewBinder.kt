/*
 * Renders one row per IM setting in a multitype list, showing a title and a switch whose state
 * comes from the item. ViewHolder.bindItem sets the switch from the item and installs a check
 * interceptor. For the friend and following-user types, that interceptor shows a confirmation
 * dialog when the switch is on. bindItem also attaches a listener that forwards only
 * user-originated changes to the OnSwitchListener given to the binder. The dialog's cancel
 * callback turns the switch off with fromUser set, and that is how the dialog path reaches the
 * listener.
 */
package com.lanlatix.alrivio.setting.im.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.findFragmentActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.alrivio.module.setting.data.IMSettingType
import com.lanlatix.alrivio.setting.R
import imsetting.IMSettingItem
import setting.binding.ImSettingItemBinding

/**
 * One listener is shared by every row the binder creates, and each row reports its own setting
 * type together with the new state.
 */
class IMSettingItemViewBinder(val listener: OnSwitchListener) :
    ItemViewBinder<IMSettingItem, IMSettingItemViewBinder.ViewHolder>() {
    inner class ViewHolder(binding: ImSettingItemBinding) :
        BindingViewHolder<ImSettingItemBinding>(binding) {

        fun bindItem(itemData: IMSettingItem) {
            binding.titleText.text = itemData.type.desc

            // The switch is reset to the item's stored value on every bind, because holders are
            // reused across rows.
            binding.switchButton.isChecked = itemData.enabled
            // The interceptor returns true for the friend and following-user types while the
            // switch is on, and false otherwise. For example, toggling an on friend-message switch
            // opens the dialog and returns true, while toggling the greeting switch returns false.
            binding.switchButton.setCheckInterceptor {
                when (itemData.type) {
                    IMSettingType.ACCEPT_GREETING_MSG -> {}
                    IMSettingType.ACCEPT_FRIEND_MSG -> {
                        if (binding.switchButton.isChecked) { // 将开启状态设置为关闭，需要弹窗
                            (binding.root.findFragmentActivity() as? BaseActivity)?.let {
                                CommonDialog.CommonDialogBuilder()
                                    .setMessage(
                                        ResourceUtils.getString(R.string.setting_im_accept_friend_msg_close_tips)
                                    )
                                    .setOnCancel {
                                        // Turning the switch off with fromUser = true lets
                                        // CheckChangedListener forward the change to the binder's
                                        // listener.
                                        binding.switchButton.setChecked(checked = false, fromUser = true)
                                    }
                                    .setCancelable(true)
                                    .build()
                                    .show(it.supportFragmentManager)
                            }
                            return@setCheckInterceptor true
                        }
                    }
                    IMSettingType.ACCEPT_FOLLOWING_USER_MSG -> {
                        if (binding.switchButton.isChecked) { // 将开启状态设置为关闭，需要弹窗
                            (binding.root.findFragmentActivity() as? BaseActivity)?.let {
                                CommonDialog.CommonDialogBuilder()
                                    .setMessage(
                                        ResourceUtils.getString(R.string.setting_im_accept_following_user_msg_close_tips)
                                    )
                                    .setOnCancel {
                                        binding.switchButton.setChecked(checked = false, fromUser = true)
                                    }
                                    .setCancelable(true)
                                    .build()
                                    .show(it.supportFragmentManager)
                            }
                            return@setCheckInterceptor true
                        }
                    }
                }
                // This is reached for the greeting type, and for the other types whenever the
                // switch is off.
                return@setCheckInterceptor false
            }

            // A new listener is made on each bind and captures this item, so a reused holder
            // reports the current row's type rather than an earlier one.
            binding.switchButton.setCheckChangedListener(CheckChangedListener(this@IMSettingItemViewBinder, itemData))
        }

        private inner class CheckChangedListener(
            private val binder: IMSettingItemViewBinder,
            private val item: IMSettingItem
        ) : SwitchButton.CheckChangedListener {
            override fun onCheckChanged(checked: Boolean, fromUser: Boolean) {
                // Only user-originated changes are forwarded; calls that report fromUser = false
                // are dropped.
                if (fromUser) {
                    binder.listener.onSwitch(item.type, checked)
                }
            }
        }
    }

    /**
     * The callback receives a setting type and the state the user switched it to.
     */
    interface OnSwitchListener {
        fun onSwitch(type: IMSettingType, enabled: Boolean)
    }

    /**
     * The row is inflated without attaching it to the parent, because the list attaches rows
     * itself.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = ViewHolder(ImSettingItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: IMSettingItem) {
        holder.bindItem(item)
    }
}
