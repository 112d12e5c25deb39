/*
 * Updates the switch rows of a super mic dialog after a toggle request. It works out the new state
 * for the toggled row, turns the other rows off after a successful switch-on, refreshes the whole
 * list, shows a tip for one theme and config case, and toasts any failure message.
 */
package com.lanlatix.alrivio.room.attr.info

import app.room.VipMicConfigInfoRes
import app.toast2.Toaster
import com.lanlatix.alrivio.commonui.widget.CommonBottomListDialog
import com.lanlatix.alrivio.commonui.widget.ConfigSwitchItem
import com.lanlatix.alrivio.module.theme.ThemeModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.frame.base.Resource

internal class SuperMicSettingResultHandler(
    private val checked: Boolean?,
    private val dialog: CommonBottomListDialog?,
    private val switchItem: ConfigSwitchItem<Any>,
    private val config: VipMicConfigInfoRes,
) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        val isToggleOn = checked == true
        val resultIsSuccess = result is Resource.Success
        // Equality of the two flags: on and success gives true, on and failure gives false, off
        // and success gives false, off and failure gives true.
        val newCheckedState = isToggleOn == resultIsSuccess
        // With no dialog or adapter, the loop has no rows and only the tip and failure toast can
        // still run.
        val items = dialog?.getAdapter()?.items ?: emptyList()
        for (item in items) {
            if (item is ConfigSwitchItem<*>) {
                @Suppress("UNCHECKED_CAST")
                val castedItem = item as ConfigSwitchItem<Any>

                when {
                    // The toggled row is found through ConfigSwitchItem equality with switchItem.
                    castedItem == switchItem -> {
                        castedItem.setChecked(newCheckedState)
                    }

                    // After a successful switch-on, every other switch row is turned off.
                    resultIsSuccess && newCheckedState -> {
                        castedItem.setChecked(false)
                    }
                }
            } else {
                // Any other item type ends the whole handling
                return
            }
        }

        val themeBaseInfo = ThemeModule.instance.getCurrentTheme()
        // A null current theme counts as not decorated.
        val isAnimationHead = themeBaseInfo?.isDecoration() == true
        if (newCheckedState && isAnimationHead && config.isTypeTwo()) {
            Toaster.toastResource(R.string.room_setting_deluxe_mic_tip)
        }
        // Refreshes the whole list, because any number of rows may have changed.
        dialog?.getAdapter()?.notifyDataSetChanged()

        // Handle result
        when (result) {
            is Resource.Failure -> Toaster.toastText(result.error.msg)
            else -> {}
        }
    }
}
