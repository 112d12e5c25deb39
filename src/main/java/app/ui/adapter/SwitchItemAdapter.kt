/*
 * Shows configuration switch rows. Each holder sets its title and switch state from a
 * ConfigSwitchItem and reports toggles through the optional onCheckChanged callback, passing the
 * new state and the item. The holder is an inner class so its listener can reach that
 * adapter-level callback.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CommonBottomSwitchBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.widget.ConfigSwitchItem
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton

class SwitchItemAdapter(
    val onCheckChanged: ((checked: Boolean, item: ConfigSwitchItem<*>) -> Unit)?
) : ItemViewBinder<ConfigSwitchItem<*>, SwitchItemAdapter.SwitchViewHolder>() {

    override fun onBindViewHolder(holder: SwitchViewHolder, item: ConfigSwitchItem<*>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SwitchViewHolder {
        return SwitchViewHolder(
            CommonBottomSwitchBinding.inflate(inflater, parent, false)
        )
    }

    inner class SwitchViewHolder(
        binding: CommonBottomSwitchBinding
    ) : BindingViewHolder<CommonBottomSwitchBinding>(binding) {

        fun bind(item: ConfigSwitchItem<*>) {
            binding.itemTitle.setText(item.title)
            // A null checked value is shown as off.
            binding.switchBtn.setChecked(item.checked ?: false)
            // The listener is replaced on every bind, so a recycled holder reports the item it
            // currently shows rather than an earlier one.
            binding.switchBtn.checkChangedListener = (
                object : SwitchButton.CheckChangedListener {
                    override fun onCheckChanged(isChecked: Boolean, fromUser: Boolean) {
                        // 只响应用户手动切换
                        if (!fromUser) return
                        // The safe call skips notification when the adapter was built with a null
                        // callback.
                        onCheckChanged?.invoke(isChecked, item)
                    }
                }
            )
        }
    }
}
