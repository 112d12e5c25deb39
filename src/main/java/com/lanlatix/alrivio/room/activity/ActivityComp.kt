/*
 * Drives a room's activity timer chip and its banner carousel from data exposed by a session
 * repository. initialize subscribes to a config map, session info and session pairs. Each config
 * or result update rebuilds the whole banner list in one fixed order (cp rank banner, world cup
 * result, gift banner operations) and hands it to one shared adapter, hiding the banner view when
 * the list is empty. Session info drives the timer chip: waiting shows a start prompt, running
 * shows elapsed time advanced by a self-reposting main-thread runnable, and any other status hides
 * it. Fields cache the latest piece from each source so a partial update can rebuild the complete
 * list.
 */
package com.lanlatix.alrivio.room.activity

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.removeCallbacks as cancelOnMain
import com.lanlatix.frame.util.TimeUtils.formatDuration as formatTime
import com.lanlatix.frame.util.runOnUiThreadDelayed as postDelayedOnMain
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.roomactivity.data.ActivityStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.activity.stat.RoomActivityStatEvent
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.room.util.isLegacyClientVersion
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import app.toast2.toastResult
import app.chat.message.ChatMessage
import app.chat.message.SystemMessageContent
import sessiondata.ActivityInfo
import sessiondata.ActivityListItem as ActivityMessageItem
import bannerdata.CpRankBanner
import bannerdata.CpRankUtils
import activitydata.GiftBannerOperation
import sessiondata.SessionRequest
import sessiondata.SessionResult
import activitydata.TopFamilyActivityItem
import cpactivity.TopFamilyRoomItem
import session.SessionRepository
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import app.helpers.DeepLinkRouter
import app.view.ResourceUtils.getString as getResString
import app.webconfig.WebUrlConfig
import anchor.track
import room.activity.worldcup.WorldCupBannerAdapter

/**
 * When timerLayers or bannerLayers is null, the matching dynamic view is never created and every
 * show, hide or withView call on it is skipped through the null-safe calls; canShrink decides
 * whether the banner gets enlarge and shrink toggles.
 */
class ActivityComp(
    lifecycleOwner: LifecycleOwner,
    private val timerLayers: DynamicLayers<*, *>? = null,
    private val bannerLayers: DynamicLayers<*, *>? = null,
    canShrink: Boolean = true,
) : BaseRoomComp(lifecycleOwner) {

    override fun isImmediate(): Boolean = true

    /**
     * Latest session info. Null hides the timer, and it also makes the tick runnable do nothing
     * and stop reposting itself.
     */
    private var activityInfo: ActivityInfo? = null
    /**
     * Blocks repeated taps while a timer request is pending. Each observer callback resets it, and
     * a status that is neither running nor waiting resets it at once.
     */
    private var timerClicked = false

    /**
     * Cached so that rebuilds triggered by the config map or the cp rank refresh still include the
     * world cup entry.
     */
    private var worldCupInfo: SessionResult? = null
    /**
     * Set from whether the config map has the cp board key; refreshCpRankBanner does nothing while
     * it is false.
     */
    private var cpBoardActive = false
    private var cpRankBanner: CpRankBanner? = null

    /**
     * Gift banner operations from the latest config, kept apart so the world cup and cp rank
     * rebuilds can append them again.
     */
    private val activityItems = arrayListOf<GiftBannerOperation>()

    private val chatMessageViewModel: ChatMessageViewModel by createViewModelLazy(
        ChatMessageViewModel::class,
        { activity!!.viewModelStore },
        { ViewModelFactory() }
    )
    private val memberViewModel: RoomMemberViewModel by createViewModelLazy(
        RoomMemberViewModel::class,
        { activity!!.viewModelStore },
        { ViewModelFactory() }
    )
    /**
     * Each tick adds 1000 ms to the held ActivityInfo's activity time, redraws it and reposts
     * itself one second later. For example, 65000 becomes 66000 and is shown formatted. The chain
     * ends when activityInfo is null or stopTimer removes the pending post.
     */
    private val durationTimerRunnable: Runnable by lazyFactory {
        Runnable {
            activityInfo?.let {
                it.setActivityTime(it.getActivityTime() + 1000)
                timerView?.withView { v ->
                    v.setTime(formatTime(it.getActivityTime()))
                }
                scheduleTimerTick()
            }
        }
    }

    /**
     * A single adapter instance that starts empty; updateActivityViews replaces its data on every
     * rebuild.
     */
    private val operationAdapter: WorldCupBannerAdapter by lazyFactory {
        WorldCupBannerAdapter(emptyList())
    }

    private val timerView: IDynamicView<ActivityTimerView>? by lazyFactory {
        timerLayers?.let {
            object : IDynamicView<ActivityTimerView>(it, R.id.id_chat_room_activity_timer_view) {
                override fun onViewCreated(view: ActivityTimerView) {
                    view.setOnClickListener { v ->
                        onTimerClick(v)
                    }
                }

                private fun onTimerClick(view: View) {
                    // The flag is set before the null checks, so an early return on missing info
                    // or owner uid leaves it set.
                    if (timerClicked) return
                    timerClicked = true
                    val info = activityInfo ?: return
                    val ownerUid = RoomModule.getOwnerUid() ?: return
                    // A running activity sends a session result request. On failure, match info is
                    // requested again so the status can be refreshed.
                    if (info.getStatus() == ActivityStatus.Running.status) {
                        activityViewModel?.observeSessionResult(
                            info.getActivityId(),
                            ownerUid
                        )?.observe(this@ActivityComp.lifecycleOwner) {
                            timerClicked = false
                            it.toastResult()
                            if (it is Resource.Failure) {
                                activityViewModel?.observeMatchInfo(RoomModule.getOwnerUid() ?: 0, info.getActivityId())
                            }
                        }
                    } else if (info.getStatus() == ActivityStatus.Waiting.status) {
                        // A waiting activity sends a session status request instead.
                        activityViewModel?.observeSessionStatus(
                            info.getActivityId(),
                            ownerUid
                        )?.observe(this@ActivityComp.lifecycleOwner) {
                            timerClicked = false
                            it.toastResult()
                        }
                    } else {
                        timerClicked = false
                    }
                }
            }
        }
    }

    private val activityView: IDynamicView<RoomActivityView>? by lazyFactory {
        bannerLayers?.let {
            object : IDynamicView<RoomActivityView>(it, R.id.id_chat_room_activity_view) {
                override fun onViewCreated(view: RoomActivityView) {
                    // Starts gone; only updateActivityViews shows it, once there is at least one
                    // item.
                    view.visibility = View.GONE
                    val viewBinding = view.viewBinding
                    viewBinding.banner.run {
                        setLoopTime(6000L)
                        addBannerLifecycleObserver(lifecycleOwner)
                        setIndicator(viewBinding.indicator, false)
                        setAdapter(operationAdapter)
                        // Cp rank banners open the rank page and skip link handling. Any other
                        // data is cast to GiftBannerOperation. A non-matching type yields a null
                        // item, so openLink gets a null link and no stat event is sent, but the
                        // track call still runs.
                        setOnBannerListener { data, _ ->
                            if (data is CpRankBanner) {
                                openCpRankPage()
                                return@setOnBannerListener
                            }
                            val item = data as? GiftBannerOperation
                            DeepLinkRouter.openLink(activity, item?.getLink())
                            AnchorModule.track(AnchorActionType.OPEN_ACTIVITY_BANNER)
                            if (item != null) {
                                // 上报点击事件
                                RoomActivityStatEvent(CommonEventValue.Action.BTN_CLICK).run {
                                    getPageParam().setValue(item.getLink())
                                    send()
                                }
                            }
                        }
                    }
                    // The two icons toggle each other. Collapsing makes the banner and indicator
                    // invisible rather than hidden.
                    if (canShrink) {
                        viewBinding.enlargeIv.setOnClickListener {
                            viewBinding.banner.show()
                            viewBinding.indicator.show()
                            viewBinding.enlargeIv.hide()
                            viewBinding.shrinkIv.show()
                        }
                        viewBinding.shrinkIv.setOnClickListener {
                            viewBinding.banner.invisible()
                            viewBinding.indicator.invisible()
                            viewBinding.enlargeIv.show()
                            viewBinding.shrinkIv.hide()
                        }
                    } else {
                        // Without shrinking, both toggles are hidden and no click listeners are
                        // set.
                        viewBinding.indicator.show()
                        viewBinding.enlargeIv.hide()
                        viewBinding.shrinkIv.hide()
                    }

                    // The initial state comes from a simulated click: legacy client versions start
                    // collapsed, others start expanded. This has no effect when canShrink is
                    // false, because no listeners exist.
                    if (isLegacyClientVersion()) {
                        viewBinding.shrinkIv.performClick()
                    } else {
                        viewBinding.enlargeIv.performClick()
                    }
                }
            }
        }
    }
    /**
     * When this is null, initialize returns before registering any observer.
     */
    private val activityViewModel: SessionRepository? by lazyFactory {
        OperationModule.getHomeBannerViewModel(viewModelStoreOwner)
    }

    private var activityTimeState: Pair<Long, Boolean> = Pair(0L, false)

    override fun load() {
        // 重置活动状态
        activityItems.clear()
        worldCupInfo = null

        // Without an owner uid, the mute state is not reported.
        val ownerUid = RoomModule.getOwnerUid() ?: return
        activityViewModel?.setSessionMuted(
            ownerUid, wpRoomService().deviceController.isUserMute(ProfileModule.getSelfUserId())
        )
    }

    override fun initialize() {
        val viewModel = activityViewModel ?: return

        // Entries are keyed by config type value, and each branch keeps only items of its expected
        // type, so items of other types are dropped.
        viewModel.observeSeatInfo().observe(lifecycleOwner) { map ->
            val roomActivities =
                map[GlobalConfigType.GLOBAL_ROOM_ACTIVITY.value]?.filterIsInstance<GiftBannerOperation>()
            // Called even when the key is missing, so a config without room activities clears the
            // gift banners.
            setActivityItems(roomActivities)

            // The run blocks pass null through, so each handler also sees a missing key.
            map[GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value]?.filterIsInstance<TopFamilyRoomItem>().run {
                handleTopFamilyStat(this)
            }
            map[GlobalConfigType.GLOBAL_TOP_FAMILY_ROOM.value]?.filterIsInstance<TopFamilyActivityItem>().run {
                handleTopFamilyRoomActivity(this)
            }

            map[GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value]?.filterIsInstance<SessionRequest>().run {
                handleWorldCupActivity(this)
            }

            // cp排行榜活动
            if (map[GlobalConfigType.GLOBAL_CP_BOARD_ACTIVITY.value] != null) {
                // Any non-null value under the key enables the board.
                cpBoardActive = true
                refreshCpRankBanner()
            } else {
                cpBoardActive = false
            }
        }
        // Every session info update re-evaluates the timer chip.
        viewModel.observeSessionInfo().observe(lifecycleOwner) {
            activityInfo = it
            updateTimerViewStatus()
        }
        // Before any session info arrives, the pair's first value is used as the activity id for a
        // match info request. Once info exists, a pair with the same id only makes the timer
        // visible.
        viewModel.observeSessionPair().observe(lifecycleOwner) {
            if (activityInfo == null) {
                activityTimeState = Pair(it.first, true)
                activityViewModel?.observeMatchInfo(RoomModule.getOwnerUid() ?: 0, it.first)
                return@observe
            }
            if (it.first == activityInfo?.getActivityId()) {
                if (timerView?.isVisible() == true) return@observe
                timerView?.show()
            }
        }
    }

    /**
     * Match info is requested only when the current user is muted and the first item is open;
     * later items are ignored.
     */
    private fun handleTopFamilyStat(data: List<TopFamilyRoomItem>?) {
        if (wpRoomService().deviceController.isUserMute(ProfileModule.getSelfUserId()) && data != null) {
            val item = data.getOrNull(0)
            if (item != null && item.isOpen()) {
                activityViewModel?.observeMatchInfo(RoomModule.getOwnerUid() ?: 0, item.getActivityId())
            }
        }
    }

    /**
     * Only the first request is used. Each config update adds another observation on the lifecycle
     * owner.
     */
    private fun handleWorldCupActivity(data: List<SessionRequest>?) {
        if (data.isNullOrEmpty()) return
        val request = data[0]
        val result = activityViewModel?.observeSessionRequest(
            request,
            memberViewModel.isOwner(ProfileModule.getSelfUserId())
        ) ?: return
        // Keeps the same order as the other rebuilds: cp rank banner, then world cup result, then
        // gift operations.
        result.observe(lifecycleOwner) { state ->
            val newItems = arrayListOf<ActivityMessageItem>()
            appendCpRankBanner(newItems)
            worldCupInfo = state
            state?.let { newItems.add(it) }
            appendActivityItems(newItems)
            updateActivityViews(newItems)
        }
    }

    /**
     * Returns when data is null or no item is marked to show a message.
     */
    private fun handleTopFamilyRoomActivity(data: List<TopFamilyActivityItem>?) {
        val messages =
            data?.filter { it.isShowMessage() }?.map {
                ChatMessage.create(MessageType.SYSTEM, SystemMessageContent(it.getContent()))
            } ?: return
        if (messages.isNullOrEmpty()) return
        val flow = memberViewModel.fetchRoomOwnerInfo()
        // The system messages are added to chat only after a successful owner lookup shows that
        // the owner has family info.
        flow.observe(lifecycleOwner) { result ->
            if (result is Resource.Success && result.data.familyInfo != null) {
                chatMessageViewModel.addNewSayHiMessages(messages, false)
            }
        }
    }

    /**
     * Status decides the chip: waiting stops ticking and shows a start prompt, running shows
     * elapsed time and restarts ticking, and anything else or null stops ticking and hides it.
     */
    private fun updateTimerViewStatus() {
        val info = activityInfo
        if (info == null) {
            stopTimer()
            timerView?.hide()
            return
        }
        val status = info.getStatus()
        if (status == ActivityStatus.Waiting.status) {
            stopTimer()
            timerView?.show()
            timerView?.withView { view ->
                view.setStatusIcon(com.lanlatix.alrivio.R.drawable.common_start_ic)
                view.setTime(getResString(com.lanlatix.alrivio.R.string.common_start))
            }
        } else if (status == ActivityStatus.Running.status) {
            timerView?.show()
            timerView?.withView { view ->
                view.setStatusIcon(com.lanlatix.alrivio.R.drawable.common_stop_ic)
                view.setTime(formatTime(info.getActivityTime()))
            }
            updateTimerState()
        } else {
            stopTimer()
            timerView?.hide()
        }
    }

    /**
     * Stopping before scheduling removes any pending tick, so repeated running updates do not
     * stack several one-second chains.
     */
    private fun updateTimerState() {
        val info = activityInfo ?: return
        if (info.getStatus() != ActivityStatus.Running.status) {
            stopTimer()
            return
        }
        stopTimer()
        scheduleTimerTick()
    }

    private fun scheduleTimerTick() {
        postDelayedOnMain(durationTimerRunnable, 1000)
    }

    private fun stopTimer() {
        cancelOnMain(durationTimerRunnable)
    }

    /**
     * Removing the pending tick ends the self-reposting chain after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    /**
     * Refetches the cp rank when returning to the room; refreshCpRankBanner skips this while the
     * board is inactive.
     */
    override fun onResume() {
        super.onResume()
        refreshCpRankBanner()
    }

    /**
     * Replaces the cached gift operations and rebuilds the list with the cached cp rank and world
     * cup entries first.
     */
    private fun setActivityItems(list: List<GiftBannerOperation>?) {
        activityItems.clear()
        val newItems = arrayListOf<ActivityMessageItem>()
        appendCpRankBanner(newItems)
        appendWorldCupInfo(newItems)
        list?.let {
            activityItems.addAll(it)
            newItems.addAll(it)
        }
        updateActivityViews(newItems)
    }

    private fun appendActivityItems(newItems: ArrayList<ActivityMessageItem>) {
        newItems.addAll(activityItems)
    }

    private fun refreshCpRankBanner() {
        if (!cpBoardActive) return
        // The list is rebuilt only when the data is null, no banner is cached yet, or CpRankUtils
        // reports a different ranking. A response identical to the cached one leaves the carousel
        // untouched; null data clears the cached banner.
        activityViewModel?.observeGameStates()?.observe(lifecycleOwner) { result ->
            if (result is Resource.Success) {
                val data = result.data
                if (data == null || cpRankBanner == null || !CpRankUtils.isSame(data, cpRankBanner!!.getRankInfo())) {
                    cpRankBanner = data?.let { CpRankBanner(it) }
                    val newItems = arrayListOf<ActivityMessageItem>()
                    appendCpRankBanner(newItems)
                    appendWorldCupInfo(newItems)
                    appendActivityItems(newItems)
                    updateActivityViews(newItems)
                }
            } else if (result is Resource.Failure) {
            }
        }
    }

    /**
     * Sends the click stat first, then opens the couple rank URL in a full-screen web page, but
     * only while an activity is attached.
     */
    private fun openCpRankPage() {
        RoomActivityStatEvent(CommonEventValue.Action.BTN_CLICK).run {
            getPageParam().setValue(RoomActivityStatEvent.Page.CP_RANK)
            send()
        }
        activity?.let {
            Router.build(it, "/web/full_screen").withString(
                "extra_url",
                WebUrlConfig.coupleRankUrl
            ).start()
        }
    }

    private fun appendCpRankBanner(newItems: ArrayList<ActivityMessageItem>) {
        cpRankBanner?.let { newItems.add(it) }
    }

    private fun appendWorldCupInfo(newItems: ArrayList<ActivityMessageItem>) {
        worldCupInfo?.let { newItems.add(it) }
    }

    /**
     * An empty list hides the banner view and leaves the adapter's old data; otherwise the view is
     * shown and its data replaced.
     */
    private fun updateActivityViews(newItems: List<ActivityMessageItem>) {
        if (newItems.isEmpty()) {
            activityView?.hide()
        } else {
            activityView?.show()
            operationAdapter.setDatas(newItems)
        }
    }
}
