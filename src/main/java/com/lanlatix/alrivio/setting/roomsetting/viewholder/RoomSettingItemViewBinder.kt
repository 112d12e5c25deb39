/*
 * Binds each room setting row of a multitype list to a title and a switch, and forwards user
 * toggles to the RoomSettingSwitchListener passed in. onBindViewHolder hands each item to
 * ViewHolder.update, which fills the title from the type's string resource and the switch from
 * checked. update then sets a check interceptor and a change listener for that item on every bind.
 * Turning 1v1 PK off goes through a confirmation dialog first.
 */
package com.lanlatix.alrivio.setting.roomsetting.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.roomsetting.RoomSettingItem
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.findFragmentActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.alrivio.module.setting.data.RoomSettingType
import com.lanlatix.alrivio.setting.R
import setting.binding.RoomSettingItemBinding as SettingRoomSettingItemBinding

class RoomSettingItemViewBinder(
    val listener: RoomSettingSwitchListener
) : ItemViewBinder<RoomSettingItem, RoomSettingItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflated with attachToRoot false, since the list attaches the row view itself.
        val binding = SettingRoomSettingItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RoomSettingItem) {
        holder.update(item)
    }

    inner class ViewHolder(binding: SettingRoomSettingItemBinding) :
        BindingViewHolder<SettingRoomSettingItemBinding>(binding) {

        fun update(itemData: RoomSettingItem) {
            binding.titleText.text = ResourceUtils.getString(itemData.type.descResId)
            binding.switchButton.isChecked = itemData.checked
            // Turning off 1v1 PK needs a confirmation dialog before the switch changes
            binding.switchButton.checkInterceptor = {
                var intercepted = false
                when (itemData.type) {
                    RoomSettingType.USER_ENABLE_1V1_PK -> {
                        // Only a switch that is currently on is held, so turning 1v1 PK on passes
                        // through, as does every other type through the else branch.
                        if (binding.switchButton.isChecked) {
                            // If the view's activity is not a BaseActivity, no dialog appears but
                            // the change is still held below, so the switch stays on.
                            val baseActivity = binding.root.findFragmentActivity() as? BaseActivity
                            if (baseActivity != null) {
                                CommonDialog.CommonDialogBuilder()
                                    .setMessage(ResourceUtils.getString(R.string.setting_room_setting_1v1_close_tips))
                                    .setOnConfirmListener {
                                        // Confirming turns the switch off from code; dismissing
                                        // the dialog leaves it on.
                                        binding.switchButton.setChecked(false, true)
                                    }
                                    .setCancelable(true)
                                    .build()
                                    .show(baseActivity.supportFragmentManager)
                            }
                            intercepted = true
                        }
                    }

                    else -> {
                        intercepted = false
                    }
                }
                intercepted
            }
            binding.switchButton.setCheckChangedListener(object : SwitchButton.CheckChangedListener {
                override fun onCheckChanged(checked: Boolean, fromUser: Boolean) {
                    // Only changes flagged as from the user are forwarded with the row's type and
                    // new state, so changes not flagged that way, such as the bound value set
                    // above, are not reported.
                    if (fromUser) {
                        listener.onSwitch(itemData.type, checked)
                    }
                }
            })
        }
    }

    /**
     * Receives the setting type and its new state for each user toggle;
     * RoomSettingViewModel.switch takes the same pair.
     */
    interface RoomSettingSwitchListener {
        fun onSwitch(type: RoomSettingType, enable: Boolean)
    }
}
