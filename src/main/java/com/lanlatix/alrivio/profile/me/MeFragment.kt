/*
 * Drives the Me tab: it builds a grouped list of entries, fills the profile header, and opens a
 * route or web page when an entry is tapped. initViews creates every list item and adds them to
 * one section. The addItemView order there is the order on screen. loadData and onResume fill the
 * header and badges from self user info, then run a set of checks whose LiveData results show or
 * hide the entries. Those checks and click handlers share some state: the lateinit items, the
 * anchor and agency flags read by onAnchorCenterClick, and customerInfo read by the customer
 * service click. Red dots are set from ProfileLocalService flags, which a click sets to false.
 */
package com.lanlatix.alrivio.profile.me

import activitymessage.CustomerInfo
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import app.level.badge.SvipUtils
import app.level.badge.VipUtils
import app.view.ResourceUtils
import app.webconfig.WebUrlConfig
import com.lanlatix.frame.dot.DotVisibilityEvent
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.isVisible
import com.lanlatix.alrivio.error.CommonFunctionNoOpenError
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.anchor.data.AgencyActiveStatus
import com.lanlatix.alrivio.module.anchor.data.AnchorType
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.follow.dot.getFansDot as followDot
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.message.MessageModule
import com.lanlatix.alrivio.module.eldevia.EldeViaModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.data.UserRole
import com.lanlatix.alrivio.module.profile.view.OnlineStatus
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.module.skin.SkinModule
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.module.skin.data.SkinTheme
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.profile.R
import profile.binding.ProfileMainBinding as FragmentMeBinding
import profile.binding.LevelItemBinding
import profile.binding.OnlineStatusBinding
import profile.binding.SvipItemBinding
import profile.binding.UserInviteIconBinding
import profile.binding.VipLevelBinding
import profile.binding.WealthLevelItemBinding
import com.lanlatix.alrivio.profile.datasource.local.ProfileLocalService
import com.lanlatix.alrivio.profile.me.component.FamilyEntryComp
import com.lanlatix.alrivio.profile.stat.MeTabStatEvent
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory as ProfileViewModelFactory
import com.lanlatix.frame.storage.sp.AppPref
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import java.util.EnumMap

internal class MeFragment : BaseFragment(R.layout.fragment_me) {
    /**
     * View binding for the fragment layout, used by every method that touches the header or the
     * list container.
     */
    private val binding by viewBinding(FragmentMeBinding::bind)
    /**
     * Scoped to this fragment and created through the factory. It is the only view model here used
     * without safe calls.
     */
    private val profileViewModel by viewModels<ProfileViewModel> { ProfileViewModelFactory() }
    /**
     * Module view models built on first access. Every use goes through a safe call, so when the
     * module supplies null, that check or observer is skipped without error.
     */
    private val followViewModel by fastLazy { FollowModule.getFollowViewModel(this) }
    private val shareViewModel by fastLazy { ShareModule.instance.getShareViewModel(this) }
    private val anchorViewModel by fastLazy { AnchorModule.createAnchorViewModel(this) }
    /**
     * Built from the host activity, so the first access needs the fragment to be attached, or
     * requireActivity throws.
     */
    private val skinViewModel by fastLazy { SkinModule.instance.getSkinViewModel(requireActivity()) }
    private val messageViewModel by fastLazy { MessageModule.instance.getMessageHelper(requireActivity()) }
    private val levelViewModel by fastLazy { LevelModule.instance.getLevelViewModel(requireActivity()) }
    private val eldeViaViewModel by fastLazy { EldeViaModule.getEldeViaViewModel(requireActivity()) }
    /**
     * The module instance itself; it is only asked whether the wealth level feature is enabled.
     */
    private val wealthLevelViewModel by fastLazy { WealthLevelModule.instance }

    /**
     * Created in initViews. The check methods and observers write their visibility, so any of them
     * running before initViews would throw UninitializedPropertyAccessException.
     */
    private lateinit var bigRListItem: QMUICommonListItemView
    private lateinit var anchorCenterItem: QMUICommonListItemView
    private lateinit var bdCenterItem: QMUICommonListItemView
    private lateinit var invitationRewardItem: QMUICommonListItemView
    private lateinit var unionAssistantItem: QMUICommonListItemView
    private lateinit var superAdminItem: QMUICommonListItemView
    /**
     * The last anchor type from checkAnchorType; stays null until the first successful result, and
     * onAnchorCenterClick reads it.
     */
    private var myAnchorType: AnchorType? = null
    /**
     * True once the agency status query gives an answer the click handler can use: a success or a
     * failure other than CommonFunctionNoOpenError.
     */
    private var checkAgencyActivated: Boolean = false
    /**
     * Meaningful only while checkAgencyActivated is true; it then tells whether the agency status
     * is Activated.
     */
    private var agencyActivated: Boolean = false
    private lateinit var contributionsItem: QMUICommonListItemView

    /**
     * Nullable, unlike the other items. It is assigned in initViews, and every use goes through a
     * safe call or let.
     */
    private var wealthLevelItem: QMUICommonListItemView? = null

    private lateinit var vipItem: QMUICommonListItemView

    private lateinit var customerServiceItem: QMUICommonListItemView

    /**
     * Accessory layouts are inflated with no parent and attached as custom accessory views in
     * initViews. updateWithUserInfo and the level observer write into them, which inflates them on
     * first use if needed.
     */
    private val levelItemBinding by fastLazy {
        LevelItemBinding.inflate(
            LayoutInflater.from(activity), null, false
        )
    }
    private val svipItemBinding by fastLazy {
        SvipItemBinding.inflate(
            LayoutInflater.from(activity), null, false
        )
    }

    private val userInviteIconBinding by fastLazy {
        UserInviteIconBinding.inflate(
            LayoutInflater.from(activity), null, false
        )
    }
    private val vipLevelItemBinding by fastLazy {
        VipLevelBinding.inflate(
            LayoutInflater.from(activity), null, false
        )
    }
    private val customerServiceOnlineStatusBinding by fastLazy {
        OnlineStatusBinding.inflate(
            LayoutInflater.from(activity), null, false
        )
    }

    private val wealthLevelItemBinding by fastLazy {
        WealthLevelItemBinding.inflate(
            LayoutInflater.from(activity), null, false
        )
    }


    /**
     * The current header theme, kept so updateShortId can pick the id text colour after a theme
     * change; starts as Light.
     */
    private var skinTheme: SkinTheme = SkinTheme.Light

    /**
     * Shows the union assistant entry only for a Success result. Any other state hides it. Nothing
     * happens when there is no anchor view model.
     */
    private fun checkUnionAssistant() {
        val liveData = anchorViewModel?.checkIsUnionAssistant() ?: return
        liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    unionAssistantItem.visibility = View.VISIBLE
                }

                else -> {
                    unionAssistantItem.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets anchor-center visibility and text from the anchor type. Anchors get the anchor center
     * title. Trade union managers wait for checkAgencyActiveStatus to decide. Everyone else, and
     * any result that is not Success, hides the entry.
     */
    private fun checkAnchorType() {
        val liveData = anchorViewModel?.getAnchorType(false, 2) ?: return
        liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    val anchorType = it.data
                    // Saved for onAnchorCenterClick, which picks the target page from it.
                    myAnchorType = anchorType
                    when {
                        anchorType.isAnchor() -> {
                            anchorCenterItem.visibility = View.VISIBLE
                            anchorCenterItem.text =
                                ResourceUtils.getString(R.string.profile_anchor_center)
                        }
                        anchorType.isTradeUnionManager() -> {
                            // Visibility is left as it was here; the agency status result sets it
                            // and the title.
                            checkAgencyActiveStatus()
                        }
                        else -> {
                            anchorCenterItem.visibility = View.GONE
                        }
                    }
                }

                else -> {
                    anchorCenterItem.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Success always shows the entry as union management and records whether the agency is
     * Activated. A CommonFunctionNoOpenError failure shows it too but leaves checkAgencyActivated
     * false, so a tap opens the anchor center. Any other failure hides it. States that are neither
     * Success nor Failure change nothing.
     */
    private fun checkAgencyActiveStatus() {
        val liveData = anchorViewModel?.getAgencyActiveStatus() ?: return
        liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    checkAgencyActivated = true
                    // For example, a status of Activated sets true, and a tap opens the anchor
                    // center page. Any other status sets false, and a tap opens the agency
                    // activation page.
                    agencyActivated = it.data == AgencyActiveStatus.Activated
                    anchorCenterItem.visibility = View.VISIBLE
                    anchorCenterItem.text =
                        ResourceUtils.getString(R.string.profile_union_manage)
                }
                is Resource.Failure -> {
                    if (it.error is CommonFunctionNoOpenError) {
                        // Kept false so onAnchorCenterClick falls back to the anchor center page
                        // and never opens the activation page on this path.
                        checkAgencyActivated = false
                        anchorCenterItem.visibility = View.VISIBLE
                        anchorCenterItem.text =
                            ResourceUtils.getString(R.string.profile_union_manage)
                    } else {
                        checkAgencyActivated = true
                        anchorCenterItem.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }
    }


    /**
     * On Success it shows the customer service entry, keeps the info for the click handler, and
     * sets the online dot from isOnline. A Failure hides the entry. Other states keep the current
     * visibility and info.
     */
    private fun getCustomerStatus() {
        val liveData = messageViewModel?.getCustomerServiceInfo() ?: return
        liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    customerServiceItem.visibility = View.VISIBLE
                    customerInfo = it.data
                    customerServiceOnlineStatusBinding.onlineStatus.setOnlineStatus(
                        if (it.data.isOnline) OnlineStatus.ONLINE else OnlineStatus.OFFLINE
                    )
                }

                is Resource.Failure -> {
                    customerServiceItem.visibility = View.GONE
                }

                else -> {
                }
            }
        }
    }

    /**
     * This LiveData carries a plain Boolean rather than a Resource, so each value directly shows
     * or hides the contributions entry.
     */
    private fun checkIsSignSinger() {
        val liveData = eldeViaViewModel?.isSignedSinger() ?: return
        liveData.observe(viewLifecycleOwner) {
            contributionsItem.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Stays null until getCustomerStatus succeeds. While it is null, a tap on customer service
     * does nothing.
     */
    private var customerInfo: CustomerInfo? = null

    /**
     * The BD center entry is visible only when the result is Success and its data is true. False,
     * failure and loading all hide it.
     */
    private fun getBDCenter() {
        val liveData = anchorViewModel?.getBDCenter() ?: return
        liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    if (it.data) {
                        bdCenterItem.visibility = View.VISIBLE
                    } else {
                        bdCenterItem.visibility = View.GONE
                    }
                }

                else -> {
                    bdCenterItem.visibility = View.GONE
                }
            }
        }
    }


    override fun isLazyInit(): Boolean = true

    override fun isLazyLoad(): Boolean = true

    /**
     * Builds the family entry component on three views of the layout and attaches it.
     */
    override fun initComponents() {
        super.initComponents()
        val roomEntryComponent = FamilyEntryComp(
            this,
            binding.familyEntry,
            binding.staticFamilyEntry,
            binding.animView
        )
        roomEntryComponent.attach()
    }

    /**
     * Fills the header from the cached self user info first; if that is null, updateWithUserInfo
     * returns without changes. Then it asks the profile view model to load tab data, applies the
     * current theme, and observes the top background resource.
     */
    override fun loadData() {
        super.loadData()
        val selfUserInfo = ProfileModule.instance.getSelfUserInfo()
        updateWithUserInfo(selfUserInfo)
        profileViewModel.loadMeTabData()
        skinViewModel?.getCurrentTheme()?.let {
            updateMeTopTheme(it)
        }
        // Without a skin view model, only the background observation is skipped; the steps above
        // have already run.
        val skinResources = skinViewModel?.getSkinResourceMap(setOf(SkinResourceType.AppMeTopBg)) ?: return
        skinResources.observe(viewLifecycleOwner) {
            updateMeTopSkin(it)
        }
    }

    /**
     * A null map or a missing AppMeTopBg path keeps the background already shown.
     */
    private fun updateMeTopSkin(skinCfgMap: EnumMap<SkinResourceType, String?>?) {
        skinCfgMap?.get(SkinResourceType.AppMeTopBg)?.let {
            binding.topBg.setSkinFilePath(it)
        }
    }

    /**
     * Stores the theme first and then colours the name. Light maps to color_FF333333 and DARK to
     * white. It then recolours the short id through updateShortId.
     */
    private fun updateMeTopTheme(skinTheme: SkinTheme) {
        this.skinTheme = skinTheme
        binding.nameText.setTextColor(
            ResourceUtils.getColor(
                when (this.skinTheme) {
                    SkinTheme.Light -> com.lanlatix.alrivio.R.color.color_FF333333
                    SkinTheme.DARK -> com.lanlatix.alrivio.R.color.white
                }
            )
        )
        // Must run after this.skinTheme is assigned, because updateShortId reads that field to
        // pick its colour.
        ProfileModule.instance.getSelfUserInfo()?.let { updateShortId(it) }
    }


    override fun observeViewModel() {
        followViewModel?.getRelationChanges()?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // The pair holds a user id and that user's relation counts. Only changes for the
                // signed-in user update the following and fans numbers.
                if (it.data.first == ProfileModule.instance.getSelfUserId()) {
                    binding.followingNumText.text = it.data.second.followingNum.toString()
                    binding.fansNumText.text = it.data.second.fansCount.toString()
                }
            }
        }

        // A successful follow-enabled value is turned into a fans red dot event; other states
        // leave the dot as it is.
        followViewModel?.getFollowEnabled()?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                updateFansRedDot(it.data)
            }
        }

        // The lady privilege entry is visible only for Success with true. Any other state hides
        // it.
        profileViewModel.getLadyPrivilegeStatus().observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                binding.ladyPrivilegeEntry.visibility =
                    if (it.data) View.VISIBLE else View.GONE
            } else {
                binding.ladyPrivilegeEntry.visibility = View.GONE
            }
        }


        // Theme changes and skin resource updates go to the same two update methods that loadData
        // uses for the initial values.
        skinViewModel?.getSkinThemeLiveData()?.observe(viewLifecycleOwner) {
            updateMeTopTheme(it)
        }
        skinViewModel?.getAllSkinResources()?.observe(viewLifecycleOwner) {
            updateMeTopSkin(it)
        }
        // Only upgrades for the signed-in user are applied. The cached self info level is used
        // when present, and the notification's curLevel when no self info is cached.
        levelViewModel?.observeLevelUpgrade()?.observe(viewLifecycleOwner) {
            val levelUpgradeNotify = it
            if (levelUpgradeNotify.uid == ProfileModule.instance.getSelfUserId()) {
                ProfileModule.instance.getSelfUserInfo()?.let { selfInfo ->
                    levelItemBinding.viewUserLevel.setLevel(selfInfo.level)
                } ?: levelItemBinding.viewUserLevel.setLevel(levelUpgradeNotify.curLevel)
            }
        }
    }

    /**
     * Runs on every resume. It reports a show event, then requests fresh self user info and reruns
     * every entry check, so visibility follows the latest server state each time the tab comes
     * back.
     */
    override fun onResume() {
        super.onResume()
        MeTabStatEvent(CommonEventValue.Action.SHOW).apply {
            pageParam().set(MeTabStatEvent.Page.ME_TAB)
            report()
        }
        profileViewModel.getUidUserInfo(
            ProfileModule.instance.getSelfUserId(),
            false
        ).observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                updateWithUserInfo(it.data)
            }
        }
        // Follow state is reset before the list refresh is requested.
        followViewModel?.resetFollowState()
        followViewModel?.refreshFollowList()
        updateInviteRewardEntry()
        checkAnchorType()
        getCustomerStatus()
        checkIsSignSinger()
        checkUnionAssistant()
        getBDCenter()
        updateWealthLevel()
        updateBigRListEnter()
    }

    /**
     * Returns without building anything when the fragment is not attached to an activity.
     */
    override fun initViews() {
        val context = activity ?: return

        // Sizes the spacer to the status bar height so the header starts below the status bar.
        val statusBarParams = binding.statusBarSpace.layoutParams
        statusBarParams.height = ScreenUtils.statusBarHeight(context)
        binding.statusBarSpace.layoutParams = statusBarParams
        binding.profileClickArea.setOnClickListener {
            MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                .apply {
                    btnParam().set(MeTabStatEvent.Btn.AVATAR)
                    report()
                }
            Router.open(context, "/userProfile").withLong(
                "extra_uid", ProfileModule.instance.getSelfUserId()
            ).navigate()
        }

        // The fans dot listens on the same followDot channel that updateFansRedDot posts to.
        binding.fansDotView.observe(viewLifecycleOwner, followDot())
        binding.ladyPrivilegeEntry.setOnClickListener {
            Router.open(context, "/web/full_screen")
                .withString("extra_url", WebUrlConfig.ladyUrl)
                .navigate()
        }

        // One row height of 52dp is used for every entry.
        val standHeight = ScreenUtils.dp(52f)

        bigRListItem = getCommonListItemView(
            R.drawable.profile_big_r_list_ic,
            R.string.profile_big_r_list,
            standHeight
        )
        // Hidden until updateBigRListEnter reports that the entry applies.
        bigRListItem.visibility = View.GONE

        val rechargeItem = getCommonListItemView(
            R.drawable.profile_recharge_ic,
            R.string.profile_recharge_and_income,
            standHeight
        )

        anchorCenterItem = getCommonListItemView(
            R.drawable.profile_anchor_center_ic,
            R.string.profile_anchor_center,
            standHeight
        ).apply {
            visibility = View.GONE
        }

        bdCenterItem = getCommonListItemView(
            R.drawable.profile_bd_center_ic,
            R.string.profile_BD_center,
            standHeight
        ).apply {
            visibility = View.GONE
        }

        unionAssistantItem = getCommonListItemView(
            R.drawable.profile_union_assistant_ic,
            R.string.profile_union_assistant,
            standHeight
        ).apply {
            // The initial red dot comes from a stored flag; the click handler sets the flag to
            // false.
            val profileLocalService = ProfileLocalService
            showRedDot(profileLocalService.showUnionAssistantNew)
            visibility = View.GONE
        }

        superAdminItem = getCommonListItemView(
            R.drawable.profile_super_admin_ic,
            R.string.profile_super_admin,
            standHeight
        ).apply {
            visibility = View.GONE
        }

        // Built with createItemView directly because it needs a custom accessory. Its title
        // depends on registration time, and it is limited to one line.
        invitationRewardItem = binding.groupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.profile_earn_coin_ic),
            getInvitationRewardItemName(),
            "",
            QMUICommonListItemView.HORIZONTAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM,
            standHeight
        ).apply {
            addAccessoryCustomView(userInviteIconBinding.root)
            textView.maxLines = 1
            visibility = View.GONE
        }

        val store = getCommonListItemView(
            R.drawable.profile_store_ic,
            R.string.profile_store,
            standHeight
        )

        val backpack = getCommonListItemView(
            R.drawable.profile_backpack_ic,
            R.string.profile_backpack,
            standHeight
        )

        val medal = getCommonListItemView(
            R.drawable.profile_medal_ic,
            R.string.profile_medal,
            standHeight
        ).apply {
            val profileLocalService = ProfileLocalService
            showRedDot(profileLocalService.showMedalNew)
        }

        // Carries a red dot from its stored flag and the user level badge as its accessory.
        val levelItem = binding.groupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.profile_level_ic),
            ResourceUtils.getString(R.string.profile_level),
            "",
            QMUICommonListItemView.HORIZONTAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM,
            standHeight
        ).apply {
            val profileLocalService = ProfileLocalService
            showRedDot(profileLocalService.showLevelNew)
        }.apply {
            addAccessoryCustomView(levelItemBinding.root)
        }
        val svipItem = binding.groupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.profile_svip_ic),
            ResourceUtils.getString(R.string.profile_svip),
            "",
            QMUICommonListItemView.HORIZONTAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM,
            standHeight
        ).apply {
            addAccessoryCustomView(svipItemBinding.root)
        }

        // Always created here. updateWealthLevel decides on each resume whether it is shown.
        wealthLevelItem = binding.groupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.profile_wealth_level_ic),
            ResourceUtils.getString(R.string.profile_wealth_level),
            "",
            QMUICommonListItemView.HORIZONTAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM,
            standHeight
        )
        wealthLevelItem?.addAccessoryCustomView(wealthLevelItemBinding.root)
        wealthLevelItem?.showRedDot(ProfileLocalService.showWealthLevelNew)

        vipItem = binding.groupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.profile_vip_ic),
            ResourceUtils.getString(R.string.profile_vip),
            "",
            QMUICommonListItemView.HORIZONTAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM,
            standHeight
        )

        val cpLevelItem = getCommonListItemView(
            R.drawable.profile_love_house_ic,
            R.string.profile_love_house,
            standHeight
        )

        val coupleItem = getCommonListItemView(
            R.drawable.profile_love_couple_ic,
            R.string.profile_cp_level,
            standHeight
        )

        // Creation order has no effect on layout; only the addItemView order below sets the row
        // order.
        vipItem.addAccessoryCustomView(vipLevelItemBinding.root)
        val profileLocalService = ProfileLocalService
        vipItem.showRedDot(profileLocalService.showVipNew)

        contributionsItem = getCommonListItemView(
            R.drawable.profile_contributions_ic,
            R.string.profile_contributions,
            standHeight
        )

        contributionsItem.showRedDot(profileLocalService.showContributionsNew)
        // Hidden until checkIsSignSinger reports that the user is a signed singer.
        contributionsItem.visibility = View.GONE

        // Shows an online status accessory and stays hidden until getCustomerStatus succeeds.
        customerServiceItem = binding.groupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.profile_customer_service_ic),
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_customer_service),
            "",
            QMUICommonListItemView.HORIZONTAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM,
            standHeight
        ).apply {
            addAccessoryCustomView(customerServiceOnlineStatusBinding.root)
        }.apply {
            visibility = View.GONE
        }

        val languageItem = getCommonListItemView(
            R.drawable.profile_language_ic,
            R.string.profile_language,
            standHeight
        )

        val feedbackItem = getCommonListItemView(
            R.drawable.profile_feedback_ic,
            R.string.profile_feedback,
            standHeight
        )

        val settingItem = getCommonListItemView(
            R.drawable.profile_setting_ic,
            R.string.profile_settings,
            standHeight
        )

        // 24dp is used as both width and height of each entry's left icon.
        val margin: Int = ScreenUtils.dp(24f)
        val section = QMUIGroupListView.newSection(context)
            .setLeftIconSize(margin, margin)
            .addItemView(bigRListItem) {
                // Fetches the link at tap time rather than reusing the value from
                // updateBigRListEnter.
                onTopRechargeEnterClick()
            }
            .addItemView(rechargeItem) {
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply {
                        btnParam().set(MeTabStatEvent.Btn.RECHARGE_AND_INCOME)
                        report()
                    }
                Router.open(context, "/wallet").navigate()
            }
            .addItemView(anchorCenterItem) {
                onAnchorCenterClick()
            }
            .addItemView(bdCenterItem) {
                onBDCenterClick()
            }
            .addItemView(unionAssistantItem) {
                val profileLocalService = ProfileLocalService
                // The flag is set to false first and then read back, so the dot is hidden before
                // navigation.
                profileLocalService.showUnionAssistantNew = false
                unionAssistantItem.showRedDot(profileLocalService.showUnionAssistantNew)
                Router.open(context, "/web/full_screen")
                    .withString("extra_url", WebUrlConfig.unionAssistantUrl)
                    .navigate()
            }
            .addItemView(superAdminItem) {
                Router.open(context, "/web/full_screen")
                    .withString("extra_url", WebUrlConfig.superAdminOrderUrl)
                    .navigate()
            }
            .addItemView(invitationRewardItem) {
                // Marks the invite entry as clicked. On the next login-state update,
                // updateUserInviteIcon then hides the icon and switches to a chevron.
                AppPref.instance.setInviteRewardClicked(true)
                Router.open(context, "/web/full_screen")
                    .withString(
                        "extra_url",
                        WebUrlConfig.inviteUrl
                    )
                    .navigate()
            }
            .addItemView(store) {
                Router.open(context, "/store").navigate()
            }
            .addItemView(backpack) {
                Router.open(context, "/backpack").navigate()
            }
            .addItemView(medal) {
                val profileLocalService = ProfileLocalService
                profileLocalService.showMedalNew = false
                medal.showRedDot(profileLocalService.showMedalNew)
                Router.open(context, "/medal").navigate()
            }
            .addItemView(levelItem) {
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply {
                        btnParam().set(MeTabStatEvent.Btn.LEVEL)
                        report()
                    }
                Router.open(context, "/levelDetail")
                    .withLong("extra_uid", ProfileModule.instance.getSelfUserId())
                    .navigate()
                // The level flag is set to false after navigation starts; the dot is hidden
                // directly with false.
                val profileLocalService = ProfileLocalService
                profileLocalService.showLevelNew = false
                levelItem.showRedDot(false)
            }
            .addItemView(svipItem) {
                Router.open(context, "/web/full_screen")
                    .withString("extra_url", WebUrlConfig.svipUrl)
                    .navigate()
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply {
                        btnParam().set(MeTabStatEvent.Btn.SVIP)
                        report()
                    }
            }
        // The wealth item is nullable, so it is added through let. The builder chain is split
        // around it to keep its place between SVIP and VIP.
        wealthLevelItem?.let { item ->
            section.addItemView(item) {
                val profileLocalService = ProfileLocalService
                profileLocalService.showWealthLevelNew = false
                wealthLevelItem?.showRedDot(false)
                Router.open(context, "/web/full_screen")
                    .withString("extra_url", WebUrlConfig.wealthLevelUrl)
                    .navigate()
            }
        }
        section
            .addItemView(vipItem) {
                val profileLocalService = ProfileLocalService
                profileLocalService.showVipNew = false
                vipItem.showRedDot(false)
                Router.open(context, "/web/full_screen")
                    .withString("extra_url", WebUrlConfig.vipUrl)
                    .navigate()
            }
            .addItemView(cpLevelItem) {
                Router.open(context, "/love_house").withLong(
                    "extra_cp_uid", ProfileModule.instance.getSelfUserId()
                ).navigate()
            }
            .addItemView(coupleItem) {
                Router.open(context, "/web/full_screen")
                    .withString("extra_url", WebUrlConfig.couplePrivilegeUrl)
                    .navigate()
            }
            .addItemView(contributionsItem) {
                val profileLocalService = ProfileLocalService
                profileLocalService.showContributionsNew = false
                contributionsItem.showRedDot(profileLocalService.showContributionsNew)
                Router.open(context, "/eldevia/contributions").navigate()
            }
            .addItemView(customerServiceItem) {
                // Does nothing until getCustomerStatus has stored customer info.
                customerInfo?.let {
                    Router.open(context, "/session_list")
                        .withLong("extra_to_uid", it.uid)
                        .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
                        .navigate()
                }
            }
            .addItemView(languageItem) {
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply {
                        btnParam().set(MeTabStatEvent.Btn.LANGUAGE)
                        report()
                    }
                Router.open(context, "/language").navigate()
            }
            .addItemView(feedbackItem) {
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply {
                        btnParam().set(MeTabStatEvent.Btn.FEEDBACK)
                        report()
                    }
                Router.open(context, "/feedback").navigate()
            }
            .addItemView(settingItem) {
                MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                    .apply {
                        btnParam().set(MeTabStatEvent.Btn.SETTINGS)
                        report()
                    }
                Router.open(context, "/setting").navigate()
            }.setUseDefaultTitleIfNone(false).setUseTitleViewForSectionSpace(false).addTo(binding.groupListView)

        binding.fansClickArea.setOnClickListener {
            MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                .apply {
                    btnParam().set(MeTabStatEvent.Btn.FAN)
                    report()
                }
            // Index 0 opens the relationship page on fans and index 1 on following, matching the
            // two click areas.
            Router.open(context, "/relationship").withInt("key_index", 0).navigate()
        }
        binding.followClickArea.setOnClickListener {
            MeTabStatEvent(CommonEventValue.Action.BTN_CLICK)
                .apply {
                    btnParam().set(MeTabStatEvent.Btn.FOLLOW)
                    report()
                }
            Router.open(context, "/relationship").withInt("key_index", 1).navigate()
        }
    }


    /**
     * Opens the agency activation page only when all three hold: the status answer is usable, the
     * user is a trade union manager, and the agency is not activated. For example, a manager with
     * a NotOpen-style CommonFunctionNoOpenError has checkAgencyActivated false and lands on the
     * anchor center.
     */
    private fun onAnchorCenterClick() {
        val context = activity ?: return
        // Copied to a local value so the nullable check below works on a stable value.
        val myAnchorType = myAnchorType
        if (checkAgencyActivated && myAnchorType?.isTradeUnionManager() == true && !agencyActivated) {
            Router.open(context, "/web/full_screen")
                .withString("extra_url", WebUrlConfig.agencyActiveUrl)
                .navigate()
        } else {
            Router.open(context, "/web/full_screen")
                .withString("extra_url", WebUrlConfig.anchorCenterUrl)
                .navigate()
        }
    }

    private fun onBDCenterClick() {
        val context = activity ?: return
        Router.open(context, "/web/full_screen")
            .withString("extra_url", WebUrlConfig.bdPageUrl)
            .navigate()
    }

    /**
     * Observes with the activity as owner and removes that owner's observers on the first value,
     * so each tap acts on one emission. The page opens only when the flag in first is true, using
     * the URL in second.
     */
    private fun onTopRechargeEnterClick() {
        val context = activity ?: return
        val liveData = profileViewModel.getBigRListInfo()
        liveData.observe(context) {
            liveData.removeObservers(context)
            if (it.first) {
                Router.open(context, "/web/full_screen")
                    .withString("extra_url", it.second)
                    .navigate()
            }
        }
    }

    /**
     * The first value of the pair alone drives the entry's visibility.
     */
    private fun updateBigRListEnter() {
        profileViewModel.getBigRListInfo().observe(viewLifecycleOwner) {
            bigRListItem.visibility =
                if (it.first) View.VISIBLE else View.GONE
        }
    }


    /**
     * A null user info is ignored. Otherwise it fills the avatar, name, short id, level, VIP, SVIP
     * and wealth badges. The super admin entry is shown only when the role equals the SUPER_ADMIN
     * role value.
     */
    private fun updateWithUserInfo(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        binding.avatarView.setImageUrl(userInfo.url)
        binding.nameText.text = userInfo.name
        updateShortId(userInfo)
        levelItemBinding.viewUserLevel.setLevel(userInfo.level)
        VipUtils.bindVipMedal(
            userInfo.vipLevel,
            vipLevelItemBinding.ivVipLevel
        )
        SvipUtils.bindSvipLabel(
            userInfo.sVipLevel,
            svipItemBinding.svipLevelView
        )
        superAdminItem.visibility = if (userInfo.role == UserRole.SUPER_ADMIN.role) {
            View.VISIBLE
        } else {
            View.GONE
        }
        wealthLevelItemBinding.viewWealthLevel.setLevelInfo(userInfo.wealthLevelInfo)
    }

    /**
     * Light uses color_999999 for the id text and DARK uses white, matching the name colour switch
     * in updateMeTopTheme.
     */
    private fun updateShortId(userInfo: UserInfo) {
        binding.userIdView.setUserInfo(userInfo)
        val normalTextColor = ResourceUtils.getColor(
            when (skinTheme) {
                SkinTheme.Light -> com.lanlatix.alrivio.R.color.color_999999
                SkinTheme.DARK -> com.lanlatix.alrivio.R.color.white
            }
        )
        binding.userIdView.setNormalTextColor(normalTextColor)
    }

    /**
     * Sends the value to the followDot channel, which fansDotView observes from initViews.
     */
    private fun updateFansRedDot(hasReddot: Boolean) {
        followDot().post(DotVisibilityEvent(hasReddot))
    }

    /**
     * The entry shows only for a successful login-state value of true. When shown, the icon and
     * title are refreshed, because the title depends on how long ago the user registered.
     */
    private fun updateInviteRewardEntry() {
        shareViewModel?.observeLoginState()?.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    invitationRewardItem.visibility =
                        if (it.data) View.VISIBLE else View.GONE
                    if (invitationRewardItem.visibility == View.VISIBLE) {
                        updateUserInviteIcon()
                        invitationRewardItem.setText(getInvitationRewardItemName())
                    }
                }

                else -> {
                    invitationRewardItem.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The module's enabled flag is applied on every resume; nothing happens when the item is null.
     */
    private fun updateWealthLevel() {
        wealthLevelItem?.isVisible(wealthLevelViewModel.isLevelEnabled())
    }

    /**
     * After the invite entry has been clicked once, the promo icon is hidden and a chevron is
     * used. Before that, the icon follows the current language code: AR and ZH get their own
     * drawables and every other code gets the en one.
     */
    private fun updateUserInviteIcon() {
        if (AppPref.instance.isInviteRewardClicked()) {
            userInviteIconBinding.ivUserInvite.visibility = View.GONE
            invitationRewardItem.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
        } else {
            userInviteIconBinding.ivUserInvite.setImageResource(
                when (App.instance.languageManager.currentLanguage().code) {
                    Language.AR.code -> R.drawable.profile_user_invite_ar
                    Language.ZH.code -> R.drawable.profile_user_invite_cn
                    else -> R.drawable.profile_user_invite_en
                }
            )
        }
    }

    /**
     * Shared builder for plain rows: a horizontal layout with a chevron accessory, and no detail
     * text unless one is given.
     */
    private fun getCommonListItemView(
        icon: Int, title: Int, standHeight: Int,
        detailText: String? = null
    ): QMUICommonListItemView {
        return binding.groupListView.createItemView(
            ResourceUtils.getDrawable(icon), ResourceUtils.getString(title),
            detailText, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
            standHeight
        )
    }

    // Within the first day after registration the entry asks for an invite code.
    private fun getInvitationRewardItemName() =
        when (ProfileModule.instance.getSelfUserInfo()?.registerTs?.let {
            // Compares registerTs plus one day, 86,400,000 ms, with now. For example, a user who
            // registered 23 hours ago gives true, and one who registered 25 hours ago gives false.
            it + DateUtils.DAY_IN_MILLIS > System.currentTimeMillis()
        }) {
            // Only an explicit true picks the invite code title. A null self info or null
            // registerTs makes the let yield null, which falls to the else title.
            true -> ResourceUtils.getString(R.string.profile_enter_invite_code)
            else -> ResourceUtils.getString(R.string.profile_super_supporter)
        }
}
