/*
 * Shows one chat session's profile header as a row in a MultiType list: the avatar, name, gender,
 * level, badges, tags and live-room state of the user in the item. onCreateViewHolder inflates the
 * view binding. onBindViewHolder passes the item's uid to getUserInfo and fills the user fields
 * inside that callback. Inside the same callback it starts an agency lookup and then a
 * customer-service check, and these decide whether the agency panel or the tag list is shown. The
 * room indicators and both click listeners are set straight from the item, outside any callback.
 */
package com.lanlatix.alrivio.message.sessiondetail

import app.agency.AgencyInfoProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import message.binding.ItemMessageProfileBinding
import activitymessage.SessionProfileItem
import app.view.ResourceUtils
import userinfo.UserInfoProvider
import tag.UserTag

/**
 * Gets user data from the first constructor parameter and agency data from anchorInfoListener.
 * Keeps no state of its own between binds.
 */
class MessageProfileItemViewBinder(
    private val l: UserInfoProvider,
    private val anchorInfoListener: AgencyInfoProvider
) : ItemViewBinder<SessionProfileItem, BindingViewHolder<ItemMessageProfileBinding>>() {


    /**
     * An empty list hides the tag row. Otherwise each UserTag becomes a TagsLayout.TagItem,
     * keeping its text, icon and color in the same order.
     */
    private fun bindTags(binding: ItemMessageProfileBinding, tags: List<UserTag>) {
        if (tags.isEmpty()) {
            binding.tagsLayout.visibility = View.GONE
        } else {
            binding.tagsLayout.visibility = View.VISIBLE
            binding.tagsLayout.setTags(tags.map { TagsLayout.TagItem(it.text, it.icon, it.color) })
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemMessageProfileBinding> {
        // attachToParent is false because the RecyclerView adds the row view to the parent itself.
        val binding = ItemMessageProfileBinding.inflate(inflater, parent, false)

        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMessageProfileBinding>,
        item: SessionProfileItem
    ) {
        l.getUserInfo(item.uid) {
                // Only a result whose uid matches the item's uid is applied. A result for any
                // other uid leaves the row's views as they were.
                if (it.uid == item.uid) {
                    holder.binding.avatarIc.setImageUrl(it.url)
                    holder.binding.name.text = it.name
                    holder.binding.userIdView.setUserInfo(it)
                    holder.binding.userIdView.setNormalTextColor(ResourceUtils.getColor(R.color.color_AAAAAA))

                    // Only Gender.FEMALE gets the female style. Every other gender value, unknown
                    // ones included, falls through to the male background and icon.
                    if (it.gender == Gender.FEMALE.gender) {
                        holder.binding.sex.setBackgroundResource(R.drawable.common_sex_female_bg)
                        holder.binding.sex.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.common_female_ic,
                            0, 0, 0
                        )
                    } else {
                        holder.binding.sex.setBackgroundResource(R.drawable.common_sex_male_bg)
                        holder.binding.sex.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.common_male_ic,
                            0, 0, 0
                        )
                    }

                    holder.binding.levelView.setLevel(it.level)
                    // The "new" label needs both conditions: the self user info exists with
                    // whitelistForNewTag set to true, and the shown user has showNewTag. A null
                    // self user info hides the label.
                    if (ProfileModule.instance.getSelfUserInfo()
                            ?.whitelistForNewTag == true && it.showNewTag
                    ) {
                        holder.binding.tvNew.visibility = View.VISIBLE
                    } else {
                        holder.binding.tvNew.visibility = View.GONE
                    }
                    // This lookup starts only after matching user info has arrived. The anchor
                    // panel and tags are set only in this lambda, so until it runs they keep the
                    // state from the row's previous bind.
                    anchorInfoListener.getAgencyInfo(item.uid) { uid, agencyInfo ->
                        if (item.uid == uid) {
                            // Inside this lambda, it is the Boolean handed to the
                            // isSelfCustomerService callback, not the user info from the outer
                            // callback.
                            l.isSelfCustomerService {
                                // The agency badge is only shown to customer service; everyone else sees the tags.
                                if (agencyInfo != null && (agencyInfo.anchor || agencyInfo.agent)) {
                                    if (it) {
                                        holder.binding.anchorCl.visibility = View.VISIBLE
                                        holder.binding.tagsLayout.visibility = View.GONE
                                        // If agencyInfo is both anchor and agent, both labels are
                                        // visible at once.
                                        holder.binding.anchorTv.visibility =
                                            if (agencyInfo.anchor) View.VISIBLE else View.GONE
                                        holder.binding.agentTv.visibility =
                                            if (agencyInfo.agent) View.VISIBLE else View.GONE
                                        holder.binding.agencyTv.text = agencyInfo.proxyAlias
                                    } else {
                                        holder.binding.anchorCl.visibility = View.GONE
                                        bindTags(holder.binding, item.tags)
                                    }
                                } else {
                                    // A null agencyInfo, or one that is neither anchor nor agent,
                                    // always shows the tags, even to customer service.
                                    holder.binding.anchorCl.visibility = View.GONE
                                    bindTags(holder.binding, item.tags)
                                }
                            }
                        }
                    }

                    if (it.currencySeller) {
                        holder.binding.tvMerchant.visibility = View.VISIBLE
                    } else {
                        holder.binding.tvMerchant.visibility = View.GONE
                    }
                }
            }
        // Runs right away on every bind, without waiting for the callbacks. A null roomId hides
        // both the avatar mask and the wave.
        if (item.roomId==null){
            holder.binding.avatarMask.visibility = View.GONE
            holder.binding.roomWave.visibility = View.GONE
        }else{
            holder.binding.avatarMask.visibility = View.VISIBLE
            holder.binding.roomWave.visibility = View.VISIBLE
        }
        // The listener is attached on every bind, whether or not the mask is visible. If no
        // activity is found from the root view, the tap does nothing. Otherwise it opens "/room"
        // with an EnterRoomInfo built from the item's roomId and the PROFILE join source.
        holder.binding.avatarMask.setOnClickListener {
            holder.binding.root.findActivity()?.let { activity ->
                Router.navigate(
                    activity,
                    "/room"
                ).putExtra(
                    "extra_enter_room_info",
                    EnterRoomInfo(item.roomId!!, JoinRoomFrom.PROFILE.from)
                )
                    .start()
            }
        }
        // Opens "/userProfile" for the item's uid. If no activity is found from the root view, the
        // tap is ignored.
        holder.binding.viewHome.setOnClickListener {
            holder.binding.root.findActivity()?.let { activity ->
                Router.navigate(
                    activity,
                    "/userProfile"
                ).putExtra("extra_uid", item.uid)
                    .start()
            }
        }
    }


}
