/*
 * Hosts the lucky game chat room screen: it builds four dynamic layer containers, looks up the
 * child fragments already placed in the layout by tag, and attaches a long list of room components
 * into those layers. initViews creates the layers and fragments that initComponents then reads, so
 * initViews has to run first. Child fragments and components are kept in two lists so that new
 * intents reach all of them. The fragment also drives a bottom sheet copy of the chat list and
 * forwards touches that land on the headline view to the room views beneath it.
 */
package com.lanlatix.alrivio.room.chatroom.page.luckygame

import android.content.Intent
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.activity.ActivityComp
import com.lanlatix.alrivio.room.anchor.AnchorComp
import com.lanlatix.alrivio.room.attr.info.RoomInfoFragment
import com.lanlatix.alrivio.room.buynewuser.BuyNewUserNotifyComp
import com.lanlatix.alrivio.room.car.RoomCarComp
import com.lanlatix.alrivio.room.chat.ChatMessageFragment
import com.lanlatix.alrivio.room.chat.ai.RoomChatAIComp
import com.lanlatix.alrivio.room.chatroom.page.BaseChatRoomPageFragment
import com.lanlatix.alrivio.room.chatroom.page.luckygame.comp.LuckyGameRoomGiftComp
import com.lanlatix.alrivio.room.curtain.EnterCurtainComp
import app.room.binding.RoomMainBinding2 as FragmentChatRoomLuckyGameBinding
import com.lanlatix.alrivio.room.family.FamilyLogoComp
import com.lanlatix.alrivio.room.game.redpacket.entry.RedPacketComp
import com.lanlatix.alrivio.room.game.redpacket.entry.RedPacketRainEntryComp
import com.lanlatix.alrivio.room.game.rocket.RoomRocketComp
import com.lanlatix.alrivio.room.game.roulette.RouletteComp
import com.lanlatix.alrivio.room.gamepk.RoomGamePKComp
import com.lanlatix.alrivio.room.gift.view.RoomSendGiftComboComp
import com.lanlatix.alrivio.room.gifterbattle.GifterBattleComp
import com.lanlatix.alrivio.room.brironix.BriroNixComp
import com.lanlatix.alrivio.room.headline.HeadlineComp
import com.lanlatix.alrivio.room.luckygame.comp.LuckyGameRoomResultComp
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.miccharmpk.RoomNorsaRaPKComp
import com.lanlatix.alrivio.room.jaldevik.luckygame.LuckyGameJaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.music.RoomMusicComp
import com.lanlatix.alrivio.room.nationalday.NationalDayComp
import com.lanlatix.alrivio.room.operate.BottomOperateItem
import com.lanlatix.alrivio.room.operate.RoomBottomOperateFragment
import com.lanlatix.alrivio.room.partyacityity.RoomPartyActivityComp
import com.lanlatix.alrivio.room.pk.RoomSinglePKComp
import com.lanlatix.alrivio.room.rank.comp.TalriLixEntranceComp
import com.lanlatix.alrivio.room.reward.RewardComp
import com.lanlatix.alrivio.room.roomwidget.RoomWidgetComp
import com.lanlatix.alrivio.room.share.RoomShareComp
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent
import com.lanlatix.alrivio.room.theme.ThemeComp
import com.lanlatix.alrivio.room.wedding.comp.WeddingRedPacketComp
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import interaction.RoomInteractionComp
import room.lucky.LuckyGameViewModel
import app.view.ResourceUtils
import app.room.support.RoomLoadTimer
import statusbar.StatusBarUtil
import app.toast2.Toaster

class LuckyGameRoomPageFragment : BaseChatRoomPageFragment(R.layout.fragment_chat_room_lucky_game) {
    companion object {
        /**
         * Records the room start time in RoomLoadTimer as the fragment is built, so the load times
         * logged later in initViews are measured from this point.
         */
        fun create(): LuckyGameRoomPageFragment {
            val fragment = LuckyGameRoomPageFragment()
            RoomLoadTimer.setRoomStart(SystemClock.elapsedRealtime())
            return fragment
        }
    }

    /**
     * Binds the fragment_chat_room_lucky_game layout through the aliased RoomMainBinding2 class.
     */
    private val binding by viewBinding(FragmentChatRoomLuckyGameBinding::bind)

    /**
     * These five are assigned only in initViews by tag lookup, so any member that reads them
     * before that, such as getOperateItemById or getSeatViewByUid, throws.
     */
    private lateinit var bottomOperateFragment: RoomBottomOperateFragment
    private lateinit var roomInfoFragment: RoomInfoFragment
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomSheetChatMessageFragment: ChatMessageFragment
    private lateinit var jaldeVikFragment: LuckyGameJaldeVikFragment

    /**
     * Both lists exist so that handleNewIntent can forward an intent to every child fragment and
     * component.
     */
    private val fragmentList = mutableListOf<BaseFragment>()
    private val compList = mutableListOf<ViewComponent>()

    // 动态层
    private lateinit var baseDynamicLayers: DynamicLayers<ConstraintLayout, ConstraintLayout.LayoutParams>
    /**
     * Created in initViews; initComponents passes them to the components, so reaching them before
     * initViews throws an uninitialized property error.
     */
    private lateinit var topLeftDynamicLayers: DynamicLayers<LinearLayoutCompat, LinearLayoutCompat.LayoutParams>
    private lateinit var topRightDynamicLayers: DynamicLayers<LinearLayoutCompat, LinearLayoutCompat.LayoutParams>
    private lateinit var bottomRightDynamicLayers: DynamicLayers<LinearLayoutCompat, LinearLayoutCompat.LayoutParams>

    /**
     * The member view model is scoped to this fragment, while the seat and game view models are
     * scoped to the activity and shared with other fragments there.
     */
    private val memberViewModel: RoomMemberViewModel by viewModels { ViewModelFactory() }
    private val seatViewModel: RoomSeatViewModel by activityViewModels { ViewModelFactory() }
    private val gameRoomViewModel: LuckyGameViewModel by activityViewModels { ViewModelFactory() }

    /**
     * The value -1 means no mic invite. onCreate reads it from the arguments, and initViews
     * accepts the invite for that seat index.
     */
    private var inviteOnMicIndex: Int = -1

    /**
     * These three are kept beside compList because other methods call them directly: headline for
     * touch forwarding, music for stopping playback on close, and single PK for finding gift
     * target avatars.
     */
    private var headlineComp: HeadlineComp? = null
    private var roomMusicComp: RoomMusicComp? = null
    private var singlePKComp: RoomSinglePKComp? = null

    /**
     * Maps a point given in fromView's coordinates into toView's coordinates by going through
     * screen space. Example with no view transforms: fromView at screen (0,100) and touch (10,20)
     * gives screen (10,120); toView at screen (0,110) then yields (10,10).
     */
    private fun convertCoordinates(
        fromView: View,
        toView: View,
        x: Float,
        y: Float
    ): Pair<Float, Float> {
        // 1. 从父View的屏幕坐标转换到其局部坐标
        val fromMatrix = Matrix()
        // Inverting the view's own transform (translation, scale, rotation) undoes it for the
        // point. For an untransformed view it is the identity.
        fromView.matrix.invert(fromMatrix)

        // A zero-size rect lets mapRect map a single point; afterwards left and top hold the
        // mapped x and y.
        val touchRect = RectF(x, y, x, y)
        fromMatrix.mapRect(touchRect)

        val toMatrix = Matrix()
        toView.matrix.invert(toMatrix)

        // 2. 计算从父View局部坐标到屏幕的变换
        val parentScreenPos = IntArray(2)
        fromView.getLocationOnScreen(parentScreenPos)

        // 3. 计算从屏幕到子View局部坐标的变换
        val childScreenPos = IntArray(2)
        toView.getLocationOnScreen(childScreenPos)

        // 4. 计算最终转换结果
        val screenX = touchRect.left + parentScreenPos[0]
        val screenY = touchRect.top + parentScreenPos[1]

        return Pair(
            screenX - childScreenPos[0],
            screenY - childScreenPos[1]
        )
    }

    /**
     * The caller picks T from the declared type of the property it assigns, and the cast is not
     * checked here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> findFragmentByTag(tag: String): T {
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * Tests against the view's local bounds with both edges inclusive, so for a view 100 wide both
     * x=0 and x=100 count as inside.
     */
    private fun isTouchInsideAreaView(view: View, x: Float, y: Float): Boolean {
        return x >= 0f && x <= view.width && y >= 0f && y <= view.height
    }

    private fun roleToAdmin(role: MemberRoomRole) {
        Toaster.toastResource(R.string.room_admin_grant)
    }

    private fun roleToAudience(role: MemberRoomRole) {
        Toaster.toastResource(R.string.room_admin_revoke)
    }

    override fun getOperateItemById(itemId: BottomOperateItem): View? {
        return bottomOperateFragment.getOperateItemById(itemId)
    }

    override fun getSeatViewByUid(uid: Long): View? {
        return jaldeVikFragment.getSeatViewIfVisible(uid)
    }

    /**
     * Ignored once the fragment is no longer alive; otherwise every child fragment and then every
     * component receives the intent.
     */
    override fun handleNewIntent(intent: Intent?) {
        if (!isAlive) return
        fragmentList.forEach { it.onNewIntent(intent) }
        compList.forEach { it.onNewIntent(intent) }
    }

    /**
     * Each component is attached and added to compList, which is later used to forward new
     * intents.
     */
    override fun initComponents() {
        super.initComponents()
        // 初始化主题背景
        compList += ThemeComp(this, binding.flTheme, R.drawable.room_default_bg).attach()
        // 分享
        compList += RoomShareComp(this, binding.shareBtn).attach()
        // 组件-主播信息
        compList += AnchorComp(this, binding.anchorCenter).attach()
        // 座驾管理
        compList += RoomCarComp(this, baseDynamicLayers) {
            // Supplies the on-screen Y position of the chat message area (index 1 of the location
            // pair). The lambda is evaluated whenever the component calls it, so it always
            // reflects the current layout.
            ViewClickUtil.getLocation(binding.chatMessageFragment)[1]
        }.attach()
        // 房间礼物
        compList += LuckyGameRoomGiftComp(this, baseDynamicLayers, binding.topBarLayout) { uid ->
            singlePKComp?.getPkAvatarView(uid) ?: getSeatViewByUid(uid)
        }.attach()
        //组件-礼物连送
        compList += RoomSendGiftComboComp(this, baseDynamicLayers).attach()
        // 组件-跑马灯
        headlineComp = HeadlineComp(this, baseDynamicLayers)
        // Stored in headlineComp as well, because onTouchDispatchEvent uses its headlineView as
        // the source of forwarded touches.
        compList += headlineComp!!.attach()
        //组件-奖励
        compList += RewardComp(this, baseDynamicLayers).attach()
        //组件-音乐
        roomMusicComp = RoomMusicComp(this, topLeftDynamicLayers)
        // Stored in roomMusicComp as well, so onRoomClose can stop playback.
        compList += roomMusicComp!!.attach()
        //组件-房间排行榜
        compList += TalriLixEntranceComp(this, topLeftDynamicLayers).attach()
        //组件-麦位魅力PK
        compList += RoomNorsaRaPKComp(this, topLeftDynamicLayers).attach()
        //组件-红包
        compList += RedPacketComp(this, topRightDynamicLayers).attach()
        //组件-游戏结果
        compList += LuckyGameRoomResultComp(this, topLeftDynamicLayers, baseDynamicLayers).attach()
        //组件-活动挂件
        compList += ActivityComp(
            this,
            topLeftDynamicLayers,
            bottomRightDynamicLayers,
            false
        ).attach()
        //组件-房间小部件
        compList += RoomWidgetComp(this, bottomRightDynamicLayers, false).attach()
        //组件-婚礼红包
        compList += WeddingRedPacketComp(this, baseDynamicLayers).attach()
        //组件-火箭
        compList += RoomRocketComp(this, baseDynamicLayers).attach()
        //组件-国庆活动
        compList += NationalDayComp(this, baseDynamicLayers).attach()
        //组件-进房帘幕
        compList += EnterCurtainComp(this, baseDynamicLayers).attach()
        //组件-轮盘
        compList += RouletteComp(this).attach()
        //组件-派对活动
        compList += RoomPartyActivityComp(this).attach()
        //组件-愿望礼物
        compList += BriroNixComp(this).attach()
        //组件-互动
        compList += RoomInteractionComp(this).attach()
        // 组件-购买新用户提醒
        compList += BuyNewUserNotifyComp(this, baseDynamicLayers).attach()
        // 组件-单人PK
        singlePKComp = RoomSinglePKComp(this, baseDynamicLayers)
        // Stored in singlePKComp as well, for the gift comp's avatar lookup above.
        compList += singlePKComp!!.attach()
        // 组件-壕夫麦位PK
        compList += GifterBattleComp(this, baseDynamicLayers).attach()
        // 组件-房间AI
        compList += RoomChatAIComp(this, baseDynamicLayers).attach()
        // 组件-家族标识
        compList += FamilyLogoComp(this, topRightDynamicLayers).attach()
        // 组件-房间pk
        compList += RoomGamePKComp(this, baseDynamicLayers).attach()

        // 组件-红包雨入口
        compList += RedPacketRainEntryComp(this, topRightDynamicLayers).attach()
    }

    override fun initViews() {
        super.initViews()
        RoomLoadTimer.logMessage("ChatRoomFragment initViews")
        RoomLoadTimer.logLoadTimes()
        // 初始化动态层
        baseDynamicLayers = DynamicLayers(
            this,
            binding.clRoom,
            LuckyGameViewIds.mainViewIds,
            viewFactory = LuckyGameLayerFactory()
        )
        // Each layer wraps a different container with its own view id set and view factory, so
        // components placed in it are built and positioned within that region.
        topLeftDynamicLayers = DynamicLayers(
            this,
            binding.topLeftContainer,
            LuckyGameViewIds.rankMusicViewIds,
            viewFactory = LuckyGameEntranceLayerFactory()
        )
        topRightDynamicLayers = DynamicLayers(
            this,
            binding.topRightContainer,
            LuckyGameViewIds.familyRedPacketViewIds,
            viewFactory = LuckyGameSideLayerFactory()
        )
        bottomRightDynamicLayers = DynamicLayers(
            this,
            binding.bottomRightContainer.containerView,
            LuckyGameViewIds.activityWidgetViewIds,
            viewFactory = RoomActivityLayerFactory()
        )
        // Pushes the top bar below the status bar. If the fragment has no activity, the existing
        // margin is kept.
        val topBarLayoutParams =
            binding.topBarLayout.layoutParams as ConstraintLayout.LayoutParams
        activity?.let { topBarLayoutParams.topMargin = StatusBarUtil.statusBarHeight(it) }
        binding.topBarLayout.layoutParams = topBarLayoutParams

        // Each tag comes from a string resource and must match a fragment the layout has already
        // added to childFragmentManager.
        roomInfoFragment =
            findFragmentByTag(ResourceUtils.getString(R.string.tag_room_top_bar_info))
        jaldeVikFragment = findFragmentByTag(ResourceUtils.getString(R.string.tag_room_mic_seat))
        chatMessageFragment =
            findFragmentByTag(ResourceUtils.getString(R.string.tag_room_chat_message))
        bottomOperateFragment =
            findFragmentByTag(ResourceUtils.getString(R.string.tag_room_bottom_bar))
        // This second ChatMessageFragment instance is flagged as the bottom sheet copy of the
        // inline chat list.
        bottomSheetChatMessageFragment =
            findFragmentByTag<ChatMessageFragment>(ResourceUtils.getString(R.string.tag_room_bottom_sheet_chat_message)).apply {
                setBottomSheet(true)
            }

        fragmentList += roomInfoFragment
        fragmentList += jaldeVikFragment
        fragmentList += chatMessageFragment
        fragmentList += bottomSheetChatMessageFragment
        fragmentList += bottomOperateFragment

        binding.exitBtn.setOnClickListener {
            exitRoom(LeaveRoomReason.INITIATIVE, true)
        }

        // The sheet is 72% of screen height, e.g. 2000 px gives 1440 px. The same value serves as
        // its height, max height and expanded offset.
        val bottomSheetHeight = (ScreenUtils.screenHeight * 0.72f).toInt()
        val bottomSheetParam =
            binding.flBottomChatMessage.layoutParams as CoordinatorLayout.LayoutParams
        bottomSheetParam.height = bottomSheetHeight
        binding.flBottomChatMessage.layoutParams = bottomSheetParam
        // The sheet starts hidden and skipCollapsed stops it resting in a collapsed state, so it
        // moves between expanded and hidden.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.flBottomChatMessage)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.expandedOffset = bottomSheetHeight
        bottomSheetBehavior.maxHeight = bottomSheetHeight
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // When the sheet is expanded, the inline chat is hidden behind it. When the sheet is
            // hidden, the inline chat returns and takes over the sheet's scroll position, with -1
            // meaning there is none to copy.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        gone(binding.ivChatMessageExpand)
                        invisible(binding.chatMessageFragment)
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        visible(binding.ivChatMessageExpand)
                        visible(binding.chatMessageFragment)

                        bottomSheetChatMessageFragment.getScrollPosition().takeIf { it != -1 }
                            ?.let { chatMessageFragment.updateScrollPosition(it) }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // Opening the sheet copies the inline list's scroll position into the sheet. The copy back
        // happens in the STATE_HIDDEN callback, not in the collapse click.
        binding.ivChatMessageExpand.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            gone(binding.ivChatMessageExpand)
            invisible(binding.chatMessageFragment)
            chatMessageFragment.getScrollPosition().takeIf { it != -1 }
                ?.let { bottomSheetChatMessageFragment.updateScrollPosition(it) }
        }
        // Sets the state to hidden and shows the inline views at once; the STATE_HIDDEN callback
        // then repeats this and copies the scroll position back.
        binding.ivChatMessageCollapse.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            visible(binding.ivChatMessageExpand)
            visible(binding.chatMessageFragment)
        }

        binding.bottomRightContainer.collapse(false)

        // Reports a SHOW event for the room page each time views are initialized.
        RoomBaseStatEvent.create(CommonEventValue.Action.SHOW).apply {
            page().set(RoomBaseStatEvent.Page.ROOM_PAGE)
        }.report()

        // Accepts a pending mic invite for the current user at the seat index passed in the
        // arguments.
        if (inviteOnMicIndex != -1) {
            seatViewModel.seatOperate(
                MicOperate.MIC_ACCEPT_INVITE, MicIndex.findByIndex(inviteOnMicIndex), ProfileModule.selfUserId
            )
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The role change arrives as a pair. Becoming ADMIN always shows the grant toast; becoming
        // AUDIENCE shows the revoke toast only when the first value was ADMIN, and all other
        // changes are ignored.
        memberViewModel.getRoleChange().observe(viewLifecycleOwner) {
            when (it.second) {
                MemberRoomRole.ADMIN -> roleToAdmin(it.first)
                MemberRoomRole.AUDIENCE -> if (it.first == MemberRoomRole.ADMIN) {
                    roleToAudience(it.first)
                }

                else -> {
                    //do nothing
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 both when there are no arguments and when the key is absent.
        inviteOnMicIndex = arguments?.getInt("extra_invite_on_mic_index", -1) ?: -1
    }

    /**
     * Stops music before approving the close with true.
     */
    override fun onRoomClose(close: (Boolean) -> Unit) {
        roomMusicComp?.stopMusicPlayback()
        close(true)
    }

    /**
     * Always approves minimizing without any cleanup.
     */
    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
        minimize(true)
    }

    /**
     * Forwards a touch, read in the headline view's coordinates, to every visible child of clRoom
     * under that point except the headline view itself. It does nothing when the fragment is not
     * alive, the event is null, or there is no headline view yet.
     */
    override fun onTouchDispatchEvent(event: MotionEvent?) {
        if (!isAlive) return
        event ?: return
        val areaView = headlineComp?.headlineView ?: return

        // 分发触摸到目标View
        for (i in 0 until binding.clRoom.childCount) {
            val view = binding.clRoom.getChildAt(i)
            if (view.id == R.id.id_chat_room_headline_view || view.visibility != View.VISIBLE) continue
            // Overlapping children are not exclusive: each one that contains the point gets its
            // own dispatch.
            val (convertX, convertY) = convertCoordinates(areaView, view, event.x, event.y)
            if (!isTouchInsideAreaView(view, convertX, convertY)) continue
            // Each hit gets a fresh event with coordinates in that child's frame, recycled right
            // after dispatch; the original event is left unchanged.
            val newEvent = MotionEvent.obtain(
                event.downTime,
                event.eventTime,
                event.action,
                convertX,
                convertY,
                event.metaState
            )
            view.dispatchTouchEvent(newEvent)
            newEvent.recycle()
        }
    }
}
