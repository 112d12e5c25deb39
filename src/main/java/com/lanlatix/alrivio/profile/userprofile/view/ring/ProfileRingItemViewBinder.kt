/*
 * Binds one ring cell in a profile grid. It loads the ring's preview image first, then compares
 * the ring's uid with the signed-in user's id. Only the user's own rings show a remaining-time
 * label and get a click area that opens a review dialog through the router. Rings owned by anyone
 * else only have their time label hidden.
 */
package com.lanlatix.alrivio.profile.userprofile.view.ring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.profile.ProfileModule
import profile.binding.RingItemBinding
import app.profile.data.ProfileRingItemData
import app.view.ResourceUtils

class ProfileRingItemViewBinder : ItemViewBinder<ProfileRingItemData, BindingViewHolder<RingItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RingItemBinding>, item: ProfileRingItemData) {
        holder.binding.icon.setImageUrl(item.ring.previewUrl)
        // Rings owned by another user stop here, so the setup below is not applied to their cells.
        if (item.ring.uid != ProfileModule.instance.getSelfUserId()) {
            holder.binding.remainTimeText.visibility = View.GONE
            return
        } else {
            holder.binding.remainTimeText.visibility = View.VISIBLE
            // An expire time of -1 marks a permanent ring.
            val expireText = if (item.ring.expireTime == -1L) {
                ResourceUtils.getString(R.string.common_expire_permanent)
            } else {
                // expireTime is multiplied by 1000 before the remaining-days lookup, so a stored
                // value of 1,700,000,000 is passed as 1,700,000,000,000.
                ResourceUtils.getString(R.string.common_days, TimeUtils.getRemainDays(item.ring.expireTime * 1000L))
            }
            holder.binding.remainTimeText.text = expireText
            // The background is reset and the label's compound drawables are cleared on every bind
            // of an owned ring.
            holder.binding.checkLayout.setBackgroundResource(com.lanlatix.alrivio.profile.R.drawable.profile_use_bg)
            holder.binding.checkText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.binding.checkLayout.setOnClickListener {
                // The activity is looked up when the click happens, not at bind time, and a
                // missing activity makes the click do nothing.
                val activity = holder.binding.root.findActivity() ?: return@setOnClickListener
                // The dialog comes from the "/ring_review" route, and a null result ends the click
                // silently.
                val fragment = Router.getFragment("/ring_review") as BaseDialogFragment? ?: return@setOnClickListener
                // The dialog receives two URLs under fixed keys: the ring's dynamic resource and
                // its plain resource.
                val bundle = Bundle().apply {
                    putString("extra_dynamic_url", item.ring.dynamicResourceUrl)
                    putString("extra_resource_url", item.ring.url)
                }
                fragment.arguments = bundle
                fragment.show(activity.supportFragmentManager)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RingItemBinding> {
        // The view is not attached to the parent because the RecyclerView attaches it.
        return BindingViewHolder(RingItemBinding.inflate(inflater, parent, false))
    }

    companion object
}
