/*
 * Binds game switch rows, each with an icon, a title and a switch. Switch presses reach the
 * listener along with the row's DecorType. Programmatic changes to the switch are ignored.
 */
package com.lanlatix.alrivio.setting.gameswitch

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.alrivio.module.game.LuckyGameResources
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import setting.binding.GameSwitchItemBinding
import app.userdata.GameSwitchData
import app.view.ResourceUtils

class GameSwitchAdapter(val listener: OnSwitchChangeListener) :
    ItemViewBinder<GameSwitchData, GameSwitchAdapter.GameSwitchViewHolder>() {

    interface OnSwitchChangeListener {
        fun onSwitchChanged(decorType: DecorType, isOpen: Boolean)
    }

    override fun onBindViewHolder(holder: GameSwitchViewHolder, item: GameSwitchData) {
        holder.bind(item)
        // A new listener is set on every bind so that it captures the current item. Only presses
        // by the user are reported, so setting isChecked in bind or during a notifyItemChanged
        // refresh does not raise a switch request.
        holder.binding.switchButton.setCheckChangedListener(object : SwitchButton.CheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, isPressedByUser: Boolean) {
                if (isPressedByUser) listener.onSwitchChanged(item.decorType, isChecked)
            }
        })
    }

    inner class GameSwitchViewHolder(binding: GameSwitchItemBinding) :
        BindingViewHolder<GameSwitchItemBinding>(binding) {
        fun bind(item: GameSwitchData) {
            // Only lucky game switches get an icon and a title
            if (LuckyGameType.getAllTypes().mapNotNull { it.decorType?.value }
                    .contains(item.decorType.value)
            ) {
                // This line is reached only after that match, so fromDecorType gets a decorType
                // that belongs to a lucky game type. The subType then picks the icon and name
                // resources.
                val type = LuckyGameType.fromDecorType(item.decorType)
                binding.leftIcon.setImageResource(
                    LuckyGameResources.getGameIconRes(type, item.subType)
                )
                binding.switchTitle.text = ResourceUtils.getString(LuckyGameResources.getGameNameRes(type, item.subType))
            } else {
                // The icon and title are cleared so that a recycled row does not keep the previous
                // item's content.
                binding.leftIcon.setImageResource(0)
                binding.switchTitle.text = ""
            }
            // This runs while the previous item's listener may still be attached, and its
            // isPressedByUser check keeps the change from being reported.
            binding.switchButton.isChecked = item.open
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GameSwitchViewHolder {
        return GameSwitchViewHolder(
            GameSwitchItemBinding.inflate(inflater, parent, false)
        )
    }
}
