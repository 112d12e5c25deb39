/*
 * Builds and runs the chat-room page. It binds the layout, picks up four child fragments by tag,
 * and attaches many view components onto four DynamicLayers containers. initViews must run before
 * initComponents, because components read the lateinit layer fields that initViews assigns. New
 * intents are passed to each fragment, then to each component, and finally checked for a pending
 * mic invite. Touches arriving on the headline view are re-targeted to the visible sibling views
 * of the root layout.
 */
package com.lanlatix.alrivio.room.chatroom.page.chat

import android.content.Intent
import android.graphics.Matrix
import android.graphics.RectF
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.widget.SpreadLinearLayout
import com.lanlatix.frame.commonui.widget.floatview.view.TouchDispatchListener
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.MicSeatsTemplate
import com.lanlatix.alrivio.module.room.data.RoomMicMode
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
import com.lanlatix.alrivio.room.curtain.EnterCurtainComp
import app.room.binding.RoomMainBinding as FragmentChatRoomChatBinding
import com.lanlatix.alrivio.room.family.FamilyLogoComp
import com.lanlatix.alrivio.room.family.TopFamilyRoomEffectComp
import com.lanlatix.alrivio.room.game.redpacket.entry.RedPacketComp
import com.lanlatix.alrivio.room.game.redpacket.entry.RedPacketRainEntryComp
import com.lanlatix.alrivio.room.game.rocket.RoomRocketComp
import com.lanlatix.alrivio.room.game.roulette.RouletteComp
import com.lanlatix.alrivio.room.gamepk.RoomGamePKComp
import com.lanlatix.alrivio.room.gift.view.RoomGiftComp
import com.lanlatix.alrivio.room.gift.view.RoomSendGiftComboComp
import com.lanlatix.alrivio.room.gifterbattle.GifterBattleComp
import com.lanlatix.alrivio.room.brironix.BriroNixComp
import com.lanlatix.alrivio.room.headline.HeadlineComp
import com.lanlatix.alrivio.room.luckygame.comp.LuckyGameStateComp
import com.lanlatix.alrivio.room.miccharmpk.RoomNorsaRaPKComp
import com.lanlatix.alrivio.room.jaldevik.JaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.music.RoomMusicComp
import com.lanlatix.alrivio.room.nationalday.NationalDayComp
import com.lanlatix.alrivio.room.operate.BottomOperateHost
import com.lanlatix.alrivio.room.operate.BottomOperateItem
import com.lanlatix.alrivio.room.operate.RoomBottomOperateFragment
import com.lanlatix.alrivio.room.partyacityity.RoomPartyActivityComp
import com.lanlatix.alrivio.room.pk.GaldeToComp
import com.lanlatix.alrivio.room.pk.RoomSinglePKComp
import com.lanlatix.alrivio.room.rank.comp.TalriLixEntranceComp
import com.lanlatix.alrivio.room.reward.RewardComp
import com.lanlatix.alrivio.room.roomwidget.RoomWidgetComp
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.share.RoomShareComp
import com.lanlatix.alrivio.room.theme.ThemeComp
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.alrivio.room.wedding.comp.WeddingRedPacketComp
import app.view.ResourceUtils
import app.room.support.RoomLoadTimer
import roomnotice.RoomNoticeComp
import statusbar.StatusBarUtil
import app.toast2.Toaster
import unitconvert.UnitConverter

class ChatRoomPageFragment : BaseChatRoomPageFragment(R.layout.fragment_chat_room_chat), BottomOperateHost, TouchDispatchListener {
    companion object {
        fun newInstance(): ChatRoomPageFragment {
            val fragment = ChatRoomPageFragment()
            // The start time is taken when the fragment is created, so the
            // RoomLoadTimer.logLoadTimes call in initViews can report the load time measured from
            // this point.
            RoomLoadTimer.setRoomStart(SystemClock.elapsedRealtime())
            return fragment
        }
    }

    private val binding by viewBinding(FragmentChatRoomChatBinding::bind)

    /**
     * Holds the four child fragments in the order initViews adds them; handleNewIntent forwards
     * intents in that order.
     */
    private val fragmentList = ArrayList<BaseFragment>()
    /**
     * Holds every created component in the order they are added in initComponents, which is also
     * the order in which they receive onNewIntent.
     */
    private val compList = ArrayList<ViewComponent>()

    /**
     * Activity-scoped, so this fragment shares the same seat state with the other fragments of the
     * activity that request it the same way.
     */
    private val seatViewModel by activityViewModels<RoomSeatViewModel> { ViewModelFactory() }

    /**
     * These four are assigned only in initViews from child fragments looked up by tag; reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var roomInfoFragment: RoomInfoFragment
    private lateinit var jaldeVikFragment: JaldeVikFragment
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: RoomBottomOperateFragment

    /**
     * The root container, which receives most full-screen effect components.
     */
    private lateinit var baseDynamicLayers: DynamicLayers<ConstraintLayout, ConstraintLayout.LayoutParams>
    /**
     * The top-left strip used by music, charm PK, ranking and activity entries; observeViewModel
     * switches its spread mode.
     */
    private lateinit var topLeftDynamicLayers: DynamicLayers<SpreadLinearLayout, SpreadLinearLayout.LayoutParams>
    private lateinit var topRightDynamicLayers: DynamicLayers<LinearLayoutCompat, LinearLayoutCompat.LayoutParams>
    private lateinit var bottomRightDynamicLayers: DynamicLayers<LinearLayoutCompat, LinearLayoutCompat.LayoutParams>

    /**
     * References kept for later use by the gift target lookup, room close and touch forwarding;
     * they stay null until initComponents creates them.
     */
    private var singlePKComp: RoomSinglePKComp? = null
    private var roomMusicComp: RoomMusicComp? = null
    private var headlineComp: HeadlineComp? = null

    override fun handleNewIntent(intent: Intent?) {
        // Intents that arrive after the fragment is no longer alive are dropped completely,
        // including the auto-on-mic check.
        if (!isFragmentAlive()) return
        fragmentList.forEach { it.onNewIntent(intent) }
        compList.forEach { it.onNewIntent(intent) }
        // 判断是否需要自动上麦
        autoOnMic(intent)
    }

    override fun initComponents() {
        // Each component is created and added in turn. The gift component's uid lookup reads
        // singlePKComp only when it runs, so it sees the PK component even though that one is
        // added later. It prefers the 1v1 PK avatar and falls back to the mic seat view.
        super.initComponents()
        // 主题组件
        compList.add(ThemeComp(this, binding.idCydeLia, R.drawable.room_default_bg).create())
        // 分享
        compList.add(RoomShareComp(this, binding.shareBtn).create())
        // 主播中心入口
        compList.add(AnchorComp(this, binding.anchorCenterEntry).create())
        // 座驾
        compList.add(RoomCarComp(this, baseDynamicLayers) {
            // Gives the car component the y position at which to show its effect: just below the
            // top bar and the gift notice channels.
            if (isFragmentAlive()) {
                // Index 1 of the location is the on-screen y; adding measuredHeight gives the top
                // bar's bottom edge.
                val y = ViewClickUtil.getLocation(binding.idRoomTopBar)[1] + binding.idRoomTopBar.measuredHeight
                val noticeView = binding.root.findViewById<SendGiftNoticeLayout?>(R.id.id_chat_room_gift_notice_view)
                // When the notice view is absent, the height of three channels is used as the
                // estimate.
                val noticeHeight = noticeView?.channelsHeight ?: SendGiftNoticeLayout.measureChannelsHeight(3)
                // For example, a top bar at y=60 with height 100 gives 160, then defaultMarginTop,
                // the channels height and 5 converted units are added.
                y + SendGiftNoticeLayout.defaultMarginTop.toInt() + noticeHeight + UnitConverter.floatToInt(5f)
            } else {
                // When the fragment is not alive, views are not read, and half the screen height
                // is used instead.
                ScreenUtils.getScreenHeight() / 2
            }
        }.create())
        // 礼物
        compList.add(RoomGiftComp(this, baseDynamicLayers, binding.idRoomTopBar) { uid ->
            // 优先使用1v1PK中的麦位
            singlePKComp?.getPkAvatarView(uid) ?: getSeatViewByUid(uid)
        }.create())
        // 进场提示
        compList.add(EnterCurtainComp(this, baseDynamicLayers).create())
        // 打赏
        compList.add(RewardComp(this, baseDynamicLayers).create())
        // 派对PK
        compList.add(GaldeToComp(this, baseDynamicLayers).create())
        // 购新通知
        compList.add(BuyNewUserNotifyComp(this, baseDynamicLayers).create())
        // 顶级家族特效
        compList.add(TopFamilyRoomEffectComp(this, baseDynamicLayers).create())
        // 国庆节
        compList.add(NationalDayComp(this, baseDynamicLayers).create())
        // 火箭
        compList.add(RoomRocketComp(this, baseDynamicLayers).create())
        // 1v1PK
        compList.add(RoomSinglePKComp(this, baseDynamicLayers).also { singlePKComp = it }.create())
        // 送礼连击
        compList.add(RoomSendGiftComboComp(this, baseDynamicLayers).create())
        // 婚礼红包
        compList.add(WeddingRedPacketComp(this, baseDynamicLayers).create())
        // 礼物擂台
        compList.add(GifterBattleComp(this, baseDynamicLayers).create())
        // 房间头条
        compList.add(HeadlineComp(this, baseDynamicLayers).also { headlineComp = it }.create())
        // 音乐
        compList.add(RoomMusicComp(this, topLeftDynamicLayers).also { roomMusicComp = it }.create())
        // 魅力PK
        compList.add(RoomNorsaRaPKComp(this, topLeftDynamicLayers).create())
        // 排行榜
        compList.add(TalriLixEntranceComp(this, topLeftDynamicLayers).create())
        // game pk
        compList.add(RoomGamePKComp(this, baseDynamicLayers).create())
        // AI聊天
        compList.add(RoomChatAIComp(this, baseDynamicLayers).create())
        // 红包雨
        compList.add(RedPacketRainEntryComp(this, baseDynamicLayers).create())
        // 红包
        compList.add(RedPacketComp(this, topRightDynamicLayers).create())
        // 家族
        compList.add(FamilyLogoComp(this, topRightDynamicLayers).create())

        // room activity
        compList.add(ActivityComp(this, topLeftDynamicLayers, bottomRightDynamicLayers).create())
        // The bottom-right stack is shared with ActivityComp, which is given both the top-left and
        // the bottom-right layers.
        compList.add(RoomWidgetComp(this, bottomRightDynamicLayers).create())
        // 幸运玩法
        compList.add(LuckyGameStateComp(this, bottomRightDynamicLayers).create())
        // 礼物心愿
        compList.add(BriroNixComp(this).create())
        // Components from here on receive only the fragment and no layer container.
        compList.add(RoomNoticeComp(this).create())
        // room roulette
        compList.add(RouletteComp(this).create())
        // party activity
        compList.add(RoomPartyActivityComp(this).create())
    }

    override fun initViews() {
        super.initViews()

        RoomLoadTimer.logMessage("ChatRoomFragment initViews")
        RoomLoadTimer.logLoadTimes()

        // Each layer pairs a container with its own list of view ids and a factory; the root layer
        // uses the effect ids.
        baseDynamicLayers = DynamicLayers(this, binding.root, ChatRoomViewIds.effectViewIds, ChatRoomLayerFactory())
        topLeftDynamicLayers = DynamicLayers(this, binding.idRoomTopLeftLayout, ChatRoomViewIds.musicViewIds, ChatSpreadLayerFactory())
        topRightDynamicLayers = DynamicLayers(this, binding.idRoomTopRightLayout, ChatRoomViewIds.familyViewIds, ChatFamilyLogoLayerFactory())
        bottomRightDynamicLayers = DynamicLayers(this, binding.idRoomBottomRightLayout, ChatRoomViewIds.widgetViewIds, ChatRoomLinearLayerFactory())

        // 设置TopBar顶部边距
        binding.idRoomTopBar.layoutParams = (binding.idRoomTopBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Without an attached activity, the existing top margin is kept and only the layout
            // params are reassigned.
            activity?.let {
                topMargin = StatusBarUtil.getStatusBarHeight(it)
            }
        }

        // 初始化所有fragment
        roomInfoFragment = findFragmentByTag(ResourceUtils.getString(R.string.tag_room_top_bar))
        jaldeVikFragment = findFragmentByTag(ResourceUtils.getString(R.string.tag_room_mic_seat))
        chatMessageFragment = findFragmentByTag(ResourceUtils.getString(R.string.tag_room_chat_message))
        bottomOperateFragment = findFragmentByTag(ResourceUtils.getString(R.string.tag_room_bottom_bar))
        fragmentList.add(roomInfoFragment)
        fragmentList.add(jaldeVikFragment)
        fragmentList.add(chatMessageFragment)
        fragmentList.add(bottomOperateFragment)

        // 退出房间
        binding.exitBtn.setOnClickListener {
            exitRoom()
        }

        // Covers an invite carried by the launching intent; later intents reach autoOnMic through
        // handleNewIntent.
        autoOnMic(activity?.intent)

        // 幸运游戏房间模式切换提示
        val luckyGameType = roomService().luckyGame.getLuckyGameType()
        // Only UEFA and LUCKY_FRUIT map to a decor type; every other type returns here.
        val gameType = when (luckyGameType) {
            LuckyGameType.UEFA -> DecorType.UEFA
            LuckyGameType.LUCKY_FRUIT -> DecorType.LUCKY_FRUIT_ENTRY
            else -> null
        } ?: return

        // No prompt is shown, and no game is launched, while a game scene is already open as a
        // half-screen dialog or a full-screen activity.
        if (GameModule.isSceneActive(IGameService.GameScene.HalfScreenDialog) || GameModule.isSceneActive(IGameService.GameScene.FullScreenActivity)) {
            return
        }

        // The first element of the mic mode pair selects the message; a null pair or any other
        // mode returns without a toast.
        val messageRes = when  (seatViewModel.currentMicModePair?.first) {
            RoomMicMode.ROOM_MIC_NORMAL -> R.string.room_lucky_game_room_change_to_chat_room_message
            RoomMicMode.ROOM_MIC_WEDDING_ROOM -> R.string.room_lucky_game_room_change_to_wedding_room_message
            RoomMicMode.ROOM_MIC_VIDEO_ROOM -> R.string.room_lucky_game_room_change_to_video_room_message
            else -> null
        } ?: return

        // At this point gameType can only be one of the two mapped values, so the name comes from
        // one of the two strings.
        val gameName = when (gameType) {
            DecorType.UEFA -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.room_game_uefa)
            DecorType.LUCKY_FRUIT_ENTRY -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_luck_fruit)
            else -> ""
        }
        // The message template receives the game name. The decor type is then mapped back to a
        // LuckyGameType to launch the game.
        Toaster.toastText(ResourceUtils.formatString(messageRes, gameName))
        GameModule.launchLuckyGame(LuckyGameType.fromDecorType(gameType))
    }

    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
        // Minimizing is always allowed.
        minimize(true)
    }

    override fun onRoomClose(close: (Boolean) -> Unit) {
        // Music playback is stopped before the close is confirmed.
        roomMusicComp?.stopMusicPlayback()
        close(true)
    }

    private fun autoOnMic(intent: Intent?) {
        intent ?: return
        // -1 is the "no invite" marker. For example, an extra of 2 accepts an invite to the seat
        // found for index 2, for the current user.
        val index = intent.getIntExtra("extra_invite_on_mic_index", -1)
        if (index != -1) {
            // The extra is reset on the same intent, so a later call with that intent, such as the
            // activity intent, does not accept the invite again.
            intent.putExtra("extra_invite_on_mic_index", -1)
            seatViewModel.seatOperate(MicOperate.MIC_ACCEPT_INVITE, MicIndex.findByIndex(index), ProfileModule.getSelfUserId())
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 监听麦位模板, 调整左上角布局
        seatViewModel.micSeatsTemplate.observe(viewLifecycleOwner) {
            // Video rooms and gifter battles use a full-width top-left strip with spread mode 0
            // and vertical centering. Other templates use mode 1, aligned to the start.
            if (it == MicSeatsTemplate.VideoRoom || it == MicSeatsTemplate.GifterBattle) {
                // 视频房/礼物擂台 top-left布局
                binding.idRoomTopLeftLayout.also { dynamicLayout ->
                    if (dynamicLayout.updateSpreadMode(0, Gravity.CENTER_VERTICAL)) {
                        // Layout params change only when updateSpreadMode returns true; the height
                        // comes from the mic seat top margin dimen, and there is no top margin.
                        dynamicLayout.layoutParams = (dynamicLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            height = ResourceUtils.getDimension(R.dimen.room_mic_seat_top_margin).toInt()
                            topMargin = 0
                            marginStart = UnitConverter.scaleIntToInt(4)
                        }
                        dynamicLayout.show()
                    }
                }
            } else {
                binding.idRoomTopLeftLayout.also { dynamicLayout ->
                    if (dynamicLayout.updateSpreadMode(1, Gravity.START)) {
                        // For the wrap-content layout, the margins are 8 at the top and 12 at the
                        // start, in scaled units.
                        dynamicLayout.layoutParams = (dynamicLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                            topMargin = UnitConverter.scaleIntToInt(8)
                            marginStart = UnitConverter.scaleIntToInt(12)
                        }
                        dynamicLayout.show()
                    }
                }
            }
        }
    }

    override fun getSeatViewByUid(uid: Long): View? {
        // Seat lookup is delegated to the mic seat fragment and returns null when it has no view
        // for the uid.
        return jaldeVikFragment.getSeatViewByUid(uid)
    }

    override fun getOperateItemById(itemId: BottomOperateItem): View? {
        // Bottom bar items are resolved by the bottom operate fragment.
        return bottomOperateFragment.getOperateItemById(itemId)
    }

    /**
     * T is inferred from the assignment target; the cast is not checked against the concrete
     * fragment type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> findFragmentByTag(tag: String): T {
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * Maps a point from from's local coordinates into to's coordinates. It first undoes from's
     * transform matrix, then shifts by the difference between the two views' screen positions.
     */
    private fun convertCoordinates(from: View, to: View, x: Float, y: Float): Pair<Float, Float> {
        // Step 1: 反矩阵变换，从 from 视图的绘制坐标系到布局坐标系
        val inverseMatrixFrom = Matrix()
        from.matrix.invert(inverseMatrixFrom)

        // 定义一个矩形包含点坐标
        val rectFFrom = RectF(x, y, x, y)
        // A zero-size rect is used so mapRect can carry the single point through the inverse
        // matrix.
        inverseMatrixFrom.mapRect(rectFFrom)

        // Step 2: 取 to 视图的逆矩阵
        val inverseMatrixTo = Matrix()
        to.matrix.invert(inverseMatrixTo)

        // Step 3: 计算 from 和 to 视图在屏幕上的绝对位置
        val fromLocation = IntArray(2)
        from.getLocationOnScreen(fromLocation)
        val toLocation = IntArray(2)
        to.getLocationOnScreen(toLocation)

        // 最终转换后的坐标
        val xTo = rectFFrom.left + fromLocation[0] - toLocation[0]
        val yTo = rectFFrom.top + fromLocation[1] - toLocation[1]

        return Pair(xTo, yTo)
    }

    private fun isTouchInsideAreaView(targetView: View, x: Float, y: Float): Boolean {
        // The bounds are inclusive in the target's local space; for a 200×80 view, x must lie in
        // 0..200 and y in 0..80.
        return x >= 0 && x <= targetView.width && y >= 0 && y <= targetView.height
    }

    /**
     * Re-dispatches a touch on the headline view to the root's direct children under the same
     * point. More than one overlapping child can receive it.
     */
    override fun onTouchDispatchEvent(event: MotionEvent?) {
        if (!isFragmentAlive()) {
            return
        }
        event?.let {
            // Nothing is forwarded unless the headline component exists and currently has a view.
            headlineComp?.headlineView?.let { headlineView ->
                // 遍历当前范围中所有可见的控件
                for (i in 0 until binding.root.childCount) {
                    val targetView = binding.root.getChildAt(i)

                    // The headline view itself is skipped, so the event is not sent back to its
                    // own source.
                    if (targetView.id == R.id.id_chat_room_headline_view) {
                        continue
                    }

                    if (targetView.isVisible) {
                        // 将 headlineView 的触摸事件位置转换到 targetView 的坐标系
                        val (x, y) = convertCoordinates(headlineView, targetView, event.x, event.y)
                        // 检查 targetView 是否需要该触摸事件
                        if (isTouchInsideAreaView(targetView, x, y)) {
                            // A new event keeps the original times, action and meta state but uses
                            // the converted coordinates. It is recycled after dispatch because
                            // obtain takes it from the shared pool.
                            val copy = MotionEvent.obtain(it.downTime, it.eventTime, it.action, x, y, it.metaState)
                            targetView.dispatchTouchEvent(copy)
                            copy.recycle()
                        }
                    }
                }
            }
        }
    }
}
