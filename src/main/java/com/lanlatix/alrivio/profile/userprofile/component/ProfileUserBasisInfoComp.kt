/*
 * Fills a user profile header from a UserInfo and keeps its fan count and in-room badge live.
 * Medal, rank, follow and store view models are resolved lazily from their modules and may be
 * null, so every use goes through safe calls. initViews sets up the medal-page entry,
 * bindListeners subscribes to follow-relation and room-relation streams, and updateUI binds the
 * fields. Activity tags, medals and the custom-ID expiry reminder run only on updates after the
 * first. The reminder dialog is shown at most once per calendar day, tracked by a timestamp in
 * ProfileLocalService.
 */
package com.lanlatix.alrivio.profile.userprofile.component

import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.data.json.fromJsonType
import com.google.gson.reflect.TypeToken
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import app.helpers.calculateAge
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue
import com.lanlatix.alrivio.module.rank.RankModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.profile.datasource.local.ProfileLocalService
import com.lanlatix.alrivio.profile.stat.ProfileStatEvent
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import app.follow.api2.FollowViewApi
import medal.MedalRepository
import profile.binding.UserProfileBinding
import rankapi.IRankViewModel as RankViewModel
import app.view.ResourceUtils
import store2.StoreGoodsApi
import app.level.badge.SvipUtils
import app.level.badge.VipUtils

class ProfileUserBasisInfoComp(lifecycleOwner: LifecycleOwner, uid: Long, val binding: UserProfileBinding) : BaseProfileViewComp(lifecycleOwner, uid) {
    /**
     * Each view model is looked up against viewModelStoreOwner on first access only; a null result
     * makes the dependent features below silently skip their work.
     */
    private val medalViewModel: Lazy<MedalRepository?> = LazyFactory.create { MedalModule.getMedalViewModel(viewModelStoreOwner) }
    private val rankViewModel: Lazy<RankViewModel?> = LazyFactory.create { RankModule.getRankViewModel(viewModelStoreOwner) }
    private val followViewModel: Lazy<FollowViewApi?> = LazyFactory.create { FollowModule.getFollowViewModel(viewModelStoreOwner) }
    private val storeViewModel: Lazy<StoreGoodsApi?> = LazyFactory.create { StoreModule.getStoreViewModel(viewModelStoreOwner) }

    override fun initViews() {
        // The medal-page arrow is shown and made clickable only on the viewer's own profile.
        if (isSelf) {
            binding.headerLayout.ivGoToMedalPage.show()
            binding.headerLayout.ivGoToMedalPage.setOnClickListener {
                Router.build(requireActivity(), "/medal").start()
            }
        } else {
            binding.headerLayout.ivGoToMedalPage.gone()
        }
    }

    override fun bindListeners() {
        // With no follow view model nothing is observed. A relation change carries a user id and
        // relation data; only changes for this profile's userId update the fan count, and failures
        // are ignored.
        follow?.getRelationChanges()?.observe(this) { resource ->
            when(resource) {
                is Resource.Success -> {
                    if (resource.data.first == userId) {
                        updateFansCount(resource.data.second.fansCount)
                    }
                }
                is Resource.Failure -> {

                }
                else -> {}
            }
        }
        // relationIds maps user ids to room ids; a missing entry passes null, which updateInRoom
        // treats as leaving the badge unchanged.
        profileViewModel?.relationIds?.observe(this) { relationResource ->
            if (relationResource is Resource.Success) {
                updateInRoom(relationResource.data[userId])
            }
        }
    }

    override fun updateUI(userInfo: UserInfo, isFirstTime: Boolean) {
        binding.headerLayout.ivAvatar.setImageUrl(userInfo.url)
        binding.headerLayout.tvName.text = userInfo.name
        // The callback sends a COPY_ID click event when the user ID is copied.
        binding.headerLayout.userIdView.setUserInfo(userInfo) {
            val event = ProfileStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btn.setValue(ProfileStatEvent.Btn.COPY_ID)
            event.send()
        }
        binding.headerLayout.tvAgeSex.setVisibility(View.VISIBLE)
        // Any gender value other than the female one, including unknown values, gets the male
        // styling.
        if (userInfo.gender == Gender.FEMALE.gender) {
            binding.headerLayout.tvAgeSex.setBackgroundResource(R.drawable.common_sex_female_bg)
            binding.headerLayout.tvAgeSex.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_female_ic, 0, 0, 0)
        } else {
            binding.headerLayout.tvAgeSex.setBackgroundResource(R.drawable.common_sex_male_bg)
            binding.headerLayout.tvAgeSex.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_male_ic, 0, 0, 0)
        }
        // With no positive birthday the age text is not set, so whatever text the view already
        // held stays.
        if (userInfo.birthday > 0) {
            binding.headerLayout.tvAgeSex.text = calculateAge(userInfo.birthday).toString()
        }

        binding.headerLayout.ivOfficial.setVisibility(if (userInfo.isOfficial) View.VISIBLE else View.GONE)

        binding.headerLayout.levelView.bindLevel(userInfo.level)
        binding.headerLayout.wealthLevelView.setLevelInfo(userInfo.wealthLevelInfo)
        binding.headerLayout.userActivityTagListView.setData(userInfo)
        VipUtils.bindVipNameStyle(userInfo.vipLevel, binding.headerLayout.tvName)
        SvipUtils.bindSvipLabel(userInfo.sVipLevel, binding.headerLayout.vVipLevel)
        if (userInfo.currencySeller) {
            binding.headerLayout.merchantLabel.setVisibility(View.VISIBLE)
        } else {
            binding.headerLayout.merchantLabel.setVisibility(View.GONE)
        }

        binding.headerLayout.familyLogoView.bindFamilyInfo(userInfo.familyInfo)

        // On the first bind, activity tags, medals and the expiry reminder are skipped entirely.
        if (!isFirstTime) {
            // The config map is keyed by the decimal string of the ACTIVITY_TAG type; its
            // configValue is JSON parsed as a list of TagConfigValue. A null at any step yields a
            // null list.
            val activityTags = userInfo.configType2ConfigInfoMap?.get(DecorType.ACTIVITY_TAG.value.toString())?.configValue
                    ?.fromJsonType<List<TagConfigValue>>(object : TypeToken<List<TagConfigValue>>() {}.type)

            binding.headerLayout.unionLabelView.setData(userInfo)
            // Tags with an empty url are dropped; if none remain, or parsing gave null, the label
            // is hidden.
            val filterActivityTags = activityTags?.filter { it.url.isNotEmpty() }
            if (filterActivityTags.isNullOrEmpty()) {
                binding.headerLayout.activityLabel.gone()
            } else {
                binding.headerLayout.activityLabel.show()
                binding.headerLayout.activityLabel.setTags(filterActivityTags)
            }

            // An empty medal list hides the medal view; otherwise the medals are shown with a
            // click handler built on the activity's fragment manager.
            medal?.getMedalsForUser(userInfo)?.observe(this) {
                if (it.isEmpty()) {
                    binding.headerLayout.medalProfileView.gone()
                } else {
                    binding.headerLayout.medalProfileView.show()
                    binding.headerLayout.medalProfileView.setMedals(it)
                    binding.headerLayout.medalProfileView.onItemClickListener = MedalModule.createMedalProfileClickListener(requireActivity().supportFragmentManager)
                }
            }
            if (isSelf) {
                checkCustomIdExpire(userInfo)
            }
        }
    }

    /**
     * Returns without a dialog when there is no positive expiry, when a tip was already shown
     * today, or when the remaining time falls outside both reminder windows.
     */
    fun checkCustomIdExpire(userInfo: UserInfo) {
        val expire = userInfo.goodIdInfo?.expire
        if (expire == null || expire <= 0) return
        if (DateUtils.isToday(ProfileLocalService.showCustomIdExpireTipTime)) {
            return
        }
        // Despite its name, leftDay holds seconds: milliseconds to expiry divided by 1000. A
        // negative value means the ID has already expired.
        val leftDay = (expire - System.currentTimeMillis()).div(1000)
        if (leftDay < 0) return
        // Remind only when between 6 and 7 days or between 2 and 3 days (in seconds) remain
        var dayWord = 0
        // Both bounds are exclusive. For example, 6.5 days left gives 561600 s and dayWord 7,
        // while exactly 518400 s (6 days) matches neither window and shows nothing.
        if (leftDay > 518400L && leftDay < 604800L) {
            dayWord = 7
        }
        if (leftDay > 172800L && leftDay < 259200L) {
            dayWord = 3
        }
        if (dayWord == 0) return
        CommonDialog.Builder()
            .setContent(ResourceUtils.getString(com.lanlatix.alrivio.profile.R.string.profile_custom_id_expire_tip, dayWord))
            .setShowNegative(false)
            .setCancelable(true)
            .setPositiveText(ResourceUtils.getString(R.string.common_renew))
            .setOnPositiveClick {
                // Renewing opens the store screen on tab index 3.
                Router.build(requireActivity(), "/store")
                    .withInt("extra_index", 3)
                    .start()
            }
            .show(requireActivity().supportFragmentManager)
        // The timestamp is recorded right after the dialog is shown, so the isToday check above
        // suppresses any further dialog for the rest of that day.
        ProfileLocalService.showCustomIdExpireTipTime = System.currentTimeMillis()
    }

    /**
     * Reading follow triggers the lazy lookup of the follow view model.
     */
    private val follow
        get() = followViewModel.value

    val medal
        get() = medalViewModel.value

    /**
     * A null count hides the fans label instead of showing a number.
     */
    fun updateFansCount(followCount: Int?) {
        if (followCount != null) {
            binding.headerLayout.tvFans.setVisibility(View.VISIBLE)
            binding.headerLayout.tvFans.text = ResourceUtils.getString(com.lanlatix.alrivio.profile.R.string.profile_fans_num, followCount)
        } else {
            binding.headerLayout.tvFans.setVisibility(View.GONE)
        }
    }

    /**
     * Null leaves the badge as it is, 0 hides it, and any other id shows it. The click handler
     * captures that roomId, sends an ENTER_ROOM event and opens the room with PROFILE as the join
     * source.
     */
    fun updateInRoom(roomId: Long?) {
        if (roomId != null) {
            if (roomId != 0L) {
                binding.clInRoom.setVisibility(View.VISIBLE)
                binding.ivInRoomWave.setActualImageResource(com.lanlatix.alrivio.profile.R.drawable.profile_in_room_wave)
                binding.clInRoom.setOnClickListener {
                    val event = ProfileStatEvent(CommonEventValue.Action.BTN_CLICK)
                    event.btn.setValue(ProfileStatEvent.Btn.ENTER_ROOM)
                    event.send()
                    Router.build(requireActivity(), "/room").withParcelable("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.PROFILE.from)).start()
                }
            } else {
                binding.clInRoom.setVisibility(View.GONE)
            }
        }
    }
}
