/*
 * Shows the outcome of a two-player ralsatra match and lets the user restart, leave, read the
 * rules or follow the opponent. onCreate reads GameResultDialogData from the arguments into
 * resultData, and both initViews and loadData read it afterwards. initViews picks the win or lose
 * header from the current user's entry in plays. loadData fills the two player slots by their
 * position in plays, then asks for follow status of the other players to decide which follow
 * buttons to show. Restart results come from the activity-scoped view model. Success dismisses the
 * dialog, and a game-coin shortage opens the exchange dialog instead.
 */
package com.lanlatix.alrivio.ralsatra.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.activityViewModels
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.ralsatra.databinding.DialogRalsatraGameResultBinding
import com.lanlatix.alrivio.ralsatra.viewmodel.RalsatraViewModel
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.wallet.data.GameCoinNotSufficientError
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import effectconfig.EffectConfig
import app.view.ResourceUtils
import app.toast2.Toaster
import app.webconfig.WebUrlConfig

/**
 * Full-screen result dialog for a two-player ralsatra game. It cannot be dismissed by back or an
 * outside tap, so it closes only through restart, close or dismiss().
 */
class RalsatraGameResultDialog : BaseDialogFragment(com.lanlatix.alrivio.ralsatra.R.layout.dialog_ralsatra_game_result) {

    private val binding by viewBinding { DialogRalsatraGameResultBinding.bind(it) }
    /**
     * Scoped to the host activity, so the restart and exit actions use the same view model
     * instance as the activity running the game.
     */
    private val ralsatraViewModel by activityViewModels<RalsatraViewModel>()
    /**
     * Can yield null, and every use goes through ?., so follow lookups and follow taps silently do
     * nothing in that case.
     */
    private val followViewModel by createLazy { FollowModule.getFollowViewModel(this) }
    override val canceledOnTouchOutside: Boolean = false
    /**
     * Backs the isCancelable override; nothing here assigns it, so it stays false.
     */
    private var cancelable: Boolean = false
    /**
     * Stays null when the argument is missing. Then isWin is false, no player slot is filled and
     * no follow lookup is made.
     */
    private var resultData: GameResultDialogData? = null
    /**
     * Created on the first startApertureAnim call and cleared in onDestroyView.
     */
    private var apertureAnim: ObjectAnimator? = null

    /**
     * finish() is called right away, not after the observed action result arrives; only a failed
     * result is toasted.
     */
    private fun exitGame() {
        ralsatraViewModel.getActionResultLiveData(true)
            .observe(viewLifecycleOwner, Toaster::toastIfFailed)
        activity?.finish()
    }

    /**
     * Matches the current uid against plays; a user who is not among the players, or missing data,
     * falls back to the losing header.
     */
    private fun isWin(): Boolean {
        return resultData?.plays?.find { it.id == AccountModule.getUid() }?.isWin ?: false
    }

    /**
     * Sound, title text and title gradient are set at once. The gradient runs from white at
     * position 0 to the win or lose tint at position 1.
     */
    private fun playHeaderEffect(isWin: Boolean) {
        if (isWin) {
            soundManager().playSoundByName(SoundScene.GameTab, Sound.WIN.soundName, PlayerType.SOUND_POOL)
            binding.tvResult.text = ResourceUtils.getString(R.string.zalvovo_you_win)
            binding.tvResult.setGradient(
                listOf(
                    ResourceUtils.getColor(R.color.white),
                    ResourceUtils.getColor(R.color.color_FFFFF968)
                ),
                listOf(0f, 1f)
            )
            binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_win_aperture_ic)
        } else {
            soundManager().playSoundByName(SoundScene.GameTab, Sound.LOST.soundName, PlayerType.SOUND_POOL)
            binding.tvResult.text = ResourceUtils.getString(R.string.zalvovo_you_lost)
            binding.tvResult.setGradient(
                listOf(
                    ResourceUtils.getColor(R.color.white),
                    ResourceUtils.getColor(R.color.color_FFBEBEBE)
                ),
                listOf(0f, 1f)
            )
            binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_lose_aperture_ic)
        }

        // No context means the fragment is detached, so the video and rotation are not scheduled.
        context ?: return
        // Runs once, just before avHeader first draws, so the video and the rotation start only
        // after the views have been laid out.
        OneShotPreDrawListener.add(binding.avHeader, Runnable {
            startApertureAnim()
            binding.avHeader.setConfig(EffectConfig(1))
            binding.avHeader.playAsset(
                if (isWin) "common_game_result_win.mp4" else "common_game_result_lost.mp4"
            )
        })
    }

    private fun startApertureAnim() {
        val animator = apertureAnim
        // Reuses an existing animator, so repeated calls restart one rotation instead of stacking
        // several.
        if (animator == null) {
            apertureAnim = ObjectAnimator.ofFloat(binding.ivAperture, View.ROTATION, 0f, 360f).apply {
                // One full turn per 3000 ms, i.e. 360 / 3 = 120 degrees per second.
                duration = 3000
                repeatMode = ValueAnimator.RESTART // 每次从开始旋转
                repeatCount = ObjectAnimator.INFINITE // 不断循环
                interpolator = LinearInterpolator()
            }
        }
        apertureAnim?.start()
    }

    /**
     * Disables the button until loadingLiveData emits, so the button is re-enabled on any emitted
     * state, not only on success or failure.
     */
    private fun restartGame() {
        binding.btnRestart.isEnabled = false
        ralsatraViewModel.loadingLiveData.observe(viewLifecycleOwner) { res ->
            binding.btnRestart.isEnabled = true
            when {
                res is Resource.Success -> {
                    // Closing on success hands the screen back to the activity for the new round.
                    dismiss()
                }
                res is Resource.Failure -> {
                    // A coin shortage opens the exchange dialog in the activity's fragment
                    // manager; any other failure is only toasted.
                    if (res.error is GameCoinNotSufficientError) {
                        val manager = activity?.supportFragmentManager
                        if (manager != null) {
                            WalletModule.showExchangeDialog(manager, CommonThemeColor.WHITE, Currency.GameCoins, null)
                        }
                    } else {
                        Toaster.toastIfFailed(res)
                    }
                }
            }
        }
    }

    private fun showPlayerResult(index: Int, result: GamePlayerResult) {
        // A result whose id has no entry in players leaves its slot unfilled; plays indices other
        // than 0 and 1 match no branch and are ignored.
        val playerInfo = resultData?.players?.get(result.id) ?: return
        when (index) {
            0 -> {
                binding.player0.vAvatar.setImageUrl(playerInfo.avatarUrl)
                binding.player0.tvName.text = playerInfo.playerName
                binding.player0.vAvatar.setSoundClickListener {
                    // The router result is cast as nullable, so an unresolved route makes the
                    // avatar tap do nothing.
                    val bottom = Router.createFragment("/room/room_member_info") as BottomDialogFragment?
                    if (bottom != null) {
                        bottom.arguments = bundleOf(
                            "extra_uid" to playerInfo.playerId,
                            "extra_source" to MemberInfoDialogSource.ZalvoVo
                        )
                        // Shown through childFragmentManager, so the member sheet is nested under
                        // this dialog.
                        bottom.show(childFragmentManager)
                    }
                }

                // The coin row appears only for a positive amount. For example, coin 0 or -50
                // hides it and coin 120 shows "120".
                if (result.coin > 0) {
                    binding.player0.clCoins.show()
                    binding.player0.tvCoins.text = result.coin.toString()
                } else {
                    binding.player0.clCoins.hide()
                }
            }

            // Same wiring as slot 0, bound to the player1 views.
            1 -> {
                binding.player1.vAvatar.setImageUrl(playerInfo.avatarUrl)
                binding.player1.tvName.text = playerInfo.playerName
                binding.player1.vAvatar.setSoundClickListener {
                    val bottom = Router.createFragment("/room/room_member_info") as BottomDialogFragment?
                    if (bottom != null) {
                        bottom.arguments = bundleOf(
                            "extra_uid" to playerInfo.playerId,
                            "extra_source" to MemberInfoDialogSource.ZalvoVo
                        )
                        bottom.show(childFragmentManager)
                    }
                }

                if (result.coin > 0) {
                    binding.player1.clCoins.show()
                    binding.player1.tvCoins.text = result.coin.toString()
                } else {
                    binding.player1.clCoins.hide()
                }
            }
        }
    }

    override fun isCancelable(): Boolean = cancelable

    /**
     * The header effect is set up first; the restart button is wired and then made visible at the
     * end.
     */
    override fun initViews() {
        super.initViews()
        val isWin = isWin()
        playHeaderEffect(isWin)

        binding.btnRestart.setSoundClickListener {
            restartGame()
        }
        binding.ivHelp.setSoundClickListener {
            // Without an attached activity the router cannot navigate, so the tap is ignored.
            val activity = this.activity ?: return@setSoundClickListener
            Router.build(activity, "/web/full_screen")
                .withParam(
                    "extra_url",
                    WebUrlConfig.ralsatraRuleUrl
                )
                .go()
        }
        binding.ivClose.setSoundClickListener {
            exitGame()
        }
        binding.btnRestart.show()
    }

    override fun loadData() {
        super.loadData()

        // Used again inside the follow observer, so both passes map the same indices to the same
        // slots.
        val playResults = resultData?.plays.orEmpty()
        playResults.forEachIndexed { index, gamePlayerResult ->
            showPlayerResult(index, gamePlayerResult)
        }

        // The current user is excluded from the query. If nobody else is in plays, no follow
        // request is made and the follow buttons keep their layout state.
        val ids = resultData?.plays?.map { it.id }?.filter { it != AccountModule.getUid() }.orEmpty()
        if (ids.isEmpty()) {
            return
        }
        // toSet() removes duplicate ids before the request.
        followViewModel?.getFollowStatusMap(ids.toSet(), false)
            ?.observe(viewLifecycleOwner) { followRelationMap ->
                if (followRelationMap.isEmpty()) {
                    return@observe
                }

                // Runs over every entry, including the current user. Any id absent from the map
                // gets null, which hides that slot's button.
                playResults.forEachIndexed { index, gamePlayerResult ->
                    val isFollowing = followRelationMap[gamePlayerResult.id]
                    updatePlayerRelationInfo(index, gamePlayerResult.id, isFollowing)
                }
            }
    }

    /**
     * Shows a follow button only when the status is explicitly false; true and null both hide it.
     */
    private fun updatePlayerRelationInfo(
        index: Int,
        peerPlayerId: Long,
        isFollowing: Boolean?
    ) {
        when (index) {
            0 -> {
                if (isFollowing == null || isFollowing) {
                    binding.player0.rightFollowBtn.hide()
                } else {
                    binding.player0.rightFollowBtn.show()
                    binding.player0.rightFollowBtn.setSoundClickListener {
                        // Each tap starts a new follow request. Success hides the button and
                        // toasts, failure toasts the result, and other states are ignored.
                        followViewModel?.follow(peerPlayerId, FollowOpFrom.GAME_RESULT)
                            ?.observe(viewLifecycleOwner) { res ->
                                if (res is Resource.Success) {
                                    binding.player0.rightFollowBtn.hide()
                                    Toaster.toastResource(R.string.common_follow_success)
                                } else if (res is Resource.Failure) {
                                    Toaster.toastResult(res)
                                }
                            }
                    }
                }
            }
            // Same logic as slot 0, bound to the player1 follow button.
            1 -> {
                if (isFollowing == null || isFollowing) {
                    binding.player1.rightFollowBtn.hide()
                } else {
                    binding.player1.rightFollowBtn.show()
                    binding.player1.rightFollowBtn.setSoundClickListener {
                        followViewModel?.follow(peerPlayerId, FollowOpFrom.GAME_RESULT)
                            ?.observe(viewLifecycleOwner) { res ->
                                if (res is Resource.Success) {
                                    binding.player1.rightFollowBtn.hide()
                                    Toaster.toastResource(R.string.common_follow_success)
                                } else if (res is Resource.Failure) {
                                    Toaster.toastResult(res)
                                }
                            }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate, before the dialog and its window are built.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)

        // From Android 13 the typed getParcelable overload is used; older versions use the generic
        // form with a reified type.
        resultData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("extra_result_data", GameResultDialogData::class.java)
        } else {
            arguments?.getParcelable<GameResultDialogData>("extra_result_data")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops the infinite rotation from outliving the view. Clearing the field makes
        // the next view build a new animator bound to its own ivAperture, because
        // startApertureAnim only creates one when the field is null.
        apertureAnim?.cancel()
        apertureAnim = null
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fills the screen with a transparent, undimmed window, so the layout's own background
        // provides all visible content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0f
        }
        // Repeated on the dialog itself so back presses and outside taps cannot close it even if
        // the base class set different flags.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
