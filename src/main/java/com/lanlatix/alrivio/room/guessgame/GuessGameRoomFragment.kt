/*
 * Runs the guess-game room screen. It finds the seat, chat and bottom-bar child fragments by tag
 * and adds a routed game fragment, then attaches view components that receive new intents along
 * with those fragments. initViews must run before initComponents because the components read the
 * lateinit fragment fields and baseDynamicLayers. Observers pass seat, audio and mic data to the
 * guess-game view model and leave the room on its exit event. The back key and the settings menu
 * share one exit flow that may leave the game seat and the game before the room closes.
 */
package com.lanlatix.alrivio.room.guessgame

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import avatar.AvatarAnchor
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.module.guessgame.GuessGameModule
import com.lanlatix.alrivio.module.room.data.RoomType
import com.lanlatix.alrivio.room.BaseRoomFragment
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.ChatMessageFragment
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.gift.view.RoomSendGiftComboComp
import com.lanlatix.alrivio.room.guessgame.comp.GuessGameCreateMsgComp
import com.lanlatix.alrivio.room.guessgame.comp.GuessGameGrabButtonComp
import com.lanlatix.alrivio.room.guessgame.comp.GuessGamePrankEmoticonComp
import com.lanlatix.alrivio.room.guessgame.comp.GuessGameRoomCarComp
import com.lanlatix.alrivio.room.guessgame.comp.GuessGameRoomGiftComp
import com.lanlatix.alrivio.room.guessgame.comp.GuessGameSettingMenuComp
import com.lanlatix.alrivio.room.guessgame.comp.GuessGameSpotlightComp
import com.lanlatix.alrivio.room.guessgame.comp.GuessGameTopBarComp
import com.lanlatix.alrivio.room.guessgame.fragment.GuessGameBottomOperateFragment
import com.lanlatix.alrivio.room.jaldevik.guessgame.GuessSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.operate.BottomOperateHost
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyInit
import guessapi.GuessGameViewModel2 as GuessGameViewModel
import app.view.ResourceUtils as ResUtil
import app.room.binding.RoomEffectsBinding as FragmentGuessGameRoomBinding
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import app.toast2.Toaster

class GuessGameRoomFragment : BaseRoomFragment(RoomType.GUESS, R.layout.fragment_guess_game_room) {
    private val binding: FragmentGuessGameRoomBinding by viewBinding(FragmentGuessGameRoomBinding::bind)

    /**
     * Null when the "/Game" route gives nothing or something that is not a BaseFragment, so every
     * use goes through ?. or as?.
     */
    private var guessGameFragment: BaseFragment? = null
    private lateinit var jaldeVikFragment: GuessSeatsTemplate
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: GuessGameBottomOperateFragment
    private lateinit var baseDynamicLayers: DynamicLayers<ConstraintLayout, ConstraintLayout.LayoutParams>
    /**
     * Filled once in initViews and initComponents; handleNewIntent forwards each new intent to
     * every entry of both lists.
     */
    private val fragmentList = arrayListOf<BaseFragment>()
    private val compList = arrayListOf<ViewComponent>()

    private val deviceViewModel by activityViewModels<RoomDeviceViewModel> {
        ViewModelFactory()
    }

    /**
     * Nullable because the module may return no view model; every call goes through ?., so with
     * none the game actions simply don't run.
     */
    private val guessGameViewModel: GuessGameViewModel? by lazyInit {
        GuessGameModule.getGuessGameViewModel(requireActivity())
    }

    private val seatViewModel: RoomSeatViewModel by activityViewModels<RoomSeatViewModel> {
        ViewModelFactory()
    }

    /**
     * The extra is reset to false on the same intent, so a later handleNewIntent or a recreated
     * view reading that intent won't join seat 0 again.
     */
    private fun autoOnMic(intent: Intent?) {
        val autoOnMic = intent?.getBooleanExtra("auto_on_mic", false) == true
        if (autoOnMic) {
            intent?.putExtra("auto_on_mic", false)
            showLoading()
            guessGameViewModel?.joinGameSeat(0)?.observe(viewLifecycleOwner) { res ->
                dismissLoading()
                Toaster.toastIfFailed(res)
            }
        }
    }

    /**
     * Replaces the container's content under TAG_GUESS_GAME; commitAllowingStateLoss lets this run
     * even after state has been saved, but the transaction may then be lost on restore.
     */
    private fun createGameFragment(): BaseFragment? {
        return (Router.getFragment("/Game") as? BaseFragment)?.also {
            childFragmentManager.beginTransaction()
                .replace(binding.guessGameFragment.id, it, TAG_GUESS_GAME)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Only works for fragments the layout has already added under these tags; the cast is
     * unchecked.
     */
    private fun <T : Fragment> findFragmentByTag(tag: String): T {
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * Picks one of three paths. If the user is seated and the game has not started, they leave the
     * seat, then the room. If the game is running with other players, they leave the seat, then
     * the game, then the room. Otherwise only a confirm precedes the exit.
     */
    private fun onExitClick() {
        val uid = AccountModule.getUid()
        // MIC_OFF means the current user holds no seat.
        val onMic = seatViewModel.getMicIndexByUid(uid) != MicIndex.MIC_OFF
        val gameStart = guessGameViewModel?.isGameRunning() == true
        if (!gameStart && onMic) {
            // 未开始游戏，在麦上时提示，退出游戏即下麦
            showExitRoomConfirmDialog(ResUtil.getString(R.string.room_game_close_game_tip)) {
                // 退出游戏即下麦
                showLoading()
                // The seat is read again at confirm time, since it can change while the dialog is
                // open.
                val seat = seatViewModel.getMicIndexByUid(uid)
                guessGameViewModel?.exitGameSeat(seat.index)?.observe(viewLifecycleOwner) { res ->
                    dismissLoading()
                    when (res) {
                        is Resource.Success<*> -> {
                            // The room is left only after the seat release succeeds; on failure
                            // the user stays and sees a toast.
                            exitRoom(withConfirm = false)
                        }
                        is Resource.Failure -> {
                            Toaster.toastIfFailed(res)
                        }
                    }
                }
            }
        } else {
            // hasBet needs both a running game and other players, so a running game with no one
            // else falls through to the plain confirm branch.
            val isPlaying = guessGameViewModel?.hasOtherPlayers() == true
            val hasBet = isPlaying && gameStart
            if (hasBet) {
                showExitRoomConfirmDialog(TextUtil.format(ResUtil.getString(com.lanlatix.alrivio.R.string.common_exit_energy_game_tip))) {
                    // 下麦后再退出游戏
                    showLoading()
                    val seat = seatViewModel.getMicIndexByUid(uid)
                    guessGameViewModel?.exitGameSeat(seat.index)?.observe(viewLifecycleOwner) {
                        // The seat result is ignored, so exitGame runs whether or not leaving the
                        // seat worked, and exitRoom runs after a failed exitGame once its toast is
                        // shown.
                        showLoading()
                        guessGameViewModel?.exitGame()?.observe(viewLifecycleOwner) { res ->
                            dismissLoading()
                            Toaster.toastIfFailed(res)
                            exitRoom(withConfirm = false)
                        }
                    }
                }
            } else {
                showExitRoomConfirmDialog(ResUtil.getString(R.string.room_game_close_game_tip)) {
                    exitRoom(withConfirm = false)
                }
            }
        }
    }

    /**
     * cancelable(false) forces an explicit yes or no, and onConfirm runs only on yes.
     */
    private fun showExitRoomConfirmDialog(msg: CharSequence, onConfirm: () -> Unit) {
        CommonDialog.CommonDialogBuilder()
            .title(ResUtil.getString(com.lanlatix.alrivio.R.string.common_tips))
            .message(msg)
            .positiveText(ResUtil.getString(com.lanlatix.alrivio.R.string.common_yes))
            .negativeText(ResUtil.getString(com.lanlatix.alrivio.R.string.common_no))
            .onPositive {
                onConfirm()
            }
            .cancelable(false)
            .show(childFragmentManager, TAG_GUESS_EXIT_CONFIRM)
    }

    /**
     * Throws if called before initViews has assigned jaldeVikFragment.
     */
    fun getSeatViewByUid(uid: Long): View? {
        return jaldeVikFragment.getSeatViewByUid(uid)
    }

    /**
     * Order matters: children and components see the intent first, data reloads, and only then is
     * the auto-mic flag checked.
     */
    override fun handleNewIntent(intent: Intent?) {
        if (!isAlive()) return
        fragmentList.forEach { it.onNewIntent(intent) }
        compList.forEach { it.onNewIntent(intent) }
        loadData()
        autoOnMic(intent)
    }

    override fun initComponents() {
        super.initComponents()
        compList.add(GuessGameTopBarComp(this, binding.roomTopBar).attach())
        // Gift effects are anchored to the sender's seat view, or to the top bar when the sender
        // holds no seat.
        compList.add(GuessGameRoomGiftComp(this, baseDynamicLayers) { uid ->
            // 获取麦上用户的座位View，找不到时使用顶栏
            getSeatViewByUid(uid) ?: binding.roomTopBar.root
        }.attach())
        compList.add(RoomSendGiftComboComp(this, baseDynamicLayers).attach())
        compList.add(GuessGameRoomCarComp(this, baseDynamicLayers) {
            // 计算座驾进场的纵向位置：顶栏下方、礼物通知区域之下
            if (!isAlive()) return@GuessGameRoomCarComp ScreenUtils.getScreenHeight() / 2
            val topBarHeight = ViewClickUtil.getLocation(binding.roomTopBar.root)[1] + binding.roomTopBar.root.measuredHeight
            val noticeLayout = baseDynamicLayers.findView<SendGiftNoticeLayout>(R.id.id_chat_room_gift_notice_view)
            // Uses the real channel height when the notice layer exists, otherwise the height for
            // 3 channels; for example, a top bar ending at y=200 px with a 300 px notice block
            // gives 200 + 300 + 5dp.
            val noticeHeight = (noticeLayout?.channelsHeight ?: SendGiftNoticeLayout.measureChannelsHeight(3)) + SendGiftNoticeLayout.defaultMarginTop.toInt()
            val sendGiftHeight = noticeHeight + ScreenUtils.dp2px(5f)
            topBarHeight + sendGiftHeight
        }.attach())
        compList.add(
            GuessGameSettingMenuComp(this, binding.roomTopBar.moreIv) { onExitClick() }.attach()
        )
        compList.add(GuessGameGrabButtonComp(this, binding.grabButton).attach())
        compList.add(GuessGameCreateMsgComp(this, binding) { exitRoom(withConfirm = false) }.attach())
        // This reads jaldeVikFragment, bottomOperateFragment and guessGameFragment, so initViews
        // must run first or the lateinit access throws.
        compList.add(GuessGamePrankEmoticonComp(this, guessGameFragment as? AvatarAnchor, bottomOperateFragment as? BottomOperateHost, jaldeVikFragment, binding.prankEmoticonsView).attach())

        // 射灯
        compList.add(GuessGameSpotlightComp(this, binding.spotlightStartIv, binding.spotlightEndIv).attach())
    }

    override fun initViews() {
        super.initViews()
        // Created first because initComponents passes baseDynamicLayers to several components.
        baseDynamicLayers = DynamicLayers(this, binding.root, getViewIds(), GuessGameLayerFactory())
        jaldeVikFragment = findFragmentByTag<GuessSeatsTemplate>(ResUtil.getString(R.string.tag_room_mic_seat))
        chatMessageFragment = findFragmentByTag(ResUtil.getString(R.string.tag_room_chat_message))
        bottomOperateFragment = findFragmentByTag(ResUtil.getString(R.string.tag_room_bottom_bar))
        // The routed game fragment is added to fragmentList only when the router returned one.
        guessGameFragment = createGameFragment()
        fragmentList.add(jaldeVikFragment)
        fragmentList.add(chatMessageFragment)
        fragmentList.add(bottomOperateFragment)
        guessGameFragment?.let { fragmentList.add(it) }
        // Checks the launching intent once the views are set up, so a room opened with the flag
        // joins seat 0 right away.
        autoOnMic(activity?.intent)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Mirrors the game's mute state onto the device mic, tagged with the USER_MIC_OFF reason.
        guessGameViewModel?.getMicMute()?.observe(viewLifecycleOwner) { mute ->
            deviceViewModel.setMicMuteWithReason(mute, MicMuteReason.USER_MIC_OFF)
        }
        guessGameViewModel?.getExitRoomEvent()?.observe(viewLifecycleOwner) {
            exitRoom(withConfirm = false)
        }
        // Null seat lists are dropped, so the game view model only sees real seat data.
        seatViewModel.micSeatsInfo.observe(viewLifecycleOwner) { wheatList ->
            if (wheatList != null) {
                guessGameViewModel?.onMicSeats(wheatList)
            }
        }
        seatViewModel.audioData.observe(viewLifecycleOwner) { guessGameViewModel?.onAudioData(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears GuessGameModule before the lazy view model is first read, so each created room
        // starts from reset module state.
        GuessGameModule.clear()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed and routed into the exit flow; other keys return false
        // so they are handled elsewhere.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            onExitClick();
            return true
        }
        return false
    }

    override fun onRoomClose(close: (Boolean) -> Unit) {
        // Closing the room is always allowed.
        close(true)
    }

    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
        // Minimizing is always refused for this room type.
        minimize(false)
    }

    companion object {
        private const val TAG_GUESS_GAME = "guess_game"
        private const val TAG_GUESS_EXIT_CONFIRM = "guess_exit_confirm"
    }
}
