/*
 * Shows a dialog inviting a new user to play one game, chosen by an integer game type passed in
 * the fragment arguments. onCreate reads that type; initViews marks the invite as shown in
 * preferences and calls updateGameType. updateGameType resolves the type to a Game, then sets the
 * title, plays the icon effect and binds the Go button to that game's launcher. Most launchers
 * open a route through Router with a new-user-reward source extra, while mic grab first asks a
 * view model for a match room. A rotating light runs behind the content except for voice matching,
 * and the dialog dismisses itself when stopped.
 */
package com.lanlatix.alrivio.operation.invitenewuserplaygame.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFast
import sound.setSoundClickListener
import com.lanlatix.frame.effect.view.EffectViewHelper
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.game.WeldaDexViewModel
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameFrom
import com.lanlatix.alrivio.module.game.LorsaFenGameFrom
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.guessgame.data.GuessGameFrom
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameFrom
import com.lanlatix.alrivio.module.eldevia.EldeViaModule
import com.lanlatix.alrivio.module.newludo.data.LudoGameFrom
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.module.okey101.data.Okey101GameFrom
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.uno.data.UnoGameFrom
import com.lanlatix.alrivio.operation.R as OperationR
import com.lanlatix.alrivio.operation.databinding.DialogNewUserInvitePlayGameBinding
import com.lanlatix.frame.storage.sp.AppPref
import eldevia.viewmodel.EldeViaViewModel2 as IEldeViaViewModel
import app.view.ResourceUtils
import app.toast2.toastResource
import app.toast2.toastResult

class NewUserInvitePlayGameDialog :
    BaseDialogFragment(OperationR.layout.dialog_new_user_invite_play_game) {

    companion object {
        /**
         * One full turn of the background light takes 4000 ms; with a linear interpolator and
         * infinite repeats the light spins at a constant speed.
         */
        const val BACKGROUND_LIGHT_ROTATE_ANIMATION_TIME = 4000L
    }

    private val binding by viewBinding(DialogNewUserInvitePlayGameBinding::bind)

    /**
     * Held so that a restart, the voice-matching branch of initViews and onDestroy can cancel the
     * rotation; null before the first start and after the voice-matching branch clears it.
     */
    private var backGroundLightAnimationSet: AnimatorSet? = null

    /**
     * Raw type from the arguments; it stays null only when no arguments bundle was supplied, and
     * updateGameType does nothing while it is null.
     */
    private var gameType: Int? = null

    /**
     * Scoped to the host activity, so the instance is shared with other fragments there; loadData
     * only triggers its request and nothing here observes the result.
     */
    private val viewModel: WeldaDexViewModel by activityViewModels()

    /**
     * Resolved once, on first use, from EldeViaModule and nullable; when it is null the safe-call
     * chain in enterEldeVia makes no request.
     */
    private val eldeViaViewModel: IEldeViaViewModel? by lazyFast { EldeViaModule.getEldeViaViewModel(this) }

    /**
     * Shows loading and observes the match-room result with the view lifecycle, dismissing loading
     * on each emission. On success, a non-null, non-zero roomId opens /room with an EnterRoomInfo
     * tagged as a mic-grab join; a missing or 0 id shows the match-fail toast. A failure shows its
     * own toast.
     */
    private fun enterEldeVia() {
        showLoading()
        eldeViaViewModel?.getMatchRoomInfo()?.observe(viewLifecycleOwner) {
            dismissLoading()
            when (it) {
                is Resource.Success -> {
                    val res = it.data.data
                    val roomId = res?.roomId
                    if (roomId != null && roomId != 0L) {
                        // If the fragment is no longer attached to an activity, the observer
                        // returns without navigating.
                        Router.build(activity ?: return@observe, "/room")
                            .putParcelable("extra_enter_room_info",
                                EnterRoomInfo(roomId,
                                    JoinRoomFrom.ROOM_LIST_MIC_GRAB.from)
                            ).start()
                    } else {
                        toastResource(R.string.mic_grab_match_fail)
                    }
                }

                is Resource.Failure -> it.toastResult()
            }
        }
    }

    /**
     * Maps a Game to the relative path of its icon effect, which updateSvga turns into a full URL;
     * null and games not listed return an empty path.
     */
    private fun getSvgaEffect(type: Game?): String {
        when(type) {
            Game.RALSATRA -> return "/big_img/game/operation_ralsatra_icon.tcmp4"
            Game.UNO -> return "/big_img/game/operation_uno_icon.tcmp4"
            Game.BRAIN_STORM -> return "/big_img/game/operation_brain_storm_icon.tcmp4"
            Game.GUESS_ANSWER -> return "/big_img/game/operation_guess_icon.tcmp4"
            Game.LUDO -> return "/big_img/game/operation_ludo_icon.tcmp4"
            Game.LUDO_SURVIVE -> return "/big_img/game/operation_ludo_survive_icon.tcmp4"
            Game.MIC_GRAB -> return "/big_img/game/operation_mic_grad_icon.tcmp4"
            Game.VOICE_MATCHING -> return "/big_img/game/operation_voice_icon.tcmp4"
            Game.OKEY101 -> return "/big_img/game/operation_okey101_icon.tcmp4"
            Game.OBLANEX -> return "/big_img/game/operation_oblanex_icon.tcmp4"
            Game.VIDEO_ROOM -> return "/big_img/game/operation_video_room_icon.tcmp4"
            else -> return ""
        }
    }

    /**
     * Both Ludo entries open /newludo/page as a match game from the new-user reward; the mode
     * extra is added only when a mode is given, so onLudoClick sends none and onLudoSurviveClick
     * sends SURVIVE.
     */
    private fun goLudo(mode: LudoGameMode? = null) {
        activity?.apply {
            Router.build(this, "/newludo/page")
                .putExtra("extra_game_type", LudoGameType.MATCH.type)
                .putExtra("extra_game_from", LudoGameFrom.NEW_USER_REWARD.from)
                .apply {
                    mode?.apply {
                        putExtra("extra_game_mode", mode.mode)
                    }
                }
                .start()
        }
    }

    private fun onBrainStormClick() {
        activity?.apply {
            Router.build(this, "/brainstorm/page")
                .putExtra("extra_game_from", LudoGameFrom.NEW_USER_REWARD.from)
                .start()
        }
    }

    private fun onRalsatraClick() {
        activity?.apply {
            Router.build(this, "/ralsatra")
                .putExtra("extra_game_from", RalsatraGameFrom.NEW_USER_REWARD.from)
                .start()
        }
    }

    private fun onGuessClick() {
        activity?.apply {
            Router.build(this, "/guess_create")
                .putExtra("extra_game_from", GuessGameFrom.NEW_USER_REWARD.from)
                .start()
        }
    }

    private fun onOblanexClick() {
        activity?.apply {
            Router.build(this, "/oblanex")
                .putExtra("extra_game_from", OblanexGameFrom.NEW_USER_REWARD.from)
                .start()
        }
    }

    private fun onLudoClick() {
        goLudo()
    }

    private fun onLudoSurviveClick() {
        goLudo(LudoGameMode.SURVIVE)
    }

    /**
     * A null or 0 channel id counts as not being in a room and goes straight to matching.
     * Otherwise a cancelable confirmation is shown on the child fragment manager; confirm runs
     * enterEldeVia, and cancel does nothing.
     */
    private fun onEldeViaClick() {
        if (App.instance.mediaManager.getChannelId()?.takeIf { it != 0L } == null) {
            enterEldeVia()
        } else {
            // Already in a room: ask before switching to mic grab
            CommonDialog.CommonDialogBuilder()
                .content(ResourceUtils.getString(R.string.common_currently_in_the_room, ResourceUtils.getString(R.string.common_hot_song_scramble)))
                .confirmText(ResourceUtils.getString(R.string.common_join))
                .cancelText(ResourceUtils.getString(R.string.commonui_cancel))
                .onConfirm {
                    enterEldeVia()
                }
                .onCancel {}
                .cancelable(true)
                .show(childFragmentManager)
        }
    }

    private fun onOkey101Click() {
        activity?.apply {
            Router.build(this, "/okey101")
                .putExtra("extra_game_from", Okey101GameFrom.NEW_USER_REWARD.from)
                .start()
        }
    }

    private fun onUnoClick() {
        activity?.apply {
            Router.build(this, "/uno")
                .putExtra("extra_game_from", UnoGameFrom.NEW_USER_REWARD.from)
                .start()
        }
    }

    /**
     * Unlike the other launchers, this route receives no game-from extra.
     */
    private fun onVideoRoomClick() {
        activity?.apply {
            Router.build(this, "/video_room_activity")
                .start()
        }
    }

    private fun onVoiceMatchingClick() {
        activity?.apply {
            Router.build(this, "/call/match/intent_select")
                .putExtra("extra_game_from", LorsaFenGameFrom.NEW_USER_REWARD.from)
                .start()
        }
    }

    /**
     * Cancels any earlier set before building a new one, so repeated calls do not stack rotators
     * on vLight; the light is made visible and turned from 0 to 360 degrees.
     */
    private fun startBackgroundLightAnimation() {
        backGroundLightAnimationSet?.cancel()
        binding.vLight.showView()
        val rotateAnimator =
            ObjectAnimator.ofFloat(binding.vLight, "rotation", 0f, 360f).apply {
                duration = BACKGROUND_LIGHT_ROTATE_ANIMATION_TIME
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
            }
        backGroundLightAnimationSet = AnimatorSet()
        backGroundLightAnimationSet?.playTogether(rotateAnimator)
        backGroundLightAnimationSet?.start()
    }

    /**
     * Returns early when no type was read. For example, a type resolving to Game.UNO sets the
     * title with Uno's display name, plays operation_uno_icon and binds Go to the /uno route. A
     * Game value with no branch below leaves Go without a click listener.
     */
    private fun updateGameType() {
        val type = gameType ?: return
        val game = Game.fromType(type)
        // If the type does not resolve to a Game, the title is left unset and the dialog is
        // dismissed below.
        game?.let { binding.titleText.setText(ResourceUtils.getString(OperationR.string.operation_invite_play_game_title, Game.displayName(it))) }
        updateSvga(getSvgaEffect(game))
        when (game) {
            Game.VOICE_MATCHING -> binding.btnGo.setSoundClickListener {
                onVoiceMatchingClick()
            }

            Game.GUESS_ANSWER -> binding.btnGo.setSoundClickListener {
                onGuessClick()
            }

            Game.MIC_GRAB -> binding.btnGo.setSoundClickListener {
                onEldeViaClick()
            }

            Game.LUDO -> binding.btnGo.setSoundClickListener {
                onLudoClick()
            }

            Game.RALSATRA -> binding.btnGo.setSoundClickListener {
                onRalsatraClick()
            }

            Game.UNO -> binding.btnGo.setSoundClickListener {
                onUnoClick()
            }

            Game.BRAIN_STORM -> binding.btnGo.setSoundClickListener {
                onBrainStormClick()
            }

            Game.LUDO_SURVIVE -> binding.btnGo.setSoundClickListener {
                onLudoSurviveClick()
            }

            Game.OKEY101 -> binding.btnGo.setSoundClickListener {
                onOkey101Click()
            }

            Game.OBLANEX -> binding.btnGo.setSoundClickListener {
                onOblanexClick()
            }

            Game.VIDEO_ROOM -> binding.btnGo.setSoundClickListener {
                onVideoRoomClick()
            }

            // fromType found no Game, so the title was skipped above and the icon path is empty.
            null -> {
                // 不支持的游戏
                this@NewUserInvitePlayGameDialog.dismiss()
            }

            else -> {
            }
        }
    }

    /**
     * Resolves the relative asset path through ossService into a full URL and plays it on ivIcon
     * through EffectViewHelper.
     */
    private fun updateSvga(url: String) {
        EffectViewHelper.show(binding.ivIcon, ossService().getUrl(url))
    }

    override fun initViews() {
        super.initViews()
        // Set first, so the invite counts as shown even when updateGameType dismisses the dialog
        // straight away for an unresolved type.
        AppPref.showedInvitePlayGame = true
        binding.ivClose.setSoundClickListener { dismiss() }
        updateGameType()

        startBackgroundLightAnimation()
        postDelayed({
        }, 1000L)

        // For voice matching the light is hidden and the rotation started just above is cancelled
        // and cleared, so onDestroy finds nothing to cancel.
        if (gameType?.takeIf { it == Game.VOICE_MATCHING.type } != null) {
            binding.vLight.hideView()
            backGroundLightAnimationSet?.cancel()
            backGroundLightAnimationSet = null
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.requestData()
    }

    /**
     * The type is read here, before the view exists, so that updateGameType has it when initViews
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without this key still
            // sets gameType, to 0.
            gameType = getInt("extra_game_type")
        }
    }

    /**
     * The rotation repeats indefinitely, so it is cancelled here to stop it from running after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        backGroundLightAnimationSet?.cancel()
    }

    /**
     * Dismissing on stop means the dialog does not reappear when the user returns, for example
     * after a Go button has opened a game screen.
     */
    override fun onStop() {
        super.onStop()
        dismiss()
    }

    /**
     * Sizes the window to its content, makes its background transparent so only the layout draws,
     * centers it and dims what lies behind it to 60%.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attrs = window.attributes
        attrs.gravity = Gravity.CENTER
        attrs.dimAmount = 0.6f
        window.attributes = attrs
    }
}
