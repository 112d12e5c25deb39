/*
 * Binds FriendData items as partner cards in a multitype list. onBindViewHolder hands each item to
 * FriendViewHolder.bind, which reads everything from item.coupleUserInfo: avatar, name, time
 * elapsed since coupleTime, a frame and card background chosen by level, the online wave and
 * intimacy progress. The ProfileCallback's isUserSelf, together with the signed-in user id,
 * decides whether a long press offers relieving the partner and whether progress is shown. Taps
 * open the profile route or the showcase dialog.
 */
package com.lanlatix.alrivio.couple.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.profile.action.ProfileCallback
import app.torlavel.FriendData
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.profile.ProfileModule
import couple.binding.FriendItemBinding
import app.couple.image.setCoupleFrameDrawable
import app.couple.image.setCoupleFriendCardBackground
import app.view.ResourceUtils
import androidx.fragment.app.FragmentActivity

/**
 * The same listener instance serves every cell: it answers isUserSelf on each bind and receives
 * the relieve request from a long press.
 */
class FriendAdapter(
    private val listener: ProfileCallback
) : ItemViewBinder<FriendData, FriendAdapter.FriendViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FriendViewHolder {
        val binding = FriendItemBinding.inflate(inflater, parent, false)
        return FriendViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FriendViewHolder, item: FriendData) {
        holder.bind(item)
    }

    inner class FriendViewHolder(binding: FriendItemBinding) : BindingViewHolder<FriendItemBinding>(binding) {

        fun bind(item: FriendData) {
            binding.ivAvatar.setImageUrl(item.coupleUserInfo.cpAvatar)
            binding.tvName.text = item.coupleUserInfo.cpName
            // The duration text and the day count both use milliseconds elapsed since coupleTime,
            // so a coupleTime two days before now gives 172800000 ms. The two currentTimeMillis
            // reads can differ by a few milliseconds.
            binding.tvDuration.text = ResourceUtils.getString(
                R.string.couple_date_duration,
                TimeUtils.formatDuration(System.currentTimeMillis() - item.coupleUserInfo.coupleTime)
            )
            val diff = System.currentTimeMillis() - item.coupleUserInfo.coupleTime
            binding.tvDays.text = ResourceUtils.getString(
                com.lanlatix.alrivio.R.string.common_days,
                TimeUtils.getDays(diff)
            )
            // If findActivity returns null because the view is not inside an activity, the tap
            // does nothing.
            binding.ivAvatar.setOnClickListener {
                binding.root.findActivity()?.let {
                    Router.navigate(it, "/userProfile")
                        .putExtra("extra_uid", item.coupleUserInfo.cpUid)
                        .start()
                }
            }
            // The long press is wired only when the viewer owns the profile; it passes the partner
            // uid and intimacyId converted to a string.
            if (listener.isUserSelf()) {
                binding.ivAvatar.setOnLongClickListener {
                    listener.onRelieveFriendClick(item.coupleUserInfo.cpUid, item.coupleUserInfo.intimacyId.toString())
                    true
                }
            }
            setCoupleFrameDrawable(item.coupleUserInfo.level, binding.ivAvatarFrame)
            setCoupleFriendCardBackground(item.coupleUserInfo.level, binding.ivBg, binding.svgaBg)
            // Any non-null onlineStatus shows the wave, whatever its value.
            if (item.coupleUserInfo.onlineStatus == null) {
                binding.ivOnlineWave.visibility = View.GONE
            } else {
                binding.ivOnlineWave.visibility = View.VISIBLE
                binding.ivOnlineWave.setActualImageResource(com.lanlatix.alrivio.R.drawable.common_online_wave)
            }
            // Progress shows when the viewer owns the list or when the card's partner is the
            // signed-in user; bindExp receives level and intimacyValue.
            if (listener.isUserSelf() || item.coupleUserInfo.cpUid == ProfileModule.instance.getSelfUserId()) {
                binding.vCoupleStatus.visibility = View.VISIBLE
                binding.vCoupleStatus.bindExp(item.coupleUserInfo.level, item.coupleUserInfo.intimacyValue)
            } else {
                binding.vCoupleStatus.visibility = View.GONE
            }
            binding.ivShowcase.applyStyle(item.coupleUserInfo.level)
            binding.ivShowcase.setOnClickListener {
                // The showcase is a dialog fragment that needs a FragmentActivity's
                // supportFragmentManager, so other activities and a null route result leave the
                // tap without effect.
                val activity = binding.root.findActivity() ?: return@setOnClickListener
                if (activity is FragmentActivity) {
                    val fragment = Router.createFragment("/couple_showcase") as BaseDialogFragment?
                    if (fragment != null) {
                        // The arguments carry the partner's level and uid, plus item.uid under
                        // extra_uid.
                        val bundle = Bundle()
                        bundle.putInt("extra_cp_level", item.coupleUserInfo.level)
                        bundle.putLong("extra_cp_uid", item.coupleUserInfo.cpUid)
                        bundle.putLong("extra_uid", item.uid)
                        fragment.arguments = bundle
                        fragment.show(activity.supportFragmentManager)
                    }
                }
            }
        }
    }
}
