/*
 * Shows a ludo result screen, either at game end or mid-game, from a GameResultDialogData and a
 * room type read from the arguments, plus a LudoViewModel scoped to the host activity. onCreate
 * must run first, because it fills the lateinit view model that most computed flags read.
 * initViews picks the win or loss visuals and which of Restart and Watch shows, and wires the
 * close and help actions. loadData fills up to four rank slots in the order of the plays list. It
 * then asks the follow API about every other player and shows follow buttons only for those
 * reported as not followed.
 */
package com.lanlatix.alrivio.newludo.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.game.GameButton
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.module.newludo.data.GameRuleTab
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.module.newludo.data.SurviveHonorIconType
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.GameCoinNotSufficientError
import com.lanlatix.alrivio.newludo.R
import com.lanlatix.alrivio.newludo.viewmodel.BaseLudoViewModel
import com.lanlatix.alrivio.newludo.viewmodel.LudoViewModel
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import databinding.DialogLudoGameResultBinding
import effectconfig.EffectConfig
import app.follow.api2.FollowViewApi
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource.Failure
import com.lanlatix.frame.base.Resource.Success
import app.toast2.toastIfFailed
import app.toast2.toastResource
import app.webconfig.WebUrlConfig

class LudoGameResultDialog : BaseDialogFragment(R.layout.dialog_ludo_game_result) {

    private val binding: DialogLudoGameResultBinding by viewBinding(DialogLudoGameResultBinding::bind)
    /**
     * May be null. Every use goes through a safe call, so with no FollowViewApi the follow buttons
     * never appear and nothing fails.
     */
    private val followViewModel: FollowViewApi? by lazy {
        FollowModule.getFollowViewApi(this)
    }

    private lateinit var ludoViewModel: BaseLudoViewModel
    private var resultData: GameResultDialogData? = null
    /**
     * With no result data the dialog treats the game as over, so Restart rules apply and Watch
     * stays hidden.
     */
    private val isGameOver: Boolean get() = resultData?.isOver() ?: true
    /**
     * True exactly when the view model's isLoading() returns true. It forces the win visuals,
     * takes the local restart path and turns off avatar taps, kill counts and honor icons.
     */
    private val isLocal: Boolean get() = ludoViewModel.isLoading()
    private var showWatch = false
    private var showRestart = false
    private var cocosRoomType: CocosRoomType = CocosRoomType.GAME_ROOM
    private var gameId: String = ""
    private var myPlayerResult: GamePlayerResult? = null
    private val isIAmInvitor: Boolean get() = ludoViewModel.isIAmCreator()
    private val isSingleMatch: Boolean get() = ludoViewModel.getGameType() == LudoGameType.MATCH
    /**
     * Built on first use by startApertureAnim and dropped in onDestroyView, so a recreated view
     * gets a new animator bound to the new binding.
     */
    private var apertureAnim: ObjectAnimator? = null

    private val isSurviveMode: Boolean get() = ludoViewModel.getGameMode() == LudoGameMode.SURVIVE

    /**
     * True only if the current account's uid appears in plays with isWin set. Missing data or a
     * missing self entry gives false.
     */
    private val isWin: Boolean
        get() {
            val winUid = AccountModule.getUid()
            return resultData?.plays?.find { it.id == winUid }?.isWin == true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
        // A missing argument keeps the current default type, and an int that fromType cannot map
        // (null) also falls back to GAME_ROOM.
        cocosRoomType = CocosRoomType.fromType(arguments?.getInt("extra_start_room_type", cocosRoomType.type) ?: cocosRoomType.type) ?: cocosRoomType
        // Providing from requireActivity() returns the same instance the game screen uses, so
        // release/startGame here act on the live game.
        ludoViewModel = ViewModelProvider(requireActivity())[LudoViewModel::class.java]
        gameId = ludoViewModel.gameKey
        resultData = arguments?.getParcelable("extra_result_data")
    }

    override fun initViews() {
        super.initViews()
        // When the game is over, Restart appears only for a local game, a MATCH game or the
        // creator. While it is still running, Watch is shown instead and just dismisses the dialog
        // so play can continue.
        if (isGameOver) {
            showWatch = false
            showRestart = isLocal || isSingleMatch || isIAmInvitor
            binding.btnWatch.hide()
            binding.btnRestart.visibility = if (showRestart) View.VISIBLE else View.GONE
        } else {
            showWatch = true
            showRestart = false
            binding.btnWatch.show()
            binding.btnRestart.hide()
        }
        val effectName: String
        // A local game always takes the win branch, whatever the result data says.
        if (isLocal || isWin) {
            soundManager().playSoundByName(SoundScene.GameTab, Sound.WIN.soundName, PlayerType.SOUND_POOL)
            binding.tvResult.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.zalvovo_you_win)
            binding.tvResult.setGradient(listOf(
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white),
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF968)), listOf(0f, 1f))
            binding.apertureIcon.setImageResource(R.drawable.ludo_game_result_win_aperture_ic)
            effectName = "common_game_result_win.mp4"
        } else {
            soundManager().playSoundByName(SoundScene.GameTab, Sound.LOST.soundName, PlayerType.SOUND_POOL)
            binding.tvResult.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.zalvovo_you_lost)
            binding.tvResult.setGradient(listOf(
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white),
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFBEBEBE)), listOf(0f, 1f))
            binding.apertureIcon.setImageResource(R.drawable.ludo_game_result_lost_aperture_ic)
            effectName = "common_game_result_lost.mp4"
        }
        // doOnPreDraw defers the rotation and the one-shot effect until the avatar view is laid
        // out; loopCount 1 with keepLastFrame leaves the final frame on screen.
        if (context != null) {
            binding.avHeader.let { view ->
                view.doOnPreDraw {
                    startApertureAnim()
                    view.setConfig(EffectConfig(loopCount = 1, keepLastFrame = true))
                    view.playAsset(effectName)
                }
            }
        }
        // Only the first two slots ever show a coin amount in showPlayerResult, so only their coin
        // text gets the gold gradient.
        binding.rank1Player.coinsText.setGradient(listOf(
            ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white),
            ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFE77B)), listOf(0f, 1f))
        binding.rank2Player.coinsText.setGradient(listOf(
            ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white),
            ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFE77B)), listOf(0f, 1f))
        binding.btnRestart.setSoundClickListener {
            restartGame()
        }
        binding.btnWatch.setSoundClickListener { dismiss() }
        // In a game room, closing finishes the whole activity. For a non-local game it first
        // requests the action result with true and observes it so a failure can be toasted. In
        // other room types it only dismisses.
        binding.ivClose.setSoundClickListener {
            if (cocosRoomType == CocosRoomType.GAME_ROOM) {
                if (!isLocal) {
                    ludoViewModel.getActionResultLiveData(true).observe(viewLifecycleOwner) {
                        it.toastIfFailed()
                    }
                }
                activity?.finish()
            } else {
                dismiss()
            }
        }
        binding.ivHelp.visibility = if (isSurviveMode) View.VISIBLE else View.GONE
        // Opens the full-screen web page at the rules URL with the SURVIVE tab index as the index
        // query value.
        binding.ivHelp.setSoundClickListener{
            activity?.let { fragmentActivity ->
                Router.open(fragmentActivity, "/web/full_screen")
                    .putExtra("extra_url", "${WebUrlConfig.ludoRuleH5Url}?index=${GameRuleTab.SURVIVE.tab}")
                    .navigate()
            }
        }
    }

    /**
     * Three paths. A local game is released and started again in place. A chat room only releases.
     * Any other room waits for the shared loading state. In the last case the button stays
     * disabled until loadingLiveData emits anything. Success then dismisses, a
     * GameCoinNotSufficientError switches the default wallet currency to GameCoins, and any other
     * failure is toasted while the dialog stays open.
     */
    private fun restartGame() {
        if (isLocal) {
            ludoViewModel.release()
            ludoViewModel.startGame()
            dismiss()
            return
        }
        if (cocosRoomType == CocosRoomType.CHAT_ROOM) {
            ludoViewModel.release()
            dismiss()
            return
        }
        binding.btnRestart.isEnabled = false
        ludoViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            binding.btnRestart.isEnabled = true
            if (it is Success) {
                dismiss()
            } else if (it is Failure) {
                if (it.error is GameCoinNotSufficientError) {
                    WalletModule.setDefaultCurrency(Currency.GameCoins)
                } else {
                    it.toastIfFailed()
                }
            }
        }
    }

    /**
     * index is the player's position in plays: 0 to 3 map to the four rank slots, and any higher
     * index is ignored. If players has no entry for the result's id, the method returns before
     * touching the slot, so that slot stays in its layout default state.
     */
    private fun showPlayerResult(index: Int, playerResult: GamePlayerResult) {
        val info = resultData?.players?.get(playerResult.id) ?: return
        val playerBinding = when (index) {
            0 -> {
                binding.rank1Player.root.show()
                binding.rank1Player.crownIcon.show()
                // Only a positive coin value is shown. For example, coin 0 or -50 hides the coin
                // area entirely.
                if (playerResult.coin > 0) {
                    binding.rank1Player.coinsLayout.show()
                    binding.rank1Player.coinsText.setBackgroundResource(R.drawable.ludo_game_result_add_bg)
                    binding.rank1Player.coinsText.text = playerResult.coin.toString()
                } else {
                    binding.rank1Player.coinsLayout.hide()
                }
                if (!isSurviveMode) {
                    binding.rank1Player.resultLabel.show()
                    binding.rank1Player.resultLabel.setImageResource(R.drawable.ludo_game_result_rank1_ic)
                } else {
                    binding.rank1Player.resultLabel.hide()
                }
                binding.rank1Player
            }
            1 -> {
                binding.rank2Player.root.show()
                // A second-placed player flagged as a winner keeps the rank-2 background. The loss
                // background and label apply only once the game is over. Mid-game, everyone below
                // first place gets the rank-2 background.
                if (playerResult.isWin) {
                    binding.rank2Player.contentLayout.setBackgroundResource(R.drawable.ludo_game_result_rank2_bg)
                } else if (isGameOver) {
                    binding.rank2Player.contentLayout.setBackgroundResource(R.drawable.ludo_game_result_lost_bg)
                    if (!isSurviveMode) {
                        binding.rank2Player.resultLabel.show()
                        binding.rank2Player.resultLabel.setImageResource(R.drawable.ludo_game_result_lost_ic)
                    } else {
                        binding.rank2Player.resultLabel.hide()
                    }
                } else {
                    binding.rank2Player.contentLayout.setBackgroundResource(R.drawable.ludo_game_result_rank2_bg)
                }
                if (playerResult.coin > 0) {
                    binding.rank2Player.coinsLayout.show()
                    binding.rank2Player.coinsText.setBackgroundResource(R.drawable.ludo_game_result_rank2_coins_bg)
                    binding.rank2Player.coinsText.text = playerResult.coin.toString()
                } else {
                    binding.rank2Player.coinsLayout.hide()
                }
                binding.rank2Player
            }
            2 -> {
                binding.rank3Player.root.show()
                if (isGameOver) {
                    binding.rank3Player.contentLayout.setBackgroundResource(R.drawable.ludo_game_result_lost_bg)
                    if (!isSurviveMode) {
                        binding.rank3Player.resultLabel.show()
                        binding.rank3Player.resultLabel.setImageResource(R.drawable.ludo_game_result_lost_ic)
                    } else {
                        binding.rank3Player.resultLabel.hide()
                    }
                } else {
                    binding.rank3Player.contentLayout.setBackgroundResource(R.drawable.ludo_game_result_rank2_bg)
                }
                binding.rank3Player
            }
            3 -> {
                binding.rank4Player.root.show()
                if (isGameOver) {
                    binding.rank4Player.contentLayout.setBackgroundResource(R.drawable.ludo_game_result_lost_bg)
                    if (!isSurviveMode) {
                        binding.rank4Player.resultLabel.show()
                        binding.rank4Player.resultLabel.setImageResource(R.drawable.ludo_game_result_lost_ic)
                    } else {
                        binding.rank4Player.resultLabel.hide()
                    }
                } else {
                    binding.rank4Player.contentLayout.setBackgroundResource(R.drawable.ludo_game_result_rank2_bg)
                }
                binding.rank4Player
            }
            else -> return
        }
        // Shared by every slot: avatar and name come from the players map entry, not from the
        // result row.
        playerBinding.avatar.setImageUrl(info.avatarUrl)
        playerBinding.nameText.text = info.playerName
        // Local games clear the avatar click and skip the kill count and honor icons, so those
        // views keep their layout defaults.
        if (isLocal) {
            playerBinding.avatar.setOnClickListener(null)
        } else {
            playerBinding.avatar.setSoundClickListener {
                // The member-info sheet comes from the router. If it returns null the tap does
                // nothing.
                val fragment = Router.getFragment("/room/room_member_info") as BottomDialogFragment?
                if (fragment != null) {
                    val arguments = Bundle().apply {
                        putLong("extra_uid", info.playerId)
                        putSerializable("extra_source", MemberInfoDialogSource.ZalvoVo)
                    }
                    fragment.arguments = arguments
                    fragment.show(childFragmentManager)
                }
            }
            if(isSurviveMode) {
                playerBinding.killerLayout.show()
                playerBinding.killerText.text = playerResult.kills.toString()
            } else {
                playerBinding.killerLayout.hide()
            }
            // Each icon value is converted with toInt before lookup. Values that map to no listed
            // type hit the empty else branch, and icons are only ever shown here, never hidden.
            val iconTypes = playerResult.icons.map {
                SurviveHonorIconType.fromValue(it.toInt())
            }
            for(iconType in iconTypes) {
                when(iconType) {
                    SurviveHonorIconType.SURVIVE -> {
                        playerBinding.survivalIcon.show()
                    }
                    SurviveHonorIconType.FIGHTER -> {
                        playerBinding.fighterIcon.show()
                    }
                    SurviveHonorIconType.FIRST_BLOOD -> {
                        playerBinding.firstBloodIcon.show()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Reuses the existing animator if there is one: one full 0–360° turn every 3000 ms at constant
     * speed, repeating forever from 0. Calling it again restarts the rotation from 0°.
     */
    fun startApertureAnim() {
        if (apertureAnim == null) {
            apertureAnim = ObjectAnimator.ofFloat(binding.apertureIcon, View.ROTATION, 0f, 360f).apply {
                duration = 3000
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        apertureAnim?.start()
    }

    override fun loadData() {
        super.loadData()
        // An empty or missing plays list fills no slots and makes no follow request.
        val playerList = resultData?.plays ?: emptyList()
        playerList.forEachIndexed { index, playerResult ->
            showPlayerResult(index, playerResult)
            // The match against the current uid is recorded while the slots are filled.
            if (playerResult.id == AccountModule.getUid()) {
                myPlayerResult = playerResult
            }
        }
        // Only the other players' ids are sent. For example, plays of [me, 7, 9] asks about {7,
        // 9}, and if the player is alone the request is skipped.
        val receiverUidSet = resultData?.plays?.map { it.id }?.filter { it != AccountModule.getUid() } ?: emptyList()
        if (receiverUidSet.isEmpty()) return
        // An empty status map changes nothing. Otherwise every slot is updated, including the
        // player's own, whose missing entry arrives as null and hides its follow button.
        followViewModel?.getFollowStatusMap(receiverUidSet.toSet(), false)?.observe(viewLifecycleOwner) {
            if (it.isEmpty()) return@observe
            playerList.forEachIndexed { index, playerResult ->
                updatePlayerRelationInfo(index, playerResult.id, it[playerResult.id])
            }
        }
    }

    /**
     * Only an explicit false shows a follow button. Both true and null (status unknown) hide it.
     * Survive mode uses the right-hand button and other modes the left-hand one. The top slot gets
     * the Normal style with the white icon, and the others get Confirm with the yellow icon.
     */
    fun updatePlayerRelationInfo(index: Int, uid: Long, isFollowed: Boolean?) {
        val playerBinding = when (index) {
            0 -> {
                binding.rank1Player
            }
            1 -> {
                binding.rank2Player
            }
            2 -> {
                binding.rank3Player
            }
            3 -> {
                binding.rank4Player
            }
            else -> return
        }
        val followButton = if (isSurviveMode) {
            playerBinding.rightFollowButton
        } else {
            playerBinding.leftFollowButton
        }
        if (isFollowed == false) {
            followButton.show()
            if (index == 0) {
                followButton.setButtonType(GameButton.GameButtonType.Normal)
                followButton.setLeftDrawableRes(com.lanlatix.alrivio.R.drawable.common_add_follow_white_ic)
            } else {
                followButton.setButtonType(GameButton.GameButtonType.Confirm)
                followButton.setLeftDrawableRes(com.lanlatix.alrivio.R.drawable.common_add_follow_yellow_ic)
            }
            followButton.setSoundClickListener {
                // With no follow API the tap does nothing. On success the button hides and a
                // confirmation toast shows. On failure the error is toasted and the button stays
                // for another try.
                val data = followViewModel?.follow(uid, FollowOpFrom.GAME_RESULT) ?: return@setSoundClickListener
                data.observe(viewLifecycleOwner) {
                    if (it is Success) {
                        followButton.hide()
                        toastResource(com.lanlatix.alrivio.R.string.common_follow_success)
                    } else if (it is Failure) {
                        it.toastIfFailed()
                    }
                }
            }
        } else {
            followButton.hide()
        }
    }

    /**
     * The rotation repeats forever, so it is cancelled here. The field is cleared so a later
     * startApertureAnim builds a new animator on the new binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        apertureAnim?.cancel()
        apertureAnim = null
    }

    /**
     * Full-screen, transparent and undimmed, and neither back nor outside taps cancel it. It
     * closes only through Close, Watch or a completed restart.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val windowAttr = window.attributes
        windowAttr.gravity = Gravity.CENTER
        windowAttr.dimAmount = 0f
        window.attributes = windowAttr
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

}
