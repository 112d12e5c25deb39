/*
 * Runs the screen for a Ludo game room. It reads invite seat indexes and an optional game snapshot
 * from its arguments. It wires the mic-seat, chat and bottom-bar child fragments it finds by tag,
 * and attaches gift, car and red packet components to a shared dynamic layer container. Game
 * drawing and input go through a LudoGameApi view model taken from the host activity, which also
 * receives lifecycle, touch, intent and activity-result callbacks along with a per-instance host
 * id. Observed game events swap a child container between mode selection, player-count selection
 * and matching screens, and hide that container when a game starts. Dialogs are shown under their
 * numeric id as the fragment tag so they can be dismissed later by that id.
 */
package com.lanlatix.alrivio.room.ludo

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.lanlatix.frame.ext.isFragmentAlive as isActivityAlive
import com.lanlatix.frame.game.GameAppInfo
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.widget.CommonDialog as ChatRoomGameDialog
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.alrivio.module.ludo.data.LudoGameMode
import com.lanlatix.alrivio.module.ludo.data.LudoGameStatus
import com.lanlatix.alrivio.module.ludo.data.LudoSound
import com.lanlatix.alrivio.zalvovo.data.NativeToGameOp
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.RoomType
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.BaseRoomFragment
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.car.LudoRoomCarComp
import com.lanlatix.alrivio.room.chat.ChatMessageFragment
import com.lanlatix.alrivio.room.databinding.FragmentLudoRoomBinding
import com.lanlatix.alrivio.room.game.redpacket.entry.RedPacketComp
import com.lanlatix.alrivio.room.game.redpacket.entry.RedPacketRainEntryComp
import com.lanlatix.alrivio.room.gift.view.LudoRoomGiftComp
import com.lanlatix.alrivio.room.ludo.match.LudoMatchingFragment
import com.lanlatix.alrivio.room.ludo.setting.GameRoomDetailInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.ludo.LudoJaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.operate.RoomBottomOperateFragment
import com.lanlatix.alrivio.room.viewmodel.RoomFlowViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory as RoomViewModelFactory
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import com.lanlatix.frame.base.fastLazy as lazyF
import app.log.Logger
import ludo2.LudoGameApi
import ludodata.AudienceCloseGameDialogData
import com.lanlatix.alrivio.zalvovo.data.ClickAvatarOpData as AvatarClickOp
import app.zalvovo.GameRoomData as DialogPayload
import app.zalvovo.GameStartParams as EnterGameParams
import com.lanlatix.alrivio.zalvovo.data.ClickExitOpData as ExitClickOp
import com.lanlatix.alrivio.zalvovo.data.ShowGameRuleOpData as HelpClickOp
import ludodata.HostingTipDialogData
import ludo.LudoGameConfig
import com.lanlatix.alrivio.zalvovo.data.PlaySoundOpData as LudoRoomIdleAction
import com.lanlatix.alrivio.zalvovo.data.StopSoundOpData as LudoRoomNoopAction
import app.zalvovo.UnknownDialogData as LudoRoomNoopDialogData
import com.lanlatix.alrivio.zalvovo.data.VibrateOpData as LudoRoomPassiveAction
import ludodata.PlayerSpeakingParams
import com.lanlatix.alrivio.zalvovo.data.StartGameOpData as RestartClickOp
import ludodata.SettingClickOp
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import app.webconfig.WebUrlConfig

/**
 * Room fragment fixed to RoomType.LUDO and its layout. Most game-related calls go through
 * ludoViewModel with ?., so with no view model those calls do nothing.
 */
class LudoRoomFragment : BaseRoomFragment(RoomType.LUDO, R.layout.fragment_ludo_room) {
    private val binding: FragmentLudoRoomBinding by viewBinding(FragmentLudoRoomBinding::bind)

    /**
     * Child fragments that get forwarded new intents in handleNewIntent. initViews fills it in
     * this order: seats, chat, bottom bar.
     */
    private val fragmentList = ArrayList<BaseFragment>()
    /**
     * Set in initViews from fragments already in the layout under string-resource tags. Reading it
     * before initViews has run throws, because it is lateinit.
     */
    private lateinit var jaldeVikFragment: LudoJaldeVikFragment
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: RoomBottomOperateFragment

    /**
     * Built in initViews and passed to every component in initComponents, so that method depends
     * on initViews having run first.
     */
    private lateinit var baseDynamicLayers: DynamicLayers<ConstraintLayout, ConstraintLayout.LayoutParams>
    /**
     * Attached view components, kept so handleNewIntent can forward intents to them.
     */
    private val compList = ArrayList<ViewComponent>()

    // 进去房间前选中的麦位坐标
    private var inviteOnMicIndex = -1
    /**
     * Game seat index to send to the game view model once the views are ready. -1 means there is
     * none.
     */
    private var inviteGameMicIndex = -1

    // 游戏结果弹窗ID
    private var gameResultDialogId: Long? = null
    // 观众关闭游戏弹窗ID
    private var audienceCloseGameDialogId: Long? = null
    // 房主游戏托管弹窗ID
    private var hostingTipDialogId: Long? = null

    /**
     * Scoped to this fragment; used for seat operations and uid-to-seat lookups. roomSeatViewModel
     * below is a separate instance of the same class, scoped to the activity.
     */
    private val seatViewModel: RoomSeatViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Snapshot of the game from the arguments, used once by initWithGameInfo to restore the
     * matching screen or game state.
     */
    private var gameInfo: LudoGameInfo? = null

    /**
     * Resolves to null when there is no activity or it is not alive at that moment. Otherwise it
     * is created from the host activity, so it is shared with the activity rather than owned by
     * this fragment.
     */
    private val ludoViewModel: LudoGameApi? by lazyF {
        activity?.let {
            if (it.isAlive()) {
                LudoModule.createViewModel(requireActivity())
            } else {
                null
            }
        }
    }

    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }
    private val flowViewModel: RoomFlowViewModel by viewModels { RoomViewModelFactory() }
    /**
     * Activity-scoped seat view model; only its speaking-members stream is used here.
     */
    private val roomSeatViewModel: RoomSeatViewModel by viewModels({ requireActivity() }) { RoomViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both a missing arguments bundle and a missing key give -1, so no invite is acted on.
        inviteOnMicIndex = arguments?.getInt("extra_invite_on_mic_index", -1) ?: -1
        inviteGameMicIndex = arguments?.getInt("extra_invite_game_mic_index", -1) ?: -1
        // May be null; initWithGameInfo then returns without doing anything.
        gameInfo = arguments?.getParcelable("extra_room_ludo_game_info")
    }

    /**
     * Does nothing unless isActivityAlive reports true. Otherwise it forwards the intent to the
     * child fragments first, then to the components.
     */
    override fun handleNewIntent(intent: Intent?) {
        if (!isActivityAlive()) return
        fragmentList.forEach { f ->
            f.onNewIntent(intent)
        }
        compList.forEach { comp ->
            comp.onNewIntent(intent)
        }
    }

    override fun initComponents() {
        super.initComponents()
        // Each component is attached right away and kept in compList for intent forwarding.
        compList += LudoRoomGiftComp(this, baseDynamicLayers).attach()
        // The lambda gives the car component a vertical offset. It uses the gift notice layout's
        // channelsHeight when that view exists. Otherwise it uses the safe area bottom plus half
        // the measured height of three channels; for example, a bottom of 100 and a height of 300
        // give 250. When the fragment is not alive it falls back to half the screen height.
        compList += LudoRoomCarComp(this, baseDynamicLayers) {
            if (isActivityAlive()) {
                (baseDynamicLayers.findView<SendGiftNoticeLayout>(R.id.id_chat_room_gift_notice_view))?.channelsHeight
                    ?: (binding.safeAreaCl.bottom + SendGiftNoticeLayout.measureChannelsHeight(3) / 2)
            } else {
                ScreenUtils.getScreenHeight() / 2
            }
        }.attach()
        // 红包
        compList += RedPacketComp(this, baseDynamicLayers, true).attach()
        compList += RedPacketRainEntryComp(this, baseDynamicLayers).attach()
    }

    override fun initViews() {
        super.initViews()

        // 初始化动态图层
        val effectViewIds = effectViewIds
        // Effect layers are placed over the root view; initComponents needs this container.
        baseDynamicLayers = DynamicLayers(this, binding.root, effectViewIds, ChatRoomDynamicLayerFactory())

        // 设置状态栏高度
        binding.safeAreaCl.let {
            // Pushes the safe area below the status bar. The params are assigned back so the new
            // top margin takes effect.
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            activity?.let { activity -> params.topMargin = StatusBarUtil.getStatusBarHeight(activity) }
            it.layoutParams = params
        }

        // These children must already exist in the layout under these tags, since the lateinit
        // fields are typed as non-null.
        jaldeVikFragment = findFragmentByTag(ResourceUtils.getString(R.string.tag_room_mic_seat))
        chatMessageFragment = findFragmentByTag(ResourceUtils.getString(R.string.tag_room_chat_message))
        bottomOperateFragment = findFragmentByTag(ResourceUtils.getString(R.string.tag_room_bottom_bar))

        fragmentList += jaldeVikFragment
        fragmentList += chatMessageFragment
        fragmentList += bottomOperateFragment

        // Accepts a mic-seat invite for the current user at the index chosen before entering the
        // room.
        if (inviteOnMicIndex != -1) {
            seatViewModel.seatOperate(MicOperate.MIC_ACCEPT_INVITE, MicIndex.findByIndex(inviteOnMicIndex), ProfileModule.getSelfUserId())
        }
        // Gives the game the surface and board views. The mini seat size comes from the
        // matching-seat dimension resource.
        ludoViewModel?.bindGameView(
            binding.surfaceView,
            binding.boardView,
            LudoGameConfig(miniSeatSize = ResourceUtils.getDimen(R.dimen.room_mic_game_matching_seat_size))
        )
        // Opens the detail info sheet with true; the in-game settings click opens the same sheet
        // with false.
        binding.onlineMemberCl.setOnClickListener {
            GameRoomDetailInfoFragment.newInstance(true).show(childFragmentManager)
        }

        // Restores the UI from the argument snapshot before the invited game seat is sent below.
        initWithGameInfo(gameInfo)

        // Sends the invited game seat index to the game view model and observes the returned data
        // for the view's lifetime without a handler.
        if (inviteGameMicIndex != -1) {
            ludoViewModel?.sendAction(inviteGameMicIndex)?.observe(viewLifecycleOwner, Observer {
            })
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        memberViewModel.getMemberCountData().observe(viewLifecycleOwner, Observer { memberCount ->
            showMemberCount(memberCount)
        })
        // The pair's second element is the current channel state. Joining switches background
        // music to the media SDK player and leaving switches it to system media; other states
        // change nothing.
        flowViewModel.getChannelStateLiveData().observe(viewLifecycleOwner, Observer { flowState ->
            val curChannelState = flowState.second
            // 监听频道状态
            when (curChannelState) {
                ChannelState.CHANNEL_IN -> {
                    switchBackgroundMusicPlayer(PlayerType.MEDIA_SDK)
                }
                ChannelState.CHANNEL_LEAVE -> {
                    switchBackgroundMusicPlayer(PlayerType.SYSTEM_MEDIA)
                }
                else -> {}
            }
        })
        // Game observers are registered only when the game view model exists. Each one is an event
        // observer tied to the view lifecycle.
        ludoViewModel?.let { vm ->
            vm.observeGameStatus().observeEvent(viewLifecycleOwner, Observer {
                when (it) {
                    LudoGameStatus.Start -> {
                        onGameStart()
                    }
                    LudoGameStatus.End -> {
                        onGameEnd()
                    }
                    else -> {}
                }
            })
            // Click ops from the game are routed to handlers. Play-sound, stop-sound and vibrate
            // ops, imported here under other names, are ignored in this place.
            vm.observeLudoUsers().observeEvent(viewLifecycleOwner, Observer {
                when (it) {
                    is AvatarClickOp -> {
                        onAvatarClick(it.uid)
                    }
                    is ExitClickOp -> {
                        onExitClick()
                    }
                    is HelpClickOp -> {
                        onHelpClick()
                    }
                    is RestartClickOp -> {
                        onRestartClick()
                    }
                    is SettingClickOp -> {
                        onSettingClick()
                    }
                    is LudoRoomPassiveAction -> {}
                    is LudoRoomIdleAction -> {}
                    is LudoRoomNoopAction -> {}
                    else -> {}
                }
            })
            // A room id event opens mode selection with no mode preselected.
            vm.observeRoomId().observeEvent(viewLifecycleOwner, Observer {
                onLudoGameOpen()
            })
            vm.observeSelectedMode().observeEvent(viewLifecycleOwner, Observer {
                // A null mode is dropped; otherwise the player-count screen opens for that mode.
                onLudoGameModeSelected(it ?: return@Observer)
            })
            vm.observeGameMode().observeEvent(viewLifecycleOwner, Observer {
                onLudoGameOpen(it)
            })
            vm.observeCurrentGameInfo().observeEvent(viewLifecycleOwner, Observer {
                it ?: return@Observer
                // The current game's mode falls back to Classical when none is set. Its fee and
                // max player count go to the player-count screen as extras.
                onLudoGameModeSelected(it.getLudoGameMode() ?: LudoGameMode.Classical, it.gameFee, it.maxPlayerCount)
            })
            vm.observeGameInfo().observeEvent(viewLifecycleOwner, Observer {
                // Only a game in Matching status opens the matching screen; other statuses are
                // ignored here.
                if (it?.gameStatus == LudoGameStatus.Matching) {
                    onLudoGameMatching(it)
                }
            })
            // This stream carries dialog payloads, which showDialog routes by type; null values
            // are skipped.
            vm.observePlayerList().observeEvent(viewLifecycleOwner, Observer {
                showDialog(it ?: return@Observer)
            })
            // This stream carries the id of a dialog to dismiss; null values are skipped.
            vm.observeUid().observeEvent(viewLifecycleOwner, Observer {
                dismissDialog(it ?: return@Observer)
            })
        }
        // Only speaking users who are in the game are passed on. Each one is sent as a
        // player-speaking op with isSpeaking as 1 or 0.
        roomSeatViewModel.speakingMembers.observeEvent(viewLifecycleOwner, Observer {
            // 判断成员是否在游戏中
            it.filter { user -> ludoViewModel?.isUserInGame(user.uid) == true }.forEach { user ->
                ludoViewModel?.dispatchNativeOp(
                    NativeToGameOp.OP_PLAYER_SPEAKING,
                    PlayerSpeakingParams(
                        uid = user.uid,
                        isSpeaking = if (user.speaking) 1 else 0
                    )
                )
            }
        })
    }

    /**
     * Chooses the starting screen from the snapshot status. Creating opens mode selection,
     * Matching shows the matching screen, and Start enters the running game; any other status does
     * nothing.
     */
    private fun initWithGameInfo(gameInfo: LudoGameInfo?) {
        if (gameInfo == null) return
        val gameStatus = gameInfo.gameStatus
        val gameId = gameInfo.gameId
        Logger.info("tag_game_ludo_flow", "LudoRoomFragment.initWithGameInfo: gameStatus=${gameStatus}, gameId=${gameId}")
        when (gameStatus) {
            LudoGameStatus.Creating -> {
                onLudoGameOpen()
            }
            LudoGameStatus.Matching -> {
                onLudoGameMatching(gameInfo)
            }
            LudoGameStatus.Start -> {
                // Entering a started game needs its meta data. Without it the fragment stays on
                // its default view. The room id is used both as the room id and, as a string, as
                // the game uid.
                val meta = gameInfo.gameMeta ?: return
                Logger.info("tag_game_ludo_flow", "LudoRoomFragment.initWithGameInfo: game already started, calling enterGame")
                ludoViewModel?.handleEvent(EnterGameParams(
                    roomId = gameInfo.gameRoomId,
                    gameUid = gameInfo.gameRoomId.toString(),
                    gameId = gameInfo.gameId,
                    uid = ProfileModule.getSelfUserId(),
                    creatorUid = gameInfo.gameCreator,
                    gameMeta = meta,
                    players = gameInfo.gamePlayers
                ))
            }
            else -> {}
        }
    }

    private fun showMemberCount(memberCount: Long) {
        binding.onlineMemberTv.text = memberCount.toString()
    }

    /**
     * The mode-selection screen comes from the router. If the route gives no fragment, nothing
     * changes, including the matching container.
     */
    private fun onLudoGameOpen(gameMode: LudoGameMode? = null) {
        val selectModeFragment = Router.getFragment("/ludo/fragment/select_mode") as BaseFragment?
        selectModeFragment?.let {
            val args = Bundle()
            args.putSerializable("extra_mode", gameMode)
            it.arguments = args

            // Called before the replace, so the game view model is released and the container is
            // visible before the new screen is added.
            showMatchingUI()

            childFragmentManager
                .beginTransaction()
                .replace(R.id.game_matching_fl, it)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Fee and max count are put into the arguments only when they are non-null. The receiving
     * screen can therefore tell a missing value from zero.
     */
    private fun onLudoGameModeSelected(mode: LudoGameMode, fee: Int? = null, count: Int? = null) {
        val selectPlayerNumFragment = Router.getFragment("/ludo/fragment/select_player_num") as BaseFragment?
        selectPlayerNumFragment?.let {
            val args = Bundle()
            args.putSerializable("extra_mode", mode)
            count?.let { maxPlayerNum -> args.putInt("extra_max_player_num", maxPlayerNum) }
            fee?.let { betAmount -> args.putInt("extra_bet_amount", betAmount) }
            it.arguments = args

            showMatchingUI()

            childFragmentManager
                .beginTransaction()
                .replace(R.id.game_matching_fl, it)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The tag check stops a second matching screen from being added when both the snapshot and the
     * observer report Matching. A null game info returns only after that check.
     */
    private fun onLudoGameMatching(gameInfo: LudoGameInfo?) {
        val fragment = childFragmentManager.findFragmentByTag("LudoMatchingFragment")
        if (fragment != null) {
            return
        }

        gameInfo ?: return

        val matchingFragment = LudoMatchingFragment.newInstance(gameInfo)
        showMatchingUI()
        childFragmentManager
            .beginTransaction()
            .replace(R.id.game_matching_fl, matchingFragment, "LudoMatchingFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Shared by all three matching screens. It releases the game view model, hides the online
     * count, shows the container and dismisses the last result dialog, if one was recorded.
     */
    private fun showMatchingUI() {
        ludoViewModel?.release()
        // 游戏中隐藏在线人数
        binding.onlineMemberCl.gone()
        // 显示匹配页面
        binding.gameMatchingFl.visible()
        // 取消弹窗
        this@LudoRoomFragment.gameResultDialogId?.let {
            dismissDialog(it)
        }
    }

    /**
     * Only the tagged matching fragment is removed. Mode and player-count screens have no tag, so
     * they stay in the container, which is hidden here.
     */
    private fun removeMatchingUI() {
        val fragment = childFragmentManager.findFragmentByTag("LudoMatchingFragment")
        fragment?.let {
            childFragmentManager
                .beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        binding.gameMatchingFl.gone()
    }

    /**
     * Reads the current member count directly, so the newly shown counter is filled without
     * waiting for the next LiveData value.
     */
    private fun onGameStart() {
        binding.bgIv.gone()
        removeMatchingUI()
        binding.onlineMemberCl.visible()
        showMemberCount(memberViewModel.getMemberCount())
    }

    /**
     * Closes the audience-close and hosting-tip dialogs when the game ends. The result dialog is
     * dismissed later, in showMatchingUI.
     */
    private fun onGameEnd() {
        // 取消观众关闭弹窗
        audienceCloseGameDialogId?.let {
            dismissDialog(it)
        }
        // 取消房主游戏托管提醒
        hostingTipDialogId?.let {
            dismissDialog(it)
        }
    }

    /**
     * Routes a dialog payload by its type. Unknown and unmatched payloads are ignored.
     */
    private fun showDialog(dialogPayload: DialogPayload) {
        when (dialogPayload) {
            is GameResultDialogData -> {
                showGameResultDialog(dialogPayload)
            }
            is AudienceCloseGameDialogData -> {
                showAudienceCloseGameDialog(dialogPayload.id)
            }
            is HostingTipDialogData -> {
                showHostingTipDialog(dialogPayload.id)
            }
            is LudoRoomNoopDialogData -> {}
            else -> {}
        }
    }

    private fun showAudienceCloseGameDialog(id: Long) {
        // The tag is the id as a string, which is the same form dismissDialog searches for.
        val tag = "$id"
        audienceCloseGameDialogId = id
        // The id is recorded before showing so onGameEnd can close this dialog. Confirming exits
        // the room without a second confirmation.
        ChatRoomGameDialog.Builder()
            .setTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .setContent(ResourceUtils.getString(R.string.room_game_close_game_tip))
            .setIcon(R.drawable.room_game_close_game_ic)
            .setConfirmText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .setCancelText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_cancel))
            .setOnClick { exitRoom(withConfirm = false) } // 退出房间
            .show(childFragmentManager, tag)
    }

    private fun showHostingTipDialog(id: Long) {
        val tag = "$id"
        // Recorded so onGameEnd can dismiss this tip; the only button is a back/confirm text.
        hostingTipDialogId = id
        ChatRoomGameDialog.Builder()
            .setHeaderTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .setContent(ResourceUtils.getString(R.string.room_game_hosting_tip))
            .setConfirmText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_back))
            .show(childFragmentManager, tag)
    }

    private fun showGameResultDialog(data: GameResultDialogData) {
        // The id is stored even when the route gives no dialog; a later dismiss by that id then
        // finds nothing.
        gameResultDialogId = data.id
        val dialog = Router.getFragment("/ludo/game_result") as BaseDialogFragment?
        dialog?.let{
            val args = Bundle()
            args.putParcelable("extra_result_data", data)
            it.arguments = args

            it.show(childFragmentManager, data.id.toString())
        }
    }

    private fun onAvatarClick(uid: Long) {
        val dialog = Router.getFragment("/room/room_member_info") as BaseDialogFragment?
        dialog?.let{
            val args = Bundle()
            args.putLong("extra_uid", uid)
            // Passes the seat index looked up for this uid, with LudoGameMic as the source.
            args.putSerializable("extra_mic_seat_index", seatViewModel.getMicIndexByUid(uid))
            args.putSerializable("extra_source", MemberInfoDialogSource.LudoGameMic)
            it.arguments = args

            it.show(childFragmentManager)
        }
    }

    private fun onExitClick() {
        exitRoom()
    }

    private fun onHelpClick() {
        activity?.let {
            val mode = LudoModule.getGameInfo()?.gameMode
            // Index is 1 when the current game's mode value equals Quick's, and 0 otherwise. For
            // example, a Quick game opens the rule page with "?index=1".
            val index = if (mode == LudoGameMode.Quick.mode) 1 else 0
            Router.build(it, "/web/full_screen")
                .putString("extra_url", "${WebUrlConfig.ludoRuleH5Url}?index=$index")
                .start()
        }
    }

    /**
     * Requests the action result and observes it for the view's lifetime without a handler.
     */
    private fun onRestartClick() {
        ludoViewModel?.getActionResult()?.observe(viewLifecycleOwner, Observer {
        })
    }

    private fun onSettingClick() {
        GameRoomDetailInfoFragment.newInstance(false).show(childFragmentManager)
    }

    /**
     * Stops background music, then destroys the game and reports the host destroy with this
     * instance's id.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        soundManager().stopSound(LudoSound.BACKGROUND_MUSIC.soundName)
        ludoViewModel?.destroy()
        ludoViewModel?.onHostDestroy(hostInstanceId)
    }

    /**
     * Returns false when there is no game view model, which reports the event as not consumed.
     */
    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        return ludoViewModel?.dispatchGenericMotionEvent(event) ?: false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        ludoViewModel?.onNewIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ludoViewModel?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Always allows minimizing.
     */
    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
        minimize(true)
    }

    /**
     * Always allows closing.
     */
    override fun onRoomClose(close: (Boolean) -> Unit) {
        close(true)
    }

    override fun onBackPressed() {
        ludoViewModel?.onBackPressed()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return ludoViewModel?.dispatchTouchEvent(event) ?: false
    }

    override fun onTrimMemory(level: Int) {
        ludoViewModel?.onTrimMemory(level)
    }

    /**
     * Pauses the game host, then pauses every sound in the sound manager.
     */
    override fun onPause() {
        super.onPause()
        ludoViewModel?.onHostPause(hostInstanceId)
        soundManager().pauseAll()
    }

    override fun onResume() {
        super.onResume()
        ludoViewModel?.onHostResume(hostInstanceId)
        // Resumes only the background music, in the RoomGame scene, by going through a set with
        // one entry.
        HashSet<String>().apply { add(LudoSound.BACKGROUND_MUSIC.soundName) }.forEach { soundManager().resumeSound(SoundScene.RoomGame, it) }
    }

    override fun onStart() {
        super.onStart()
        ludoViewModel?.onHostStart(hostInstanceId)
    }

    override fun onStop() {
        super.onStop()
        ludoViewModel?.onHostStop(hostInstanceId)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ludoViewModel?.onWindowFocusChanged(hasFocus)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ludoViewModel?.onConfigurationChanged(newConfig)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ludoViewModel?.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playBackgroundMusic()
        // Starts the music, then creates the game on the surface view. It passes the saved state
        // so the game can restore itself.
        ludoViewModel?.onCreateGame(GameAppInfo(Game.LUDO.code, ""), AppUtil.getApplication(), requireActivity(), hostInstanceId, binding.surfaceView, savedInstanceState)
    }

    /**
     * Returns early when the music has no registered player type or already uses the wanted one.
     * Otherwise it stops the music and plays it again through playBackgroundMusic.
     */
    private fun switchBackgroundMusicPlayer(playerType: PlayerType) {
        val soundName = LudoSound.BACKGROUND_MUSIC.soundName
        val musicPlayerData = App.getInstance().soundPlayer.getPlayerType(soundName) ?: return
        if (musicPlayerData == playerType) return
        soundManager().stopSound(soundName)
        playBackgroundMusic()
    }

    private fun playBackgroundMusic() {
        soundManager().playSceneSound(SoundScene.RoomGame, LudoSound.BACKGROUND_MUSIC.soundName, SoundType.MUSIC, SoundPriority.HIGH, -1)
    }

    /**
     * Dismisses only if the tagged fragment is a DialogFragment; it allows state loss so it can
     * run after state is saved.
     */
    private fun dismissDialog(id: Long) {
        val tag = "$id"
        (childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> findFragmentByTag(tag: String): T {
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * Hex form of this object's identity hash; for example, 255 becomes "ff". It is passed to
     * every host lifecycle call so the game view model can tell host instances apart.
     */
    private val hostInstanceId: String = Integer.toHexString(System.identityHashCode(this))

    companion object {
        // The argument keys match the ones onCreate reads. Passing -1 for either index means there
        // is no invite.
        fun newInstance(inviteOnMicIndex: Int, inviteGameMicIndex: Int, gameInfo: LudoGameInfo?) = LudoRoomFragment().apply {
            arguments = Bundle().apply {
                putInt("extra_invite_on_mic_index", inviteOnMicIndex)
                putInt("extra_invite_game_mic_index", inviteGameMicIndex)
                putParcelable("extra_room_ludo_game_info", gameInfo)
            }
        }
    }
}
