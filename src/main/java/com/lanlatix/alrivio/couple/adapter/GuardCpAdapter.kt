/*
 * Binds a CoupleTitleData row whose title is always set and whose rules icon, arrow and row taps
 * depend on itemType. A CpPage row opens the couple privilege page full screen when the row is
 * tapped. A GuardActivity row opens the item's rules URL from the icon and the guard screen for
 * cpUid from the row. Every other type hides both icons and drops the listeners. Navigation goes
 * through the Router, using the activity found from the row's view.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.torlavel.CoupleTitleData
import app.webconfig.WebUrlConfig
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.couple.data.ItemType
import databinding.GuardCpItemBinding

class GuardCpAdapter(private val cpUid: Long) : ItemViewBinder<CoupleTitleData, GuardCpAdapter.GuardCpViewHolder>() {
    inner class GuardCpViewHolder(binding: GuardCpItemBinding) : BindingViewHolder<GuardCpItemBinding>(binding) {
        fun bindItem(item: CoupleTitleData) {
            binding.tvTitle.text = item.title
            // When the view has no host activity, only the title is updated, and the listeners and
            // visibility keep whatever they had before.
            val activity = binding.root.findActivity() ?: return
            when (item.itemType) {
                ItemType.CpPage -> {
                    binding.ivRules.show()
                    // A null listener still leaves the icon clickable; unset it so taps reach the row.
                    binding.ivRules.setOnClickListener(null)
                    binding.ivRules.isClickable = false
                    binding.root.setOnClickListener {
                        Router.build(activity, "/web/full_screen")
                            .withString("extra_url", WebUrlConfig.couplePrivilegeUrl)
                            .start()
                    }
                }
                ItemType.GuardActivity -> {
                    binding.ivRules.show()
                    binding.ivGo.show()
                    // Setting a non-null listener here also makes the icon clickable again after a
                    // CpPage bind turned that off.
                    binding.ivRules.setOnClickListener {
                        Router.build(activity, "/web/full_screen")
                            .withString("extra_url",  item.rulesUrl)
                            .start()
                    }
                    binding.root.setOnClickListener {
                        Router.build(activity, "/guard")
                            .withLong("extra_cp_uid", cpUid)
                            .start()
                    }
                }
                else -> {
                    binding.ivRules.hide()
                    binding.ivGo.hide()
                    // Listeners are cleared on recycled rows so that a tap cannot open a page for
                    // an item bound earlier.
                    binding.ivRules.setOnClickListener(null)
                    binding.root.setOnClickListener(null)
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GuardCpViewHolder {
        val binding = GuardCpItemBinding.inflate(inflater, parent, false)
        return GuardCpViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GuardCpViewHolder, item: CoupleTitleData) {
        holder.bindItem(item)
    }
}
