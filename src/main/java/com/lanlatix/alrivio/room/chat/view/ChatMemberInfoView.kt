/*
 * Shows a chat member's profile header: avatar, name, official badge, level, SVIP and wealth
 * labels, profile marks, activity tags, new and merchant labels, family logo, room role icon and a
 * medal strip. Callers push data through updateMemberInfo, updateRoomRole and either updateMedals
 * or updateLevelAndMedals. Both medal methods drive vMedalProfile, so whichever runs last decides
 * its content. Profile marks arrive later from an observable in the rank view model, scoped to the
 * hosting activity. Avatar taps are forwarded to avatarClick.
 */
package com.lanlatix.alrivio.room.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.commonui.ext.activityOf
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.MedalSimpleInfo
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.rank.RankModule
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.room.R
import com.google.gson.reflect.TypeToken
import medalitem.LevelMedalItem as LevelMedal
import medal.MedalInfo
import medal.MedalItem
import app.room.binding.ChatMemberInfoViewBinding
import app.level.badge.SvipUtils
import app.level.badge.VipUtils
import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue as ActivityTag

class ChatMemberInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached at once, so every child exists before the
     * init block wires the avatar listener.
     */
    val binding = ChatMemberInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read at tap time, so it can be set or replaced after construction; while it is null, taps do
     * nothing.
     */
    var avatarClick: (() -> Unit)? = null

    init {
        binding.avatar.setOnClickListener {
            avatarClick?.invoke()
        }
    }

    /**
     * A null info resets avatar, name, official badge and level and hides the SVIP and wealth
     * labels. The VIP name style, new label, merchant label and family logo are still updated
     * after the branch, using fallback values.
     */
    fun updateMemberInfo(info: UserInfo?) {
        // Activity tags come as a JSON list; entries without a tag id are skipped
        val config =  info?.configType2ConfigInfoMap?.get(DecorType.ACTIVITY_TAG.value.toString())?.configValue
            ?.let { it.fromJsonType<List<ActivityTag>>(object : TypeToken<List<ActivityTag>>() {}.type) }
            ?.let { configList ->
                configList.filter { it.tagId != 0L }
            }
        // config is already null here when info is null, because its lookup starts from info?.
        if (info == null) {
            binding.avatar.setActualImageResource(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
            binding.name.text = ""
            binding.ivOfficial.isVisible = false
            // Level 0 is what the level view gets as its empty state.
            binding.levelView.updateLevel(0)
            binding.vSVipLevel.hide()
            binding.wealthLevelView.hide()
        } else {
            binding.avatar.setImageUrl(info.url)
            binding.name.text = info.name
            binding.ivOfficial.isVisible = info.isOfficial
            binding.levelView.updateLevel(info.level)
            binding.wealthLevelView.setLevelInfo(info.wealthLevelInfo)
            val markInfo = info.sVipLevel
            // Unlike the null branch, which hides vSVipLevel directly, here its state is left to
            // SvipUtils.
            SvipUtils.bindSvipLabel(markInfo, binding.vSVipLevel)
            // With no tag ids there is nothing to request, so the mark view is hidden without
            // asking the rank module. Otherwise the request runs only if the context resolves to a
            // ComponentActivity and a rank view model is returned.
            if (info.tagIds.isEmpty()) {
                binding.mpvMark.hide()
            } else {
                (binding.root.activityOf() as? ComponentActivity)?.let { activity ->
                    RankModule.instance.getRankViewModel(activity)?.let { rankViewModel ->
                        rankViewModel.getUserProfileMarkList(info.uid, info.tagIds)
                            ?.observe(activity) { marks ->
                                if (marks.isNotEmpty()) {
                                    // At most the first three marks are shown; for example, five
                                    // returned marks put three on screen.
                                    binding.mpvMark.setMarks(marks.take(3), true)
                                    binding.mpvMark.show()
                                }
                            }
                    }
                }
            }
            // The label shows only if at least one entry with a nonzero tag id survived the
            // filter; a missing config or all-zero ids hide it.
            if (!config.isNullOrEmpty()) {
                binding.activityLabel.show()
                binding.activityLabel.setTags(config)
            } else {
                binding.activityLabel.hide()
            }
        }
        // Runs for both branches; a null info or a missing VIP level is styled as level 0.
        VipUtils.bindVipNameStyle(info?.vipLevel ?: 0, binding.name)
        val selfInfo = ProfileModule.instance.getSelfUserInfo()

        // Needs both the signed-in user to be whitelisted and the member to be flagged; a missing
        // self profile or a null info keeps the label gone.
        if (selfInfo?.whitelistForNewTag == true && info?.showNewTag == true) {
            binding.tvNew.visibility = View.VISIBLE
        } else {
            binding.tvNew.visibility = View.GONE
        }
        if (info?.currencySeller == true) {
            binding.merchantLabel.visibility = View.VISIBLE
        } else {
            binding.merchantLabel.visibility = View.GONE
        }
        binding.familyLogoView.updateFamilyInfo(info?.familyInfo)
    }

    /**
     * Shows the medals as given; null or empty hides the strip.
     */
    fun updateMedals(medals: List<MedalInfo>?) {
        if (medals.isNullOrEmpty()) {
            binding.vMedalProfile.hide()
        } else {
            binding.vMedalProfile.show()
            binding.vMedalProfile.setMedals(medals)
        }
    }

    /**
     * Only owners and admins get a role icon, each with its own drawable; audience and unknown
     * roles hide it.
     */
    fun updateRoomRole(role: MemberRoomRole) {
        when (role) {
            MemberRoomRole.AUDIENCE, MemberRoomRole.UNKNOWN -> binding.ivRoomRole.hide()
            MemberRoomRole.OWNER -> {
                binding.ivRoomRole.show()
                binding.ivRoomRole.setImageResource(R.drawable.room_owner_label_ic)
            }
            MemberRoomRole.ADMIN -> {
                binding.ivRoomRole.show()
                binding.ivRoomRole.setImageResource(R.drawable.room_admin_label_ic)
            }
        }
    }

    /**
     * Builds the strip in a fixed order: level badge, wealth medal, then the given medals.
     * Example: level 5 with a configured badge, wealthLevel null and two medals yields three
     * entries, with the badge first.
     */
    fun updateLevelAndMedals(level: Int, wealthLevel: Int?, medals: List<MedalSimpleInfo>?) {
        val medalInfos = ArrayList<MedalInfo>()
        // A level of 0 or below, or one with no configured badge, adds nothing.
        if (level > 0) {
            LevelModule.instance.getLevelConfig(level)?.badge?.let {
                medalInfos += LevelMedal(it.url, it.dynamicUrl, level)
            }
        }
        if (wealthLevel != null && wealthLevel > 0) {
            WealthLevelModule.instance.getLevelInfo(wealthLevel)?.let {
                // The wealth medal carries the level's name; the extra medals below get an empty
                // name.
                medalInfos += MedalItem(it.medalUrl, it.medalDynamicUrl, it.name)
            }
        }
        if (medals != null) {
            medalInfos += medals.map { MedalItem(it.url, it.dynamicUrl, "") }
        }
        // If every source was skipped, the strip is hidden rather than shown empty.
        if (medalInfos.isEmpty()) {
            binding.vMedalProfile.hide()
        } else {
            binding.vMedalProfile.show()
            binding.vMedalProfile.setMedals(medalInfos)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every attach to a window resets the label container's scroll to its start.
        binding.clLabel.scrollTo(0, 0)
    }
}
