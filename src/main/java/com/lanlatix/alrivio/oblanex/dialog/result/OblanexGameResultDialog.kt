/*
 * Shows the end-of-game result screen as a full-screen dialog that cannot be cancelled. onCreate
 * reads GameResultDialogData from the arguments. initViews then plays the header effect for the
 * current user's outcome and wires the buttons and the ranking list. loadData and observeViewModel
 * both pass the game-over notification from the shared view model into submitGameResult, but only
 * when its gameId equals gameKey. Row binders call back into this dialog through
 * RankWinItemListener for avatar and follow taps.
 */
package com.lanlatix.alrivio.oblanex.dialog.result

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import sound.setSoundClickListener
import com.lanlatix.frame.ext.isUIValid as isValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.oblanex.data.BaseRankResult
import com.lanlatix.alrivio.oblanex.data.PlayerResult
import com.lanlatix.alrivio.oblanex.data.RankDrawResult
import com.lanlatix.alrivio.oblanex.data.RankLoseResult
import com.lanlatix.alrivio.oblanex.data.RankWinResult
import uno.ui.UnoResultBinding as DialogOblanexResultBinding
import com.lanlatix.alrivio.oblanex.dialog.result.adapter.RankDrawItemViewBinder
import com.lanlatix.alrivio.oblanex.dialog.result.adapter.RankLoseItemViewBinder
import com.lanlatix.alrivio.oblanex.dialog.result.adapter.RankWinItemListener
import com.lanlatix.alrivio.oblanex.dialog.result.adapter.RankWinItemViewBinder
import com.lanlatix.alrivio.oblanex.dialog.rule.OblanexRuleDialog
import com.lanlatix.alrivio.oblanex.viewmodel.OblanexViewModel
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.module.sound.data.OblanexSound
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.GameCoinNotSufficientError
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import decoration.SpacingItemDecoration2 as SpacingItemDecoration
import effectconfig.EffectConfig
import app.view.ResourceUtils
import app.toast2.toastIfFailed
import app.toast2.toastResource
import com.lanlatix.frame.util.dpToPx

class OblanexGameResultDialog : BaseDialogFragment(com.lanlatix.alrivio.oblanex.R.layout.dialog_oblanex_result), RankWinItemListener {
    private val binding by viewBinding(DialogOblanexResultBinding::bind)
    /**
     * Scoped to the hosting activity, so gameOverNotify, gameKey and loadingLiveData are the same
     * instances the game screen uses.
     */
    private val oblanexViewModel by activityViewModels<OblanexViewModel>()
    /**
     * May be null; every use goes through ?., so follow actions and follow-status lookups are then
     * skipped silently.
     */
    private val followViewModel by createLazy { FollowModule.getFollowViewModel(this) }

    /**
     * Set once in onCreate. If the argument is missing it stays null, getGameResult yields 0 (the
     * draw header) and the ranking list is empty.
     */
    private var resultData: GameResultDialogData? = null

    private val listAdapter by createLazy { MultiTypeListAdapter<BaseRankResult>() }

    override fun onAvatarClick(uid: Long) {
        // The nullable cast plus ?: return leaves the tap without effect when the router yields no
        // fragment.
        val dialog = Router.createFragment("/room/room_member_info") as BottomDialogFragment? ?: return
        dialog.arguments = Bundle().apply {
            putLong("extra_uid", uid)
            putSerializable("extra_source", MemberInfoDialogSource.ZalvoVo)
        }
        // Shown on childFragmentManager, so the member sheet belongs to this dialog rather than to
        // the activity.
        dialog.show(childFragmentManager)
    }

    override fun onFollowClick(uid: Long, callBack: () -> Unit) {
        // Checked before observing, because observe uses viewLifecycleOwner and needs a live view.
        if (!isValid()) {
            return
        }
        followViewModel?.followUser(uid, FollowOpFrom.GAME_RESULT)?.observe(viewLifecycleOwner) {
            // Validity is checked again because the follow result can arrive later. callBack runs
            // before the toast so the row can update its follow state.
            if (it is Resource.Success && isValid()) {
                callBack()
                toastResource(R.string.common_follow_success)
            } else {
                it.toastIfFailed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
        // Android 13 and later use the typed getParcelable overload; older versions use the
        // untyped one.
        resultData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("extra_result_data", GameResultDialogData::class.java)
        } else {
            arguments?.getParcelable("extra_result_data")
        }
    }

    private fun startApertureAnim() {
        // One full turn every 3000 ms with a linear interpolator and infinite RESTART repeats, so
        // the aperture spins at a constant speed.
        val animator = ObjectAnimator.ofFloat(binding.ivAperture, View.ROTATION, 0f, 360f)
        animator.duration = 3000
        animator.repeatMode = ObjectAnimator.RESTART
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    private fun exitGame() {
        // The request is issued and its failure is toasted through the observer, but the activity
        // is finished right away without waiting for it.
        oblanexViewModel.getActionResultLiveData(true).observe(viewLifecycleOwner) {
            it.toastIfFailed()
        }
        activity?.finish()
    }

    private fun getGameResult(): Int {
        // Finds the entry whose id equals the logged-in uid. When there is no data or no match it
        // returns 0, which playHeaderEffect shows as a draw.
        return resultData?.plays?.firstOrNull { it.id == AccountModule.getUid() }?.win ?: 0
    }

    private fun playHeaderEffect() {
        val videoStr: String
        // 1: lost, 2: win, anything else: draw
        when (getGameResult()) {
            2 -> {
                soundManager().playSoundByName(SoundScene.GameTab, Sound.WIN.soundName, PlayerType.SOUND_POOL)
                binding.tvResult.run {
                    text = ResourceUtils.getString(R.string.zalvovo_you_win)
                    setGradient(
                        listOf(ResourceUtils.getColor(R.color.white),
                        ResourceUtils.getColor(R.color.color_FFFFF968)),
                        listOf(0f, 1f)
                    )
                }
                binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_win_aperture_ic)
                videoStr = "common_game_result_win.mp4"
            }
            1 -> {
                soundManager().playSoundByName(SoundScene.GameTab, Sound.LOST.soundName, PlayerType.SOUND_POOL)
                binding.tvResult.run {
                    text = ResourceUtils.getString(R.string.zalvovo_you_lost)
                    setGradient(
                        listOf(ResourceUtils.getColor(R.color.white),
                            ResourceUtils.getColor(R.color.color_FFBEBEBE)),
                        listOf(0f, 1f)
                    )
                }
                // Clears the aperture image; the rotation still starts in doOnPreDraw but has
                // nothing visible to turn.
                binding.ivAperture.setImageResource(0)
                videoStr = "common_game_result_lost.mp4"
            }
            else -> {
                // The draw branch plays no sound, unlike the win and lost branches.
                binding.tvResult.run {
                    text = ResourceUtils.getString(R.string.zalvovo_you_draw)
                    setGradient(
                        listOf(ResourceUtils.getColor(R.color.white),
                            ResourceUtils.getColor(R.color.color_FFBEBEBE)),
                        listOf(0f, 1f)
                    )
                }
                binding.ivAperture.setImageResource(0)
                videoStr = "common_game_result_draw.mp4"
            }
        }
        // Without a context the texts are already set, but the aperture animation and header video
        // are skipped.
        context ?: return
        val videoView = binding.avHeader
        // Deferred until the video view is about to draw, so it has its size when the animation
        // and the asset playback start together.
        videoView.doOnPreDraw {
            startApertureAnim()
            videoView.setConfig(EffectConfig(1))
            videoView.playAsset(videoStr)
        }
    }

    private fun submitGameResult(result: List<PlayerResult>?) {
        val plays = resultData?.plays ?: emptyList<GamePlayerResult>()
        val items = arrayListOf<BaseRankResult>()

        // Rows follow the order of plays. Only win codes 1, 2 and 3 produce a row; any other
        // value, including 0, is dropped. Note that the header treats everything except 1 and 2 as
        // a draw.
        plays.forEach { pr ->
            val playerInfo = resultData?.players?.get(pr.id)
            // The server-side result is matched by the playerId taken from players, not by the
            // play id, and is null when result is null.
            val playerResult = result?.firstOrNull { it.playerId == playerInfo?.playerId }
            val item = when(pr.win) {
                1 -> RankLoseResult(pr, playerInfo, playerResult)
                2 -> RankWinResult(pr, playerInfo, playerResult)
                3 -> RankDrawResult(pr, playerInfo, playerResult)
                else -> null
            }
            item?.let { items.add(it) }
        }
        listAdapter.submitList(items)

        // The current user is excluded. With no other players no follow lookup is made and the
        // first submission stands.
        val uids = resultData?.plays?.map { it.id }?.filter { it != AccountModule.getUid() } ?: emptyList()
        if (uids.isEmpty()) {
            return
        }
        followViewModel?.getFollowStatusMap(uids.toSet(), false)?.observe(viewLifecycleOwner) {
            // An empty map leaves the list as first submitted.
            if (it.isEmpty()) return@observe
            // A row is marked followed only if the map holds exactly true for its result id;
            // missing ids become false. The same list is then resubmitted.
            items.forEach { bri ->
                bri.followed = it[bri.result.id] == true
            }
            listAdapter.submitList(items, true)
        }
    }

    private fun restartGame() {
        // Disabled until loadingLiveData emits. Any emission re-enables it, whatever its type.
        binding.btnRestart.isEnabled = false
        oblanexViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            binding.btnRestart.isEnabled = true
            when (it) {
                is Resource.Success -> {
                    // On success the background music is restarted through the scene sound with
                    // HIGH priority before the dialog closes for the next round.
                    soundManager().playSceneSound(SoundScene.GameTab, OblanexSound.BG.soundName, SoundType.MUSIC, SoundPriority.HIGH, -1)
                    dismiss()
                }
                is Resource.Failure -> {
                    // A game-coin shortage opens the game-coin exchange dialog instead of showing
                    // a toast.
                    if (it.error is GameCoinNotSufficientError) {
                        WalletModule.showExchangeDialog(
                            childFragmentManager, CommonThemeColor.WHITE,
                            Currency.GameCoins, null
                        )
                    } else {
                        it.toastIfFailed()
                    }
                }
                else -> {}
            }
        }
    }

    override fun initViews() {
        super.initViews()
        playHeaderEffect()

        binding.btnRestart.setSoundClickListener {
            restartGame()
        }

        binding.ivHelp.setSoundClickListener {
            val fragmentActivity = activity ?: return@setSoundClickListener
            // Created by reflection with no arguments and shown on the activity's manager, so it
            // is not nested inside this dialog.
            val fragment = OblanexRuleDialog::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = null
            fragment.show(fragmentActivity.supportFragmentManager)
        }

        binding.ivClose.setSoundClickListener {
            exitGame()
        }

        // One binder for each BaseRankResult subclass that submitGameResult creates; a row type
        // without a binder here would have nothing to render it.
        listAdapter.register(RankWinResult::class.java, RankWinItemViewBinder(this))
        listAdapter.register(RankDrawResult::class.java, RankDrawItemViewBinder(this))
        listAdapter.register(RankLoseResult::class.java, RankLoseItemViewBinder(this))

        binding.rvRank.adapter = listAdapter
        binding.rvRank.layoutManager = LinearLayoutManager(context)
        // Adds 6 dp of spacing between ranking rows.
        binding.rvRank.addItemDecoration(SpacingItemDecoration(6f.dpToPx()))
    }

    override fun loadData() {
        super.loadData()
        // Handles a notification already present when the view loads. A notification that is
        // missing or belongs to another game still fills the list from plays, just without
        // per-player results.
        oblanexViewModel.gameOverNotify.value?.let {
            if (it.gameId == oblanexViewModel.gameKey) {
                submitGameResult(it.players)
            } else {
                submitGameResult(null)
            }
        } ?: submitGameResult(null)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        oblanexViewModel.gameOverNotify.observe(viewLifecycleOwner) {
            // Later notifications for another game are ignored here, whereas loadData falls back
            // to a null result list.
            if (it.gameId == oblanexViewModel.gameKey) {
                submitGameResult(it.players)
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fills the screen with a transparent background and no dimming, so the layout draws its
        // own backdrop.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0f
        window.attributes = attributes
        // Back presses and outside touches do nothing; the dialog closes only through the close
        // button, which finishes the activity, or through a successful restart.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
