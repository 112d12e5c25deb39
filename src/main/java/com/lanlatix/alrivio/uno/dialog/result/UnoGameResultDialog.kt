/*
 * Shows the end-of-round result of an UNO game as a full-screen dialog that back presses and
 * outside taps cannot dismiss. onCreate reads GameResultDialogData from the arguments. initViews
 * then shows win or loss sound, text, a rotating aperture and a header video, chosen by whether
 * the current user's play entry is marked as a win. loadData builds the rank list and later merges
 * follow statuses into it, and onFollowClick updates the same items by rank. The buttons restart
 * the game, open the rules page, or finish the hosting activity.
 */
package com.lanlatix.alrivio.uno.dialog.result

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
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.applyGameButtonStyle
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import com.lanlatix.alrivio.uno.data.RankResult
import uno.ui.UnoResultBinding as DialogUnoGameResultBinding
import com.lanlatix.alrivio.uno.dialog.result.adapter.RankItemListener
import com.lanlatix.alrivio.uno.dialog.result.adapter.RankItemViewBinder
import com.lanlatix.alrivio.uno.viewmodel.UnoViewModel
import sound.setSoundClickListener
import app.webconfig.WebUrlConfig
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import decoration.SpacingItemDecoration2 as SpacingItemDecoration
import com.lanlatix.frame.util.dpToPx
import effectconfig.EffectConfig
import app.follow.api2.FollowViewApi
import app.view.ResourceUtils
import app.toast2.Toaster

class UnoGameResultDialog : BaseDialogFragment(com.lanlatix.alrivio.uno.R.layout.uno_result), RankItemListener {

    private val binding by viewBinding(DialogUnoGameResultBinding::bind)

    private val unoViewModel: UnoViewModel by activityViewModels()
    /**
     * Nullable, so the follow status lookup and follow clicks do nothing when no follow API is
     * returned.
     */
    private val followViewModel: FollowViewApi? by fastLazy {
        FollowModule.getFollowViewApi(this)
    }

    /**
     * Created on first use and reused; onDestroyView cancels it and clears it so the next view
     * gets a fresh animator bound to its own image view.
     */
    private var apertureAnim: ObjectAnimator? = null
    private var resultData: GameResultDialogData? = null
    private val listAdapter by fastLazy { MultiTypeListAdapter<RankResult>() }
    /**
     * Holds the same items as the submitted list. onFollowClick reads position rank - 1, so it
     * finds the intended player only when entries are ordered by rank starting at 1.
     */
    private val resultItemList: ArrayList<RankResult> by fastLazy { ArrayList() }

    private fun exitGame() {
        // Observes the action result for the exit request, passing true, and toasts a failure for
        // as long as the view lifecycle is alive. Then the activity is finished.
        unoViewModel.getActionResultLiveData(true).observe(viewLifecycleOwner, Observer { result ->
            Toaster.toastIfFailed(result)
        })
        activity?.finish()
    }

    private fun isWin(): Boolean {
        // Falls back to false when there is no data, no entry matches the current uid, or that
        // entry's isWin is null.
        return resultData?.plays?.firstOrNull { it.id == AccountModule.getUid() }?.isWin ?: false
    }

    private fun playHeaderEffect(isWin: Boolean) {
        if (isWin) {
            soundManager().playSoundByName(SoundScene.GameTab, Sound.WIN.soundName, PlayerType.SOUND_POOL)
            binding.tvResult.text = ResourceUtils.getString(R.string.zalvovo_you_win)
            binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_win_aperture_ic)
        } else {
            soundManager().playSoundByName(SoundScene.GameTab, Sound.LOST.soundName, PlayerType.SOUND_POOL)
            binding.tvResult.text = ResourceUtils.getString(R.string.zalvovo_you_lost)
            binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_lose_aperture_ic)
        }
        // Skipped when the fragment is detached. The pre-draw listener fires once, just before the
        // header view's next draw, so the rotation and video start after layout.
        context?.let {
            binding.avHeader.apply {
                OneShotPreDrawListener.add(this) {
                    startApertureAnim()
                    // Plays the video a single time and keeps its last frame on screen.
                    setConfig(EffectConfig(loopCount = 1, keepLastFrame = true))
                    playAsset(if (isWin) "common_game_result_win.mp4" else "common_game_result_lost.mp4")
                }
            }
        }
    }

    private fun restartGame() {
        // Disabled to block repeated taps until loadingLiveData emits. Any emission re-enables it,
        // including states other than success and failure.
        binding.btnRestart.isEnabled = false
        unoViewModel.loadingLiveData.observe(viewLifecycleOwner, Observer { result ->
            binding.btnRestart.isEnabled = true
            when (result) {
                is Resource.Success -> {
                    // A successful restart closes the result dialog.
                    dismiss()
                }
                is Resource.Failure -> {
                    // Not enough game coins opens the wallet exchange dialog for game coins
                    // instead of showing an error toast.
                    if (result.error is CurrencyNotSufficientError) {
                        // 余额不足，打开充值页面
                        activity?.let { activity -> WalletModule.showExchangeDialog(activity.supportFragmentManager, CommonThemeColor.WHITE, Currency.GameCoins, null) }
                    } else {
                        Toaster.toastIfFailed(result)
                    }
                }
                else -> {}
            }
        })
    }

    private fun startApertureAnim() {
        if (apertureAnim == null) {
            // One full linear turn every 3000 ms, restarting from 0 degrees forever.
            apertureAnim = ObjectAnimator.ofFloat(binding.ivAperture, View.ROTATION, 0f, 360f).apply {
                duration = 3000
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        apertureAnim?.start()
    }

    override fun initViews() {
        super.initViews()
        playHeaderEffect(isWin())
        // 重玩一局
        binding.btnRestart.setSoundClickListener { restartGame() }
        // 帮助
        binding.ivHelp.setSoundClickListener { activity?.let { Router.route(it, "/web/full_screen").putString("extra_url", WebUrlConfig.unoRuleUrl).go() } }
        // 退出
        binding.ivClose.setSoundClickListener { exitGame() }

        binding.rvRank.apply {
            // This dialog is passed as the RankItemListener, so avatar and follow taps come back
            // to onAvatarClick and onFollowClick.
            listAdapter.register(RankResult::class.java, RankItemViewBinder(this@UnoGameResultDialog))
            adapter = listAdapter
            layoutManager = LinearLayoutManager(this@UnoGameResultDialog.context)
            // Puts 6 dp of spacing, converted to pixels, between rank rows.
            addItemDecoration(SpacingItemDecoration(6f.dpToPx))
        }
        binding.btnRestart.applyGameButtonStyle()
    }

    override fun loadData() {
        super.loadData()
        // Only ranks 1 to 4 are kept. For example, plays ranked 1, 2 and 5 give two rows. The
        // matching players entry may be null.
        val list = resultData?.plays ?: kotlin.collections.emptyList()
        val rankList = list.map {
            val playerInfo = resultData?.players?.get(it.id)
            if (it.rank in 1..4) RankResult(it, playerInfo) else null
        }.filterNotNull()
        resultItemList.clear()
        resultItemList.addAll(rankList)
        listAdapter.submitList(rankList)

        // Follow status is only needed for other players, so the current user is removed. If
        // nobody else is left, no request is made.
        val uids = (this.resultData?.plays?.map { it.id } ?: kotlin.collections.emptyList()).filter { it != AccountModule.getUid() }
        if (uids.isEmpty()) {
            return
        }

        followViewModel?.getFollowStatusMap(uids.toSet(), false)?.observe(viewLifecycleOwner, Observer { result ->
            if (result.isEmpty()) {
                return@Observer
            }
            rankList.forEach {
                // Each row takes its value from the map by player id. Ids missing from the map set
                // followed to null.
                it.followed = result[it.result.id]
            }
            listAdapter.submitList(rankList, true)
        })
    }

    override fun onAvatarClick(uid: Long) {
        (Router.createFragment("/room/room_member_info") as BottomDialogFragment?)?.let { itemView ->
            itemView.arguments = Bundle().apply {
                putLong("extra_uid", uid)
                putSerializable("extra_source", MemberInfoDialogSource.ZalvoVo)
            }
            // Shown with the child fragment manager, so it belongs to this dialog.
            itemView.show(childFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogTheme)

        // API 33 and above use the type-checked getParcelable. Older versions use the deprecated
        // untyped overload. Either returns null without arguments.
        resultData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("extra_result_data", GameResultDialogData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("extra_result_data")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the infinite rotation so it does not keep running on a destroyed view.
        apertureAnim?.cancel()
        apertureAnim = null
    }

    override fun onFollowClick(userId: Long, rank: Int) {
        followViewModel?.follow(userId, FollowOpFrom.GAME_RESULT)?.observe(viewLifecycleOwner, Observer { result ->
            Toaster.toastIfFailed(result)
            // Failures are toasted. On success, a confirmation toast is shown and the row at rank
            // - 1 is marked followed: rank 2, for example, updates index 1. Then the list is
            // resubmitted.
            if (result is Resource.Success) {
                Toaster.toastResource(R.string.common_follow_success)
                resultItemList.getOrNull(rank - 1)?.followed = true
                listAdapter.submitList(resultItemList, true)
            }
        })
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fills the screen with a transparent background and no dimming, so the layout draws the
        // whole dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0f
        window.attributes = layoutParams
        // With back press and outside touches blocked, the dialog closes only through a successful
        // restart or the close button.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
