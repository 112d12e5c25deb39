/*
 * Renders one room member's profile as a row in a multitype list and routes taps on that row to
 * the room's member actions. The adapter creates a ViewHolder from the inflated row binding, and
 * each bind first stores the member on the holder, resets row styling, then fills avatar, name,
 * levels, role, family, VIP and medal views through bindMemberInfo. After that the holder works
 * out the report and kick-out buttons from the viewer's and the member's room roles, and fills the
 * activity tags. The click listeners are set once per holder and act on whichever member was bound
 * last.
 */
package com.lanlatix.alrivio.room.attr.info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue
import app.level.badge.SvipUtils
import app.level.badge.VipUtils
import app.agency.AgencyInfoProvider
import app.room.binding.ItemMemberDetailInfoBinding
import app.view.ResourceUtils
import room.member.MedalListProvider
import room.member.RoomMemberActions
import com.lanlatix.frame.util.dp

class MemberDetailInfoViewBinder(
    val memberListener: RoomMemberActions,
    private val anchorInfoListener: AgencyInfoProvider,
    val medalListener: MedalListProvider,
    private val showOwnerActions: Boolean = false
) : ItemViewBinder<UserInfo, MemberDetailInfoViewBinder.ViewHolder>() {

    /**
     * Every view is set in both the null and non-null branches, so a recycled row never shows the
     * previous member's data; a null member gets a default avatar, empty name, level 0 and hidden
     * badges.
     */
    private fun bindMemberInfo(holder: ViewHolder, member: UserInfo?) {
        with(holder.binding) {
            if (member == null) {
                avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                name.text = ""
                sex.setImageResource(R.drawable.common_gender_female_pink_16_ic)
                levelView.setLevel(0)
                wealthLevelView.setLevelInfo(null)
                vSVipLevel.gone()
                ivRoomRole.gone()
                ivOfficial.isVisible = false
            } else {
                avatar.setImageUrl(member.url)
                name.text = member.name
                VipUtils.bindVipNameStyle(member.vipLevel, name)
                val genderRes =
                    if (member.gender == Gender.FEMALE.gender) R.drawable.common_gender_female_pink_16_ic else R.drawable.common_gender_male_blue_16_ic
                sex.setImageResource(genderRes)
                levelView.setLevel(member.level)
                wealthLevelView.setLevelInfo(member.wealthLevelInfo)
                SvipUtils.bindSvipLabel(member.sVipLevel, vSVipLevel)

                // The role comes from the listener at bind time. Only OWNER and ADMIN show a
                // label, and UNKNOWN and AUDIENCE hide it.
                val role = memberListener.getMemberRole(member.uid)
                when (role) {
                    MemberRoomRole.UNKNOWN -> ivRoomRole.gone()

                    MemberRoomRole.OWNER -> {
                        ivRoomRole.visible()
                        ivRoomRole.setImageResource(com.lanlatix.alrivio.room.R.drawable.room_owner_label_ic)
                    }

                    MemberRoomRole.ADMIN -> {
                        ivRoomRole.visible()
                        ivRoomRole.setImageResource(com.lanlatix.alrivio.room.R.drawable.room_admin_label_ic)
                    }

                    MemberRoomRole.AUDIENCE -> ivRoomRole.gone()
                    else -> {}
                }
                ivOfficial.isVisible = member.isOfficial
            }

            // These calls run for both branches and pass null or 0 through, so a missing member
            // clears the family logo, merchant label and VIP background.
            familyLogoView.setFamilyInfo(member?.familyInfo)
            if(member?.currencySeller == true){
                merchantLabel.isVisible = true
            }else{
                merchantLabel.isVisible = false
            }

            VipUtils.bindVipBackground(member?.vipLevel ?: 0, ivBg)
            // The medal view's visibility is decided inside the callback, from the list it hands
            // back: a null or empty list hides it.
            medalListener.getMedalList(
                member?.wealthLevelInfo?.currLevel ?: 0,
                member?.vipLevel ?: 0,
                member?.medalIds ?: emptyList()
            ) {
                if (!it.isNullOrEmpty()) {
                    vMedalProfile.visible()
                    vMedalProfile.setMedals(it)
                } else {
                    vMedalProfile.gone()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UserInfo) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemMemberDetailInfoBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Inner class, so its listeners can reach memberListener on the enclosing binder.
     */
    inner class ViewHolder(binding: ItemMemberDetailInfoBinding) : BindingViewHolder<ItemMemberDetailInfoBinding>(binding) {

        /**
         * Starts as null, so a tap that arrives before the first bind does nothing.
         */
        private var member: UserInfo? = null

        /**
         * Listeners are attached once per holder rather than on every bind; they read the member
         * field when the tap happens.
         */
        init {
            binding.root.setOnClickListener {
                member?.let { memberListener.onMemberClick(it) }
            }

            binding.kickOut.setOnClickListener {
                member?.let { memberListener.onKickOutClick(it) }
            }

            binding.report.setOnClickListener { member?.let { memberListener.onReportClick(it.uid) } }
        }

        fun bind(member: UserInfo) {
            this.member = member
            // These defaults are set before bindMemberInfo runs, so any styling that call gives
            // the name comes after them.
            binding.kickOut.setImageResource(R.drawable.common_kickout_gray_28_ic)
            binding.name.setTextColor(ResourceUtils.getColor(R.color.color_222222))
            binding.clContent.setPadding(16.dp, 10.dp, 16.dp, 10.dp)
            bindMemberInfo(this, member)

            // The viewer cannot report themselves, so the report button is hidden on their own
            // row.
            val isSelf = member.uid == ProfileModule.instance.getSelfUserId()
            binding.report.isGone = isSelf
            // 房主可以踢出除房主以外的所有人
            // 管理员可以踢出除房主、管理员以外的所有人
            binding.kickOut.isVisible = (memberListener.isRoomOwner(ProfileModule.instance.getSelfUserId()) && !memberListener.isRoomOwner(member.uid)) ||
                    (memberListener.isRoomAdmin(ProfileModule.instance.getSelfUserId()) && !memberListener.isRoomOwner(member.uid) && !memberListener.isRoomAdmin(member.uid))

            // The map key is the ACTIVITY_TAG type's value as a string, and its configValue is a
            // JSON list of tags.
            val config = member.configType2ConfigInfoMap?.get(DecorType.ACTIVITY_TAG.value.toString())?.configValue
            // Tags with an empty url are dropped. A list of two tags where one url is empty shows
            // one tag, and if both are empty the label is hidden.
            val profConfigValue: ArrayList<TagConfigValue>? = (if (config == null) null else
                config.fromJsonType<List<TagConfigValue>>()?.filter { it.url.isNotEmpty() })?.let { ArrayList(it) }

            if (profConfigValue != null && profConfigValue.isNotEmpty()) {
                binding.activityLabel.visible()
                binding.activityLabel.setTags(profConfigValue)
            } else {
                binding.activityLabel.gone()
            }

            // Runs on every bind with the full member, whatever the outcome of the tag branch
            // above.
            binding.unionLabelView.setData(member)
        }
    }
}
