/*
 * Shows the Ludo matching screen for one game, whose info comes from the fragment arguments and is
 * replaced by later matching games from the Ludo view model. updateUI builds the title, spacing
 * and buttons from the current gameInfo and is run again whenever that info changes. The game
 * creator gets back and start buttons plus an exit icon, while everyone else gets a close-room
 * icon, and exit then behaves differently for creators, room owners or admins, and other members.
 * Entering the screen can also launch the room's lucky game.
 */
package com.lanlatix.alrivio.room.ludo.match

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.ludo.click.ClickActionListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.game.ChatRoomGameButton
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.alrivio.module.ludo.data.LudoGameMode
import com.lanlatix.alrivio.module.ludo.data.LudoGameStatus
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import app.room.binding.ChatRoomGameBinding as FragmentLudoMatchingBinding
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyInit
import app.room.leave.RoomLeaveCallback
import com.lanlatix.frame.room.data.LeaveRoomReason
import app.view.ResourceUtils
import app.toast2.Toaster
import unitconvert.scaleIntToInt

class LudoMatchingFragment : BaseFragment(com.lanlatix.alrivio.room.R.layout.fragment_ludo_matching) {
    companion object {
        const val TAG = "LudoMatchingFragment"
        private const val EXTRA_GAME_INFO = "extra_game_info"
        /**
         * The info is stored as a Parcelable under EXTRA_GAME_INFO and read back in onCreate, so
         * it survives fragment recreation.
         */
        fun newInstance(gameInfo: LudoGameInfo) =
            LudoMatchingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_GAME_INFO, gameInfo)
                }
            }
    }

    private val binding by viewBinding(FragmentLudoMatchingBinding::bind)

    /**
     * Built from requireActivity(), so first access must come after the fragment is attached.
     * Every use goes through ?., so nothing happens while this is null.
     */
    private val ludoViewModel by lazyInit {
        LudoModule.createViewModel(requireActivity())
    }

    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }

    /**
     * Null until onCreate reads the arguments. While null, the title is left unset and no
     * MatchingJaldeVikComp is created.
     */
    private var gameInfo: LudoGameInfo? = null

    private var jaldeVikComp: MatchingJaldeVikComp? = null

    /**
     * For example, Quick mode with a maxPlayerCount of 4 yields the quick text, a space, then the
     * 4p text. An unknown mode or count contributes an empty part, but the space stays.
     */
    private fun getGameTitle(info: LudoGameInfo) : String {
        val myModeText = when(info.gameMode) {
            LudoGameMode.Classical.mode -> ResourceUtils.getString(R.string.common_classic)
            LudoGameMode.Quick.mode -> ResourceUtils.getString(R.string.common_quick)
            else -> ""
        }

        val maxPlayerCountText = when(info.maxPlayerCount) {
            2 -> ResourceUtils.getString(R.string.common_2p)
            4 -> ResourceUtils.getString(R.string.common_4p)
            else -> ""
        }

        return "$myModeText $maxPlayerCountText"
    }

    private fun initTitle() {
        val gameInfo = gameInfo ?: return
        binding.modeTitle.text = getGameTitle(gameInfo)
        binding.betCoinText.text = "${gameInfo.gameFee}"
    }

    private fun onExitClick() {
        if (gameInfo?.amIGameCreator() == true) {
            // The creator's exit only watches the result stream and toasts failures. It never asks
            // to leave the room.
            ludoViewModel?.observeResultStream()?.observe(viewLifecycleOwner) { result ->
                Toaster.toastIfFailed(result)
            }
        } else if (memberViewModel.isSelfOwnerOrAdmin()) {
            // An owner or admin who is not the creator leaves after either a success or a failure.
            // The failure toast is skipped only for the CANNOT_CLOSE_GAME_CREATOR_IN_ROOM server
            // code.
            ludoViewModel?.observeResultStream()?.observe(viewLifecycleOwner) { result ->
                when(result) {
                    is Resource.Success -> (activity as? RoomLeaveCallback)?.requestLeaveRoom(LeaveRoomReason.INITIATIVE)
                    is Resource.Failure -> {
                        // No error toast when the game creator is still in the room
                        if (result.error.serverCode != ServerCode.CANNOT_CLOSE_GAME_CREATOR_IN_ROOM.code) {
                            Toaster.toastIfFailed(result)
                        }
                        (activity as? RoomLeaveCallback)?.requestLeaveRoom(LeaveRoomReason.INITIATIVE)
                    }
                    else -> {}
                }
            }
        } else {
            (activity as? RoomLeaveCallback)?.requestLeaveRoom(LeaveRoomReason.INITIATIVE)
        }
    }

    /**
     * Start itself only subscribes to operation results, and only failures produce a toast.
     */
    private fun onStartClick() {
        ludoViewModel?.observeOperationResult()?.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Failure) {
                Toaster.toastResult(result)
            }
        }
    }

    private fun updateUI() {
        initTitle()
        binding.titleLayout.apply {
            // Two-player games get margins of 70 and 12 scaled units. Four-player games or unknown
            // info get 20 and 0. Reassigning layoutParams is what applies the changed margin.
            val clp = layoutParams as ConstraintLayout.LayoutParams
            clp.topMargin = when(gameInfo?.maxPlayerCount) {
                2 -> 70.scaleIntToInt()
                else -> 20.scaleIntToInt()
            }
            layoutParams = clp
        }

        binding.matchingSeatLayout.apply {
            val clp = layoutParams as ConstraintLayout.LayoutParams
            clp.topMargin = when(gameInfo?.maxPlayerCount) {
                2 -> 12.scaleIntToInt()
                else -> 0
            }
            layoutParams = clp
        }

        // A null gameInfo counts as not the creator, so the back and start buttons are hidden.
        if (gameInfo?.amIGameCreator() == true) {
            binding.backButton.show()

            binding.startButton.buttonSize = ChatRoomGameButton.GameButtonSize.Big
            binding.startButton.show()

            binding.exitButton.setImageResource(R.drawable.common_game_exit_ic)
        } else {
            binding.backButton.hide()

            binding.startButton.hide()

            // The size is still set while the button is hidden, so it is already right if the
            // button is shown later.
            binding.startButton.buttonSize = ChatRoomGameButton.GameButtonSize.Large
            binding.exitButton.setImageResource(R.drawable.common_game_close_room_ic)
        }
    }

    override fun initComponents() {
        super.initComponents()
        val gameInfo = gameInfo ?: return

        // The component gets this fragment, the binding and the info available now, and is
        // attached once. Later gameInfo updates are not passed to it here.
        jaldeVikComp = MatchingJaldeVikComp(this, binding, gameInfo).also {
            it.attach()
        }
    }

    override fun initViews() {
        super.initViews()
        updateUI()

        binding.exitButton.setOnClickListener(ClickActionListener {
            onExitClick()
        })

        binding.backButton.setOnClickListener(ClickActionListener {
            val gameInfo = gameInfo ?: return@ClickActionListener
            // Hands the currently shown game back to the view model. Nothing happens if no info is
            // set.
            ludoViewModel?.updateGameInfo(gameInfo)
        })

        binding.startButton.setOnClickListener(ClickActionListener {
            onStartClick()
        })

        // Only LUCKY_FRUIT and UEFA map to a decor type. Any other lucky game skips the redirect.
        val luckyGame = roomService().luckyGame.getLuckyGameType()
        val decorType = when(luckyGame) {
            LuckyGameType.LUCKY_FRUIT -> DecorType.LUCKY_FRUIT_ENTRY
            LuckyGameType.UEFA -> DecorType.UEFA
            else -> null
        }
        if (decorType != null) {
            // The toast and launch happen only when neither the half-screen dialog nor the
            // full-screen game scene is already active, so a running game is not opened twice.
            if (!GameModule.isSceneActive(IGameService.GameScene.HalfScreenDialog) &&
                !GameModule.isSceneActive(IGameService.GameScene.FullScreenActivity)) {
                val game = when(decorType) {
                    DecorType.LUCKY_FRUIT_ENTRY -> ResourceUtils.getString(R.string.common_luck_fruit)
                    DecorType.UEFA -> ResourceUtils.getString(R.string.room_game_uefa)
                    else -> ""
                }
                val toastRes = com.lanlatix.alrivio.room.R.string.room_lucky_game_room_change_to_ludo_room_message
                Toaster.toastText(ResourceUtils.getString(toastRes, game))
                GameModule.launchLuckyGame(LuckyGameType.fromDecorType(decorType))
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Updates are ignored for null info or any status other than Matching. createTime serves
        // as the game's identity, so a re-emission of the same game (for example, the one from the
        // arguments) does not redraw. Only a game with a different createTime replaces gameInfo
        // and reruns updateUI.
        ludoViewModel?.observeGameInfo()?.observe(viewLifecycleOwner) { gameInfo ->
            if (gameInfo == null || gameInfo.gameStatus != LudoGameStatus.Matching) return@observe
            if (this.gameInfo?.createTime == gameInfo.createTime) return@observe
            this.gameInfo = gameInfo
            updateUI()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gameInfo = arguments?.getParcelable(EXTRA_GAME_INFO)
    }
}
