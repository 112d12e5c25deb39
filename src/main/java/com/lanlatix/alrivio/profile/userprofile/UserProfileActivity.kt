/*
 * Shows one user's profile screen for `uid`: a header area, a two-page pager (profile page and
 * couple page), and feature components attached to the shared binding. The work is split across
 * BaseActivity hooks. `onPreCreate` runs `Router.inject`, `onPreInit` attaches components,
 * `onInitViews` sets the content and pager, `onPostSetup` starts observers, and `onResume`
 * refetches data. Every hook reads `uid`, so it must already hold the target user's id when they
 * run. `userInfo` is cached from `myUserInfo` and read later by the avatar click.
 */
package com.lanlatix.alrivio.profile.userprofile

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.commonui.recycleview.adapter.BasePagerAdapter
import com.lanlatix.alrivio.ui.home.EmptyFragment
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.view.GiftComp
import com.lanlatix.alrivio.module.couple.view.SendGiftComboComp
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.decorate.viewmodel.UserDecorViewModel
import com.lanlatix.alrivio.profile.report.ReportUserComp
import com.lanlatix.alrivio.profile.stat.ProfileStatEvent
import com.lanlatix.alrivio.profile.userprofile.component.ProfileBgAnimViewComp
import com.lanlatix.alrivio.profile.userprofile.component.ProfileBottomOperationViewComp
import com.lanlatix.alrivio.profile.userprofile.component.ProfileHeaderBgViewComp
import com.lanlatix.alrivio.profile.userprofile.component.ProfileToolBarViewComp
import com.lanlatix.alrivio.profile.userprofile.component.ProfileUserBasisInfoComp
import com.lanlatix.alrivio.profile.userprofile.music.ProfileMusicBgComp
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import couple.CoupleViewModel2
import profile.binding.UserProfileBinding
import app.follow.api2.FollowViewApi
import kotlin.LazyThreadSafetyMode
import level.notify.LevelUpgradeSource
import app.helpers.ImagePreviewRouter
import app.view.ResourceUtils

/**
 *@Description 个人页-主页
 */
class UserProfileActivity : BaseActivity() {

    /**
     * Inflated on first access without synchronization (`NONE`), so it must only be touched from
     * the main thread.
     */
    private val binding: UserProfileBinding by lazy(LazyThreadSafetyMode.NONE) {
        UserProfileBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Defaults to 0. Every request, component and page argument below uses this value.
     */
    var uid: Long = 0L
    /**
     * Pager position to open: 0 is the profile page, 1 the couple page. It is forced to 1 when
     * `entryType` is "cp".
     */
    var tabIndex = 0
    var entryType: String? = null
    private lateinit var profilePageAdapter: ProfilePagerAdapter
    /**
     * Only compared with "1" in `onResume`. When it equals "1", `setFollowNotify` receives false.
     */
    var followState: String? = null

    private val profileViewModel: ProfileViewModel by viewModels { UserProfileViewModelFactory() }
    /**
     * Stays null until a successful `myUserInfo` result for this same uid arrives. Until then,
     * avatar clicks open no preview.
     */
    private var userInfo: UserInfo? = null
    /**
     * The module may return null, so every use goes through `?.` and is then silently skipped.
     */
    private val levelViewModel by lazyFactory<LevelUpgradeSource?> {
        LevelModule.getLevelViewModel(this)
    }

    private val followViewModel by lazyFactory<FollowViewApi?> {
        FollowModule.getFollowViewModel(this)
    }

    private val userDecorViewModel: UserDecorViewModel by viewModels { UserProfileViewModelFactory() }

    private val coupleViewModel by lazyFactory<CoupleViewModel2?> {
        CoupleModule.getRingViewModel(this)
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // Requests couple info for this uid before views are set up.
        coupleViewModel?.getCPFragmentInfo(uid)
    }

    override fun onPostSetup() {

        //获取数据
        profileViewModel.myUserInfo.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // Results for a different user are dropped, so `userInfo` always describes the
                    // profile on screen.
                    if (uid == it.data.uid) {
                        userInfo = it.data
                    }
                }

                is Resource.Failure -> {}
            }
        }

        levelViewModel?.observeLevelUpgrade()?.observe(this) {
            // Only level upgrades for this profile's user trigger a refetch of the same three
            // attributes that `onResume` requests.
            if (it.uid != uid) return@observe
            profileViewModel.getUidUserInfo(
                uid,
                attrs = setOf(
                    UserAttr.ActivityTag,
                    UserAttr.GuildTag,
                    UserAttr.ActivityLabel,
                )
            )
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    fun loadAvatarFrame() {
        // Only a Success result is applied. The safe cast passes null to `applyDecor` when the
        // data is not an `AvatarFrameDecor`.
        userDecorViewModel.getDecoration(uid, DecorType.AVATAR_FRAME, false).observe(this) {
            if (it is Resource.Success) {
                binding.headerLayout.avatarFrame.applyDecor(it.data as? AvatarFrameDecor)
            }
        }
    }

    private inner class ProfilePagerAdapter :
        BasePagerAdapter(this@UserProfileActivity) {

        /**
         * Fixed at two pages. `getPageTitle` and `createFragment` treat position 0 as the profile
         * page and every other position as the couple page.
         */
        override fun getItemCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): String {
            return if (position == 0) {
                ResourceUtils.getString(R.string.profile_profile)
            } else {
                ResourceUtils.getString(R.string.profile_cp)
            }
        }

        override fun createFragment(position: Int): Fragment {
            // If the route lookup yields null, an `EmptyFragment` fills the slot so the pager
            // always gets a fragment. Both real pages receive the uid under "extra_uid".
            return if (position == 0) {
                (Router.getFragment("/userProfile/profile") as BaseFragment?)?.also {
                    it.arguments = Bundle().apply { putLong("extra_uid", uid) }
                } ?: EmptyFragment()
            } else {
                (Router.getFragment("/couple") as BaseFragment?)?.also {
                    it.arguments = Bundle().apply { putLong("extra_uid", uid) }
                } ?: EmptyFragment()
            }
        }

    }

    private fun selectTab(index: Int) {
        binding.profileVp.currentItem = index
    }

    /**
     * True only when the shown uid equals the logged-in user's id. This switches owner-only and
     * guest-only behaviour throughout.
     */
    private fun isSelf(): Boolean = uid == ProfileModule.getSelfUserId()

    /**
     * 用户主页封面图点击事件
     *
     * @param view 点击事件所在的View
     */
    private fun onCoverClick(view: View) {
        // Only the owner can open the cover page. Clicks on someone else's cover are ignored after
        // this check.
        if (!isSelf()) {
            return
        }
        Router.build(this, "/userProfileCover").start()
    }

    private fun onAvatarClick(view: View) {
        //统计
        ProfileStatEvent(Action.BTN_CLICK).run {
            btn.set(ProfileStatEvent.Btn.AVATAR)
            send()
        }
        // The preview opens a single-image list at index 0, and only when the cached profile has a
        // url.
        userInfo?.url?.let {
            ImagePreviewRouter.openImagePreview(this, arrayListOf(it), 0, uid)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen, such as the cover editor,
        // reloads the profile and in-room status.
        profileViewModel.fetchUserProfileInfo(
            uid,
            setOf(
                UserAttr.ActivityTag,
                UserAttr.GuildTag,
                UserAttr.ActivityLabel,
            )
        )
        profileViewModel.fetchUserInRoomStatus(uid)

        if (!isSelf()) {
            // For other users the notify flag is true unless `followState` is exactly "1". For
            // example, null or "0" gives true.
            followViewModel?.setFollowNotify(uid, followState != "1")
        }

        // Guests remove this uid from the follower state, while the owner resets the whole follow
        // state.
        if (!isSelf()) {
            followViewModel?.removeFollower(uid)
        } else {
            followViewModel?.resetFollowState()
        }

        loadAvatarFrame()
        // 上报资料页展示统计事件
        ProfileStatEvent(Action.SHOW).also {
            // Tags the show event as MASTER for one's own profile and GUEST otherwise.
            it.page.set(if (isSelf()) ProfileStatEvent.Page.MASTER else ProfileStatEvent.Page.GUEST)
        }.send()
    }

    override fun onPreInit() {
        super.onPreInit()
        ProfileToolBarViewComp(this, uid, binding).attach()
        // The report entry in the top bar's right view exists only when viewing someone else.
        if (!isSelf()) {
            ReportUserComp(
                this,
                binding.commonTopBar.rightView,
                uid,
                ReportType.OTHER,
                ReportFrom.USER_PROFILE
            ).attach()
        }
        // Each component receives the same binding and uid, and works on its own part of the
        // layout.
        ProfileHeaderBgViewComp(this, binding, uid).attach()
        ProfileUserBasisInfoComp(this, uid, binding).attach()
        ProfileBottomOperationViewComp(this, uid, binding).attach()
        SendGiftComboComp(
            this,
            binding.sendGiftComboView,
            binding.jackpotSendGiftComboView
        ).attach()

        // `staticGiftEffectView` is passed twice, in the first and fourth positions. The avatar
        // view is handed over as well.
        GiftComp(
            this,
            binding.staticGiftEffectView,
            binding.giftEffectView,
            binding.sendGiftNoticeView,
            binding.staticGiftEffectView,
            binding.headerLayout.ivAvatar
        ).attach()


        // The music background is attached only when wealth levels are enabled.
        if (WealthLevelModule.isLevelEnabled()) {
            ProfileMusicBgComp(this, uid).attach()
        }

        // The animated background border is attached only when the wealth level module reports
        // ready.
        if (WealthLevelModule.isReady()) {
            ProfileBgAnimViewComp(binding.bgSvgaBorder, binding.bgVapAnim, this).attach()
        }
    }


    override fun onInitViews() {
        // The cached profile is requested before the content view and pager are built.
        profileViewModel.loadUserProfileInfoFromCache(uid)
        setContentView(binding.root)
        profilePageAdapter = ProfilePagerAdapter()
        binding.profileVp.adapter = profilePageAdapter
        // The pager does not save or restore its own state, so the page always comes from
        // `selectTab` below.
        binding.profileVp.isSaveEnabled = false
        // ViewPager2's first child is its internal RecyclerView. The safe cast skips disabling
        // overscroll if it is not one.
        binding.profileVp.getChildAt(0)?.let {
            (it as? RecyclerView)?.disableOverScroll()
        }
        // The tab layout is bound at position 0 first; `selectTab` then moves to the requested
        // page.
        binding.tabLayout.bindViewPager(binding.profileVp, profilePageAdapter, 0)
        // A "cp" entry overrides any `tabIndex` passed in, for example 0 becomes 1, which opens
        // the couple page.
        if (entryType == "cp") {
            tabIndex = 1
        }
        selectTab(tabIndex)

        binding.headerBg.setOnClickListener {
            onCoverClick(it)
        }
        binding.headerLayout.ivAvatar.setOnClickListener {
            onAvatarClick(it)
        }
    }

}
