/*
 * Brings switch rows in a bottom list dialog in line with the outcome of a config toggle request.
 * It works out the state the switch should show, sets it on every row whose config type matches,
 * and refreshes only those rows. A failure also shows the error message as a toast.
 */
package com.lanlatix.alrivio.room.attr.info

import app.toast2.Toaster
import com.lanlatix.alrivio.commonui.widget.CommonBottomListDialog
import com.lanlatix.alrivio.commonui.widget.ConfigSwitchItem
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.frame.base.Resource

internal class EffectSettingResultHandler(
    private val checked: Boolean?,
    private val dialog: CommonBottomListDialog?,
    private val configType: GlobalConfigType
) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        // A null checked value counts as a request to turn the switch off.
        val isToggleOn = checked == true
        val resultIsSuccess = result is Resource.Success
        // Equality of the two flags: on and success gives true, on and failure gives false
        // (reverted), off and success gives false, off and failure gives true (reverted).
        val newCheckedState = isToggleOn == resultIsSuccess

        val adapter = dialog?.getAdapter()
        if (adapter != null) {
            val toUpdate = mutableListOf<Int>() // 記錄需要更新的 position

            // Several rows can share the same config type, and each one is updated.
            adapter.items.forEachIndexed { index, item ->
                if (item is ConfigSwitchItem<*> && item.type == configType) {
                    item.setChecked(newCheckedState)
                    toUpdate += index
                }
            }

            // 只更新有需要的 position
            toUpdate.forEach {
                adapter.notifyItemChanged(it)
            }
        }

        // Handle result
        when (result) {
            is Resource.Failure -> Toaster.toastText(result.error.msg)
            else -> {}
        }
    }
}
