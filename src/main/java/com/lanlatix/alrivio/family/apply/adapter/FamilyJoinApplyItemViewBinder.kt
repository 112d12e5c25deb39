/*
 * Binds one family join application to a list row. The row is tagged with the applicant uid, and a
 * user info lookup is started for that uid. The callback fills in the avatar, name, level and id
 * only if the row still shows the same uid. The record's status then picks between a status label
 * and agree/reject buttons that pass the record to opL, and tapping the avatar opens that user's
 * profile.
 */
package com.lanlatix.alrivio.family.apply.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.family.FamilyClickListener
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.module.family.data.FamilyApplyStatus
import family.binding.FamilyJoinApplyBinding
import friend.family.FamilyApplyRecord
import app.view.ResourceUtils
import userinfo.UserInfoProvider

/**
 * Keeps no per-row state beyond the two constructor arguments, so one instance can bind every row
 * of the list.
 */
class FamilyJoinApplyItemViewBinder(
    private val l: UserInfoProvider,
    private val opL: FamilyClickListener
) : ItemViewBinder<FamilyApplyRecord, BindingViewHolder<FamilyJoinApplyBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<FamilyJoinApplyBinding>,
        item: FamilyApplyRecord
    ) {
        // The tag must be written before getUserInfo is called, because the callback compares it
        // with the uid captured here and a later bind of this holder overwrites it.
        holder.itemView.tag = item.uid
        l.getUserInfo(item.uid) { info ->
            // The holder may have been rebound to another item before the user info arrives
            if (item.uid == info.uid && holder.itemView.tag == item.uid) {
                holder.binding.avatarIv.setImageUrl(info.url)
                holder.binding.nameTv.text = info.name
                holder.binding.levelView.setLevel(info.level)
                holder.binding.userIdView.setUserInfo(info)
            }
        }

        // fromValue turns the raw status into an enum case. The first three cases show a text
        // label and hide the buttons. A status matching no branch changes neither view.
        when (FamilyApplyStatus.fromValue(item.status)) {
            FamilyApplyStatus.INVALID -> {
                holder.binding.statusTv.visibility = View.VISIBLE
                holder.binding.opButtons.visibility = View.GONE
                holder.binding.statusTv.text = ResourceUtils.getString(R.string.family_expired)
            }
            FamilyApplyStatus.PASSED -> {
                holder.binding.statusTv.visibility = View.VISIBLE
                holder.binding.opButtons.visibility = View.GONE
                holder.binding.statusTv.text = ResourceUtils.getString(R.string.family_pass)
            }
            FamilyApplyStatus.REJECTED -> {
                holder.binding.statusTv.visibility = View.VISIBLE
                holder.binding.opButtons.visibility = View.GONE
                holder.binding.statusTv.text = ResourceUtils.getString(R.string.family_rejected)
            }
            // Each bind installs fresh listeners that capture this record, so a recycled row
            // reports the item it currently shows, not an earlier one.
            FamilyApplyStatus.TO_HANDLE -> {
                holder.binding.statusTv.visibility = View.GONE
                holder.binding.opButtons.visibility = View.VISIBLE
                holder.binding.rejectBtn.setOnClickListener {
                    opL.onRejectFamilyJoinApplyClick(item)
                }
                holder.binding.agreeBtn.setOnClickListener {
                    opL.onAgreeFamilyJoinApplyClick(item)
                }
            }
            else -> {
            }
        }
        // findBaseActivity may yield null, in which case the tap does nothing; otherwise the
        // applicant uid goes to the /userProfile route as extra_uid.
        holder.binding.avatarIv.setOnClickListener {
            it.findBaseActivity()?.also { context ->
                Router.build(context, "/userProfile")
                    .putExtra("extra_uid", item.uid)
                    .start()
            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the inflated row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FamilyJoinApplyBinding> {
        return BindingViewHolder(FamilyJoinApplyBinding.inflate(inflater, parent, false))
    }
}
