/*
 * Hosts the main tabbed screen: a ViewPager2 of pages paired with a TabLayout whose custom tab
 * views show icons, unread dots and optional skin images. Setup runs in two queued steps handed to
 * DlManager when the view is created. The first step builds views, components and observers, and
 * the second loads data, so observers and loads only touch the pager adapter and tab list after
 * they exist. Nullable view models feed skins, banners, medals and anchor messages into LiveData
 * observers that queue or show dialogs. Anchor messages are dispatched by template and message
 * type, and most dialog paths reply to the message as read.
 */
package com.lanlatix.alrivio.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import anchor.api.AnchorViewModel2
import anchor.data.AnchorMessage
import app.log.Logger as AppLog
import app.AppHolder as AppEnv
import com.lanlatix.frame.base.Resource
import base.viewModelByFactory
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.isWithinDays
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.dialogqueue.data.Priority
import com.lanlatix.frame.commonui.widget.CommonDialog
import app.ui.binding.TabContentBinding as FragmentHomeBinding
import com.lanlatix.alrivio.databinding.MainTabNormalBinding
import app.ui.binding.UserInfoDialogBinding
import com.lanlatix.alrivio.dot.appDot
import com.lanlatix.alrivio.location.viewmodel.LocationViewModel
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.anchor.data.AnchorBeReportedMessageType
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageTemplateType
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageType
import com.lanlatix.alrivio.module.anchor.data.AnchorType
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.gift.data.LuckyGiftJackpotNotify
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.message.dot.messageDot
import com.lanlatix.alrivio.module.moment.dot.momentDot
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.operation.supergift.SuperGiftEnergyBoxDialog
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.skin.SkinModule
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.alrivio.ui.home.comp.home.TortaRoDialogComp
import com.lanlatix.alrivio.ui.home.datasource.local.HomeLocalService
import com.lanlatix.alrivio.ui.tab.HomeTab
import com.lanlatix.alrivio.ui.tab.TabList
import com.lanlatix.alrivio.ui.tab.TabListDelegate
import com.lanlatix.alrivio.ui.tab.TabSkin
import com.lanlatix.alrivio.ui.tab.GAME_TAB as gameTab
import com.lanlatix.alrivio.ui.tab.ME_TAB as meTab
import com.lanlatix.alrivio.ui.tab.MSG_TAB as messageTab
import com.lanlatix.alrivio.ui.tab.MOMENT_TAB as momentTab
import com.lanlatix.alrivio.ui.tab.ROOM_LIST_TAB as roomListTab
import com.lanlatix.alrivio.ui.tab.tabs as homeTabs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.reflect.TypeToken
import app.log.Logger
import medal.MedalRepository
import banner.BannerStore
import user.profile.UserProfileService
import app.view.ResourceUtils
import app.skin.repository.SkinRepository
import v4.DlManager
import app.webconfig.WebUrlConfig
import java.util.EnumMap
import java.util.LinkedList
import java.util.Queue

/**
 * Tab list state (tabs, getTab, getTabIndex, initTabs) comes from the TabListDelegate, so the
 * pager adapter, the mediator callback and the skin code all read the same list once initHomeTabs
 * has filled it.
 */
class HomeFragment : BaseFragment(R.layout.fragment_home), TabList by TabListDelegate() {
    private val binding by viewBinding(FragmentHomeBinding::bind)
    private val locationViewModel: LocationViewModel by viewModels()
    /**
     * Assigned in onViewCreated before any setup step runs; reading it earlier throws.
     */
    private lateinit var dlManager: DlManager

    private lateinit var homePagerAdapter: HomePagerAdapter

    /**
     * Each view model here is created through a module factory and typed nullable; every use in
     * this class goes through ?. so a null result silently skips that feature.
     */
    private val anchorViewModel: AnchorViewModel2? by viewModelByFactory { AnchorModule.createAnchorViewModel(this) }

    private val skinViewModel: SkinRepository? by viewModelByFactory { SkinModule.getSkinViewModel(requireActivity()) }
    private val profileViewModel: UserProfileService? by viewModelByFactory { ProfileModule.getProfileViewModel(requireActivity()) }
    private val medalViewModel: MedalRepository? by viewModelByFactory {MedalModule.getMedalViewModel(this)}
    private val homeActionViewModel: BannerStore? by viewModelByFactory { OperationModule.getSplashViewModel(requireActivity()) }

    /**
     * Linear search over the delegate's tabs by type, returning the first match. It returns -1
     * when the type is not in the list, which switchToTab treats as staying on the current page.
     */
    fun getPositionBy(tab: HomeTab): Int {
        tabs.forEachIndexed { index, t ->
            if (t.type == tab) {
                return index
            }
        }
        return -1
    }

    override fun initComponents() {
        super.initComponents()
        // Runs after the base components are set up, and shows the TortaRoDialogComp component
        // bound to this fragment.
        TortaRoDialogComp(this).show()
    }

    override fun initViews() {
        // The adapter is set before the mediator below attaches, since TabLayoutMediator requires
        // the ViewPager2 to already have an adapter.
        homePagerAdapter = HomePagerAdapter(this, this)
        binding.vpContent.adapter = homePagerAdapter
        binding.vpContent.isSaveEnabled = false
        // With state saving off and swiping disabled, pages change only through tab clicks or
        // switchToTab. The next line sizes ViewPager2's internal RecyclerView cache to the HomeTab
        // count so page views are kept when switching.
        binding.vpContent.isUserInputEnabled = false

        (binding.vpContent.getChildAt(0) as? RecyclerView)?.setItemViewCacheSize(HomeTab.values().size)

        // autoRefresh is true, so each adapter change, such as notifyDataSetChanged in
        // initHomeTabs, rebuilds the tabs through this callback; smooth scroll is off. Each tab
        // gets the normal layout, an unread dot for the me, moment and message tabs, and its icon,
        // with position 0 drawn as selected.
        TabLayoutMediator(binding.tlTab, binding.vpContent, true, false) { tab, position ->
            tab.setCustomView(R.layout.layout_main_tab_normal)
            tab.customView?.let { view ->
                val tabBinding = MainTabNormalBinding.bind(view)
                // A position with no tab config keeps the bare inflated layout without dot or
                // icon.
                getTab(position)?.let { config ->
                    if (config == meTab) {
                        tabBinding.tabDot.observe(viewLifecycleOwner, appDot())
                    }
                    if (config == momentTab) {
                        tabBinding.tabDot.observe(viewLifecycleOwner, momentDot())
                    }
                    if (config == messageTab) {
                        tabBinding.tabDot.observe(viewLifecycleOwner, messageDot())
                    }
                    updateTabView(tab, position == 0, position)
                }
            }
        }.attach()

        // Switch the tab icon between selected and normal state
        binding.tlTab.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            // A null tab becomes position 0, but updateTabView then finds no custom view and does
            // nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0
                updateTabView(tab, true, position)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false, tab?.position ?: 0)
            }
        })
        // This second listener saves the selected tab's type. Both listeners fire on every
        // selection, including the one switchToTab causes.
        binding.tlTab.addOnTabSelectedListener(TabSelectedListener())

        // Tabs must be filled and skins applied before the start tab is chosen, because
        // getPositionBy searches the filled list. The return reward check runs last.
        initHomeTabs()
        val homeTab = getInitHomeTabBy(activity?.intent)
        switchToTab(homeTab)

        checkUserReturnReward()
    }

    /**
     * Rebinds the tab's custom view and picks its icon. Without a skin, the same drawable resource
     * is used for both states. With a skin, the selected or normal file path is loaded. Tabs with
     * no custom view, or no config at that position, are left untouched. The mediator callback,
     * both selection callbacks and updateHomeSkin call this.
     */
    fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, position: Int) {
        tab?.customView?.let { view ->
            val tabConfig = getTab(position) ?: return
            val tabBinding = MainTabNormalBinding.bind(view)

            val skin = tabConfig.skin
            if (skin == null) {
                tabBinding.ivTabIcon.setImageResource(tabConfig.icon)
            } else {
                if (isSelected) {
                    tabBinding.ivTabIcon.setSkinFilePath(skin.selectedPath)
                } else {
                    tabBinding.ivTabIcon.setSkinFilePath(skin.normalPath)
                }
            }
        }
    }

    private fun checkUserReturnReward() {
        // Acts only for a returning user. The dialog is created by route and may be null, and it
        // is handed to dialogOffer under its key with HIGH priority instead of being shown
        // directly.
        if (!HomeLocalService.isUserReturn()) return
        dialogOffer(
            "UserReturnRewardDialog",
            Priority.HIGH,
            childFragmentManager,
            Router.createFragment("/operation/user_return_reward_dialog") as BaseDialogFragment?
        )
    }

    private fun getInitHomeTabBy(intent: Intent?): HomeTab {
        // The extra arrives as a string; a missing or non-numeric value becomes 1, which means
        // restoring the type from HomeLocalService.getLastTabType(). Example: "3" looks up type 3,
        // and an unknown type or an unmatched saved type falls back to ROOM_LIST.
        val initType = intent?.getStringExtra("extra_type")?.toIntOrNull() ?: 1
        return if (initType == 1) {
            HomeTab.findByType(HomeLocalService.getLastTabType()) ?: HomeTab.ROOM_LIST
        } else {
            HomeTab.findByType(initType) ?: HomeTab.ROOM_LIST
        }
    }

    private fun switchToTab(tab: HomeTab) {
        // Skipped when isActive() is false. A tab absent from the list (index -1) leaves the pager
        // where it is, and the jump is not animated.
        if (!isActive()) return

        val index = getPositionBy(tab)
        if (index != -1) {
            binding.vpContent.setCurrentItem(index, false)
        }
    }

    /**
     * Runs as the second queued step, after the views and observers exist.
     */
    override fun loadData() {
        // The home pop-ups: new-user reward, banner dialog, sign-in entry.
        homeActionViewModel?.refreshBanners()
        // Requests only the tab background and create-room icon paths. The result goes to
        // updateHomeSkin, which redraws tab icons only when a home or me icon key is present.
        skinViewModel?.getSkinResourceMap(setOf(SkinResourceType.AppTabBg, SkinResourceType.AppTabCreateRoomIc))
            ?.observe(viewLifecycleOwner) { skinMap ->
                updateHomeSkin(skinMap)
            }

        // Each reward config shows a dialog with the config text. It cannot be cancelled by back,
        // but it closes by an outside touch or the close icon.
        anchorViewModel?.getRewardLiveData()?.observe(viewLifecycleOwner) { config ->
            CommonDialog.Builder()
                .setContent(config.text)
                .setLeftText(ResourceUtils.getString(R.string.common_check))
                .setLeftAction {
                    // If the fragment has no activity when clicked, the check action does nothing.
                    // Otherwise it opens the full-screen web route with config.navigateUrl.
                    val activity = activity ?: return@setLeftAction
                    Router.navigate(activity, "/web/full_screen")
                        .withString("extra_url", config.navigateUrl)
                        .start()
                }
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .setShowCloseIcon(true)
                .build()
                .show(childFragmentManager)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // All skin resources feed the same updateHomeSkin as loadData's narrower request, so
        // either delivery can reskin the tab bar.
        skinViewModel?.getAllSkinResources()?.observe(viewLifecycleOwner) { skinMap ->
            updateHomeSkin(skinMap)
        }
        // Null messages are dropped before dispatch.
        anchorViewModel?.getMessages()?.observe(viewLifecycleOwner) { message ->
            handleAnchorMessage(message ?: return@observe)
        }
        homeActionViewModel?.bannerVisibility?.observe(viewLifecycleOwner) {
            // The buy-new-user dialog is offered only when it was not shown before, the own
            // register timestamp is known and within the isWithinDays window, and the visibility
            // value is not false. Any failed check returns without offering it.
            val selfRegisterTs = ProfileModule.getSelfUserInfo()?.registerTs
            if (AppPref.isBuyNewUserRewardShown() || selfRegisterTs == null || !selfRegisterTs.isWithinDays() || it == false) return@observe
            handleBuyNewUserReward()
        }

        // Every banner list delivered here goes to showBannerDialog.
        homeActionViewModel?.banners?.observeEvent(viewLifecycleOwner) { banners ->
            showBannerDialog(banners)
        }

        medalViewModel?.getMedalData()?.observe(viewLifecycleOwner) { medalData ->
            val existingBottomSheetFragment = childFragmentManager.findFragmentByTag("Medal_Achieve_Dialog")

            // A medal dialog already added under this tag blocks a new one, so medal data arriving
            // meanwhile is dropped, not queued. A null route result also shows nothing.
            if (existingBottomSheetFragment != null && existingBottomSheetFragment.isAdded) return@observe
            (Router.createFragment("/medal_achieve") as BaseDialogFragment?)?.let { dialog ->
                dialog.arguments = Bundle().apply {
                    putLong("extra_medal_id", medalData.medalId)
                    putString("extra_medal_url", medalData.url)
                    putString("extra_medal_dynamic_Url", medalData.dynamicUrl)
                    putString("extra_medal_name", medalData.name)
                }
                dialog.show(childFragmentManager, "Medal_Achieve_Dialog")
            }
        }

    }

    /**
     * Creates the dialog by route with an empty dismiss callback and passes it to dialogOffer with
     * HIGH priority. dialogOffer receives the result even when the route yields null.
     */
    private fun handleBuyNewUserReward() {
        val buyNewUserDialog = Router.createFragment("/operation/buy_new_user_reward_dialog") as BaseDialogFragment?
        buyNewUserDialog?.setDismissCallback { }

        dialogOffer(
            "BuyNewUserRewardDialog",
            Priority.HIGH,
            childFragmentManager,
            buyNewUserDialog
        )
    }

    /**
     * Nothing is offered when the route yields no dialog. Otherwise the banners go into the
     * arguments as a parcelable array list, and the dialog is queued at NORMAL priority, below the
     * HIGH of the reward dialogs.
     */
    private fun showBannerDialog(data: List<BannerInfo>) {
        val bannerDialog = Router.createFragment("/operation/bannerDialog") as BaseDialogFragment?

        bannerDialog?.let { dialog ->
            dialog.arguments = Bundle().apply {
                putParcelableArrayList("extra_banners", data as ArrayList<BannerInfo>)
            }

            dialogOffer(
                "BannerDialog",
                Priority.NORMAL,
                childFragmentManager,
                dialog
            )
        }
    }

    /**
     * Sends the reply through the anchor view model and only logs the outcome. showResultTip
     * appears in that log and nowhere else. Without an anchor view model nothing is sent.
     */
    private fun replyAnchorMessage(message: AnchorMessage, code: AnchorMessageReplyCode, showResultTip: Boolean) {
        anchorViewModel?.replyAnchorMessage(message.messageId, message.messageType, code)
            ?.observe(viewLifecycleOwner) { result ->
                Logger.debug("tag_anchor", "replyAnchorMessage result:$result, showResultTip:$showResultTip")
            }
    }

    /**
     * A template type that is neither null nor Non wins over messageType, and such messages go to
     * AnchorModule.onMessageDeleted whatever their type. Otherwise messageType picks a handler.
     * Types with no branch, and values findByType does not know (null), go to
     * AnchorModule.onMessageReceived.
     */
    private fun handleAnchorMessage(message: AnchorMessage) {
        Logger.debug(
            "tag_anchor",
            "handleAnchorMessage:${message.messageId}, messageType:${message.messageType}, templateMessage:${message.templateMessage}"
        )

        val templateType = AnchorMessageTemplateType.findByType(message.templateMessage)
        if (templateType != null && templateType != AnchorMessageTemplateType.Non) {
            AnchorModule.onMessageDeleted(message)
        } else {
            when (AnchorMessageType.findByType(message.messageType)) {
                AnchorMessageType.ANCHOR_INVITE -> AnchorModule.onMessageUpdated(message)
                AnchorMessageType.ANCHOR_COST_REMOVED -> handleAnchorRemovedMessage(message)
                AnchorMessageType.ANCHOR_APPLY_EXIT_AGENCY -> handleAnchorApplyExitAgencyMessage(message)
                AnchorMessageType.ANCHOR_REVOKE_EXIT_AGENCY -> handleAnchorRevokeExitAgencyMessage(message)
                AnchorMessageType.ANCHOR_BE_REPORTED -> handleAnchorReReportedMessage(message)
                AnchorMessageType.SUPER_GIFT_ENERGY_BOX -> handleSuperGiftEnergyBoxMessage(message)
                AnchorMessageType.MESSAGE_BECOME_SUPER_SUPPORTER -> OperationModule.sendMessage(message)
                AnchorMessageType.ANCHOR_SUCCESS_EXIT_AGENCY, AnchorMessageType.ANCHOR_FAILED_EXIT_AGENCY_V2 -> {
                    AnchorModule.sendMessage(message)
                }
                AnchorMessageType.SVIP_DAILY_REWARD -> {
                    AnchorModule.onMessageRead(message)
                }
                AnchorMessageType.BigRMysteryPackage -> {
                    OperationModule.onMessageReceived(message)
                }
                // Replies read right away, with no dialog from this class.
                AnchorMessageType.SUPPORTER_WHATSAPP_NOTIFY -> {
                    OperationModule.onMessageSent(message)
                    replyAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ, false)
                }
                AnchorMessageType.WEALTHY_LEVEL_CHANGE_NOTIFY -> AnchorModule.onMessageFailed(message)
                AnchorMessageType.SVIP_LEVEL_CHANGE_NOTIFY -> AnchorModule.onMessageSent(message)
                AnchorMessageType.LUCKY_GIFT_JACKPOT_RANK_NOTIFY -> handleLuckyGiftJackpotRankMessage(message)
                else -> AnchorModule.onMessageReceived(message)
            }
        }
    }

    private fun handleLuckyGiftJackpotRankMessage(message: AnchorMessage) {
        // Parse failures are logged and become null. A null result returns before any dialog or
        // reply, so no read reply is sent for it.
        val jsonNotify = try {
            gson.fromJson<LuckyGiftJackpotNotify?>(
                message.messageBody,
                object : TypeToken<LuckyGiftJackpotNotify>() {}.type
            )
        } catch (e: Exception) {
            AppEnv.log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        if (jsonNotify == null) {
            return
        }
        // When the route yields no dialog, the message is still replied to as read.
        val dialog = Router.createFragment("/gift/jackpot_rank_reward_dialog") as BaseDialogFragment?
        if (dialog != null) {
            dialog.arguments = Bundle().apply {
                putParcelable("extra_notify_data", jsonNotify)
            }
            dialog.show(childFragmentManager)
        }
        replyAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ, true)
    }

    /**
     * Both dialog callbacks reply read. The first also opens the super gift web page, but only if
     * an activity is attached.
     */
    private fun handleSuperGiftEnergyBoxMessage(message: AnchorMessage) {
        SuperGiftEnergyBoxDialog.newInstance(
            {
                activity?.let {
                    Router.navigate(it, "/web/full_screen")
                        .withString("extra_url", WebUrlConfig.superGiftUrl)
                        .start()
                }
                replyAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ, true)
            },
            {
                replyAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ, true)
            }
        ).show(childFragmentManager)
    }

    /**
     * Needs a template; without one nothing is shown. The tip includes the cost only when it is
     * above zero: cost 0 picks the free-removal tip, and cost 50 formats 50 into the cost tip. The
     * dialog shows at once with the inflated user view. The profile lookup later fills in name, ID
     * and a gendered line, and a failed lookup leaves those fields as inflated.
     */
    private fun handleAnchorRemovedMessage(message: AnchorMessage) {
        val template = message.template ?: return
        val cost = template.cost
        val removeTip = if (cost > 0L) {
            ResourceUtils.getString(R.string.anchor_self_cost_removed_tip, cost)
        } else {
            ResourceUtils.getString(R.string.anchor_self_free_removed_tip)
        }

        val binding = UserInfoDialogBinding.inflate(LayoutInflater.from(context))
        CommonDialog.Builder()
            .setView(binding.root)
            .setContent(removeTip)
            .setLeftAction {
                // The only button replies read, because cancel, outside touch and the close icon
                // are all disabled.
                replyAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ, true)
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setShowCloseIcon(false)
            .build()
            .show(childFragmentManager)

        var targetLamaId = template.uid
        profileViewModel?.getUserInfoByAccount(targetLamaId.toString())?.observe(viewLifecycleOwner) { result ->
            val user = (result as? Resource.Success)?.data ?: return@observe

            binding.nameText.text = user.name
            binding.idText.text = String.format("ID:%s", user.goodIdOrSid)
            // Gender 0 selects the female string, and any other value selects the male one.
            binding.contentText.text = ResourceUtils.getString(
                if (user.gender == 0) R.string.anchor_remove_tip_for_female
                else R.string.anchor_remove_tip_for_male
            )
        }
    }

    /**
     * Here the dialog appears only after the profile lookup succeeds, so a failed lookup, or a
     * missing profile view model, means no dialog and no read reply.
     */
    private fun handleAnchorApplyExitAgencyMessage(message: AnchorMessage) {
        val template = message.template ?: return
        profileViewModel?.getUserInfoByAccount(template.uid.toString())?.observe(viewLifecycleOwner) { result ->
            val user = (result as? Resource.Success)?.data ?: return@observe
            val binding = UserInfoDialogBinding.inflate(LayoutInflater.from(context))
            binding.nameText.text = user.name
            binding.idText.text = String.format("ID:%s", user.goodIdOrSid)
            CommonDialog.Builder()
                .setView(binding.root)
                .setContent(ResourceUtils.getString(R.string.anchor_apply_exit_agency_tip))
                .setLeftAction {
                    replyAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ, true)
                }
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setShowCloseIcon(false)
                .build()
                .show(childFragmentManager)
        }
    }

    /**
     * Like handleAnchorRemovedMessage, the dialog shows at once with a fixed tip, and the profile
     * result then fills in name, ID and the gendered line (gender 0 selects female).
     */
    private fun handleAnchorRevokeExitAgencyMessage(message: AnchorMessage) {
        val template = message.template ?: return
        val binding = UserInfoDialogBinding.inflate(LayoutInflater.from(context))
        CommonDialog.Builder()
            .setView(binding.root)
            .setContent(ResourceUtils.getString(R.string.anchor_revoke_exit_agence_apply_tip))
            .setLeftAction {
                replyAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ, true)
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setShowCloseIcon(false)
            .build()
            .show(childFragmentManager)

        var targetLamaId = template.uid
        profileViewModel?.getUserInfoByAccount(targetLamaId.toString())?.observe(viewLifecycleOwner) { result ->
            val user = (result as? Resource.Success)?.data ?: return@observe
            binding.nameText.text = user.name
            binding.idText.text = String.format("ID:%s", user.goodIdOrSid)
            binding.contentText.text = ResourceUtils.getString(
                if (user.gender == 0) R.string.anchor_revoke_exit_tip_for_female
                else R.string.anchor_revoke_exit_tip_for_male
            )
        }
    }

    /**
     * Builds one dialog whose texts depend on the report type and on whether the target is an
     * agent, meaning toAnchorType equals the TradeUnionManager type. WARN to an anchor shows OK on
     * the left and empty right text. WARN to an agent shows contact and OK. REMOVE_IDENTITY always
     * shows contact and OK. Any other type leaves all four texts empty.
     */
    private fun handleAnchorReReportedMessage(message: AnchorMessage) {
        val reportedMessage = message.reportedMessage ?: return
        val type = AnchorBeReportedMessageType.findByType(reportedMessage.type)
        val isAnchorToAgent = reportedMessage.toAnchorType == AnchorType.TradeUnionManager.type.toLong()
        var title: String
        var content: String
        var left: String
        var right: String

        when(type) {
            AnchorBeReportedMessageType.WARN -> {
                title = ResourceUtils.getString(R.string.common_warn)
                content = if (isAnchorToAgent) {
                    ResourceUtils.getString(R.string.anchor_ask_for_gift_be_reported_warn_to_agent)
                } else {
                    ResourceUtils.getString(R.string.anchor_ask_for_gift_be_reported_warn_to_anchor)
                }
                left = if (isAnchorToAgent) {
                    ResourceUtils.getString(R.string.common_contact)
                } else {
                    ResourceUtils.getString(R.string.common_ok)
                }
                right = if (isAnchorToAgent) {
                    ResourceUtils.getString(R.string.common_ok)
                } else ""
            }
            AnchorBeReportedMessageType.REMOVE_IDENTITY -> {
                title = ResourceUtils.getString(R.string.anchor_delete_anchor_identity)
                content = if (isAnchorToAgent) {
                    ResourceUtils.getString(R.string.anchor_ask_for_gift_be_reported_removed_to_agent)
                } else {
                    ResourceUtils.getString(R.string.anchor_ask_for_gift_be_reported_removed_to_anchor)
                }
                left = ResourceUtils.getString(R.string.common_contact)
                right = ResourceUtils.getString(R.string.common_ok)
            }
            else -> {
                title = ""
                content = ""
                left = ""
                right = ""
            }
        }

        // Set by the profile callback and read by the left action at click time. Clicking before
        // the lookup succeeds replies read but opens no chat.
        var reportedUser: UserInfo? = null
        val builder = CommonDialog.Builder()
        // Only agent-targeted reports show the user info view, and they look up the reported user
        // by lamaId.
        if (isAnchorToAgent) {
            val binding = UserInfoDialogBinding.inflate(LayoutInflater.from(context))
            builder.setView(binding.root)
            profileViewModel?.getUserInfoByAccount(reportedMessage.lamaId.toString())?.observe(viewLifecycleOwner) { result ->
                val user = (result as? Resource.Success)?.data ?: return@observe

                reportedUser = user

                binding.nameText.text = user.name
                binding.idText.text = String.format("ID:%s", user.goodIdOrSid)
                binding.contentText.text = ResourceUtils.getString(R.string.anchor_re_reported_to_agent_content)
            }
        }

        builder
            .setTitle(title)
            .setContent(content)
            .setLeftText(left)
            .setLeftAction {
                // The left action always replies read first. An agent then opens a chat with the
                // reported user. An anchor facing REMOVE_IDENTITY opens a chat with the fixed uid
                // below. A WARN to an anchor only replies.
                replyAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ, true)
                if (isAnchorToAgent) {
                    val activity = activity
                    val user = reportedUser
                    if (activity != null && user != null) {
                        Router.navigate(activity, "/session_list")
                            .withLong("extra_to_uid", user.uid)
                            .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
                            .start()
                    }
                } else if (type == AnchorBeReportedMessageType.REMOVE_IDENTITY) {
                    val activity = activity
                    if (activity != null) {
                        Router.navigate(activity, "/session_list")
                            .withLong("extra_to_uid", 100159)
                            .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
                            .start()
                    }
                }
            }
            .setPositiveText(right)
            .setOnPositive {
                // The positive action only replies read.
                replyAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ, true)
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setShowCloseIcon(false)
            .build()
            .show(childFragmentManager)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Location results are only logged, never used elsewhere in this class.
        locationViewModel.locationResult.observe(viewLifecycleOwner) {
            logReportLocation(it)
        }
    }

    private fun logReportLocation(response: Resource<String>) {
        Logger.logResult("tag_location_report", "report location in home,", response)
    }

    /**
     * A null or empty map changes nothing, and the background is set when its path is non-null.
     * Tab icons are rebuilt only when the home or me icon key is present. Each tab then needs both
     * paths, and a missing one returns from the whole method, which keeps the skins already
     * assigned and skips the redraw. After all five are set, every tab is redrawn as selected or
     * not by the pager's current item.
     */
    private fun updateHomeSkin(skinMap: EnumMap<SkinResourceType, String?>?) {
        if (skinMap != null && skinMap.isNotEmpty()) {
            if (skinMap.containsKey(SkinResourceType.AppTabBg)) {
                skinMap[SkinResourceType.AppTabBg]?.let {
                    // 更新背景
                    binding.ivTabBg.setSkinFilePath(it)
                }
            }
            if (skinMap.containsKey(SkinResourceType.AppTabHomeIc)
                || skinMap.containsKey(SkinResourceType.AppTabMeIc)) {
                roomListTab.skin = TabSkin(
                    skinMap[SkinResourceType.AppTabHomeIc] ?: return,
                    skinMap[SkinResourceType.AppTabHomeSelectedIc] ?: return
                )
                meTab.skin = TabSkin(
                    skinMap[SkinResourceType.AppTabMeIc] ?: return,
                    skinMap[SkinResourceType.AppTabMeSelectedIc] ?: return
                )

                momentTab.skin = TabSkin(
                    skinMap[SkinResourceType.AppTabMomentIc] ?: return,
                    skinMap[SkinResourceType.AppTabMomentSelectedIc] ?: return
                )
                messageTab.skin = TabSkin(
                    skinMap[SkinResourceType.AppTabMessageIc] ?: return,
                    skinMap[SkinResourceType.AppTabMessageSelectedIc] ?: return
                )

                gameTab.skin = TabSkin(
                    skinMap[SkinResourceType.AppTabGameIc] ?: return,
                    skinMap[SkinResourceType.AppTabGameSelectedIc] ?: return
                )

                tabs.forEach {
                    // The position comes from getTabIndex, not from loop order. getTabAt may
                    // return null, which updateTabView ignores.
                    val position = getTabIndex(it)
                    updateTabView(binding.tlTab.getTabAt(position), binding.vpContent.currentItem == position, position)
                }
            }
        }

    }

    companion object {
        const val TAG = "HomeFragment"

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Fills the delegate's tab list, then applies stored skins synchronously, then notifies the
     * adapter. Through the mediator's autoRefresh this rebuilds the tab views, so they pick up the
     * skins just set.
     */
    private fun initHomeTabs() {
        initTabs(homeTabs)
        initHomeTabSkin()
        homePagerAdapter.notifyDataSetChanged()
    }

    /**
     * Reads the ten icon paths at once and applies them only when the returned map holds as many
     * entries as requested. Otherwise tabs keep their drawable icons. A null path for any entry
     * returns early, and tabs assigned before it stay skinned.
     */
    private fun initHomeTabSkin() {
        val set = setOf(
            SkinResourceType.AppTabHomeIc, SkinResourceType.AppTabHomeSelectedIc,
            SkinResourceType.AppTabMeIc, SkinResourceType.AppTabMeSelectedIc,
            SkinResourceType.AppTabMomentIc, SkinResourceType.AppTabMomentSelectedIc,
            SkinResourceType.AppTabMessageIc, SkinResourceType.AppTabMessageSelectedIc,
            SkinResourceType.AppTabGameIc, SkinResourceType.AppTabGameSelectedIc
        )

        val skinMap = SkinModule.getResourcePaths(set)
        if (skinMap != null && skinMap.size == set.size) {
            roomListTab.skin = TabSkin(
                skinMap[SkinResourceType.AppTabHomeIc] ?: return,
                skinMap[SkinResourceType.AppTabHomeSelectedIc] ?: return
            )
            meTab.skin = TabSkin(
                skinMap[SkinResourceType.AppTabMeIc] ?: return,
                skinMap[SkinResourceType.AppTabMeSelectedIc] ?: return
            )

            momentTab.skin = TabSkin(
                skinMap[SkinResourceType.AppTabMomentIc] ?: return,
                skinMap[SkinResourceType.AppTabMomentSelectedIc] ?: return
            )

            messageTab.skin = TabSkin(
                skinMap[SkinResourceType.AppTabMessageIc] ?: return,
                skinMap[SkinResourceType.AppTabMessageSelectedIc] ?: return
            )

            gameTab.skin = TabSkin(
                skinMap[SkinResourceType.AppTabGameIc] ?: return,
                skinMap[SkinResourceType.AppTabGameSelectedIc] ?: return
            )
        }
    }

    /**
     * Records a start-timing log, then hands the fragment lifecycle and the two setup steps to
     * DlManager. start is called only when an activity is attached; otherwise no step is started
     * here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLog.logTime("tag_time_app_start", "HomeFragment.onViewCreated()")
        dlManager = DlManager(lifecycle, stepsLoad())
        activity?.let { dlManager.start(it) }
    }

    /**
     * Builds a fresh queue on each call. The first step creates the adapter, tabs and observers
     * that later skin updates and loadData's observers rely on. loadData follows as a separate
     * step.
     */
    private fun stepsLoad(): Queue<Runnable> {
        val stepQueue: Queue<Runnable> = LinkedList()
        stepQueue.add(Runnable {
            initViews()
            initComponents()
            observeViewModel()
        })
        stepQueue.add(Runnable {
            loadData()
        })
        return stepQueue
    }

    /**
     * Keeps the selected tab's type as the home tab, so that extra_type 1 ("the last tab") opens it
     * at the next start.
     */
    private inner class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab returns without saving. Otherwise the config's numeric type is stored in
            // HomeLocalService.homeTab.
            getTab(tab?.position ?: return)?.let { HomeLocalService.homeTab = it.type.type }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
}
