/*
 * Shows the outcome of a finished brainstorm match in a full-screen dialog that the player cannot
 * dismiss by cancelling, and offers a restart, an exit and a rules page. The match result comes
 * from the fragment arguments in onCreate, and the view hooks read it afterwards. initComponents
 * builds one overall result component and two per-player components, and keeps the per-player ones
 * in itemCompList. loadData later fills in their follow state. Restart and exit go through the
 * activity-scoped BrainStormViewModel, and a successful restart also clears the shared chat view
 * model.
 */
package com.lanlatix.alrivio.brainstorm.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.brainstorm.R
import com.lanlatix.alrivio.brainstorm.component.BrainStormResultItemComp
import com.lanlatix.alrivio.brainstorm.component.GameOverComp
import com.lanlatix.alrivio.brainstorm.data.BrainStormGamePage
import brainstorm.binding.DialogBrainstormGameResultBinding
import com.lanlatix.alrivio.brainstorm.viewmodel.BrainStormViewModel
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameOver
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.GameCoinNotSufficientError
import com.lanlatix.frame.base.Resource
import app.follow.api2.FollowViewApi
import app.toast2.Toaster
import app.webconfig.WebUrlConfig

class BrainStormGameResultDialog : BaseDialogFragment(R.layout.dialog_brainstorm_game_result) {

    private val binding by viewBinding(DialogBrainstormGameResultBinding::bind)

    private val brainStormViewModel by activityViewModels<BrainStormViewModel>()
    /**
     * May be null, in which case loadData skips the follow-status query. NONE means the lazy value
     * is created without locking.
     */
    private val followViewModel: FollowViewApi? by lazy(LazyThreadSafetyMode.NONE) { FollowModule.getFollowViewModel(this) }
    private val zalvoVoChatMessageViewModel by activityViewModels<ZalvoVoChatMessageViewModel>()

    /**
     * Holds the two per-player components so the follow-status callback in loadData can update
     * them.
     */
    private val itemCompList = mutableListOf<BrainStormResultItemComp>()

    /**
     * Null when the arguments carry no result, which makes restartGame and exitGame return without
     * doing anything.
     */
    private var resultData: BrainStormGameOver? = null

    /**
     * 退出游戏
     */
    private fun exitGame() {
        val gameId = resultData?.gameId ?: return
        brainStormViewModel.exitGame(gameId)
            .observe(viewLifecycleOwner, Toaster::toastIfFailed)
        // The activity finishes at once and does not wait for the exit request to report success.
        activity?.finish()
    }

    /**
     * 重玩
     */
    private fun restartGame() {
        val gameId = resultData?.gameId ?: return
        // Disabled so repeated taps cannot send duplicate restart requests; it is re-enabled on
        // every result the request emits.
        binding.btnRestart.isEnabled = false
        brainStormViewModel.restartGame(gameId).observe(viewLifecycleOwner) { res ->
            binding.btnRestart.isEnabled = true
            when (res) {
                is Resource.Success -> {
                    // On success the dialog closes, the chat is emptied, and the page switches to
                    // matching, in that order.
                    dismiss()
                    // 清空聊天消息数据
                    zalvoVoChatMessageViewModel.resetChat()
                    // 切换到匹配界面
                    brainStormViewModel.setGamePage(BrainStormGamePage.MATCH)
                }
                is Resource.Failure -> {
                    val err = res.error
                    // When game coins are insufficient, the default wallet currency is set to game
                    // coins instead of showing a failure toast.
                    if (err is GameCoinNotSufficientError) {
                        WalletModule.setDefaultCurrency(Currency.GameCoins)
                    } else {
                        Toaster.toastIfFailed(res)
                    }
                }
            }
        }
    }

    override fun initComponents() {
        super.initComponents()
        val data = resultData
        GameOverComp(this, data, binding.vResult).attach()
        // Player 0 always goes in the win slot and player 1 in the lose slot, unless the game is a
        // draw. A draw gives both players code 1; otherwise they get 2 and 3. Null data counts as
        // not a draw.
        val result1 = if (data?.isDraw == true) {
            PLAYER_GAME_RESULT_DRAW
        } else {
            PLAYER_GAME_RESULT_WIN
        }
        val result2 = if (data?.isDraw == true) {
            PLAYER_GAME_RESULT_DRAW
        } else {
            PLAYER_GAME_RESULT_LOSE
        }
        // getOrNull lets a component attach with a null player when fewer than two players are
        // present.
        itemCompList += BrainStormResultItemComp(this, result1, data?.players?.getOrNull(0), binding.vWinResult).apply { attach() }
        itemCompList += BrainStormResultItemComp(this, result2, data?.players?.getOrNull(1), binding.vLoseResult).apply { attach() }
    }

    override fun initViews() {
        super.initViews()
        binding.run {
            btnRestart.setSoundClickListener { restartGame() }
            ivHelp.setSoundClickListener {
                // Skips opening the rules page if the fragment is no longer attached to an
                // activity.
                val ctx = activity ?: return@setSoundClickListener
                Router.build(ctx, "/web/full_screen")
                    .withString("extra_url", WebUrlConfig.brainstormRuleUrl)
                    .start()
            }
            ivClose.setSoundClickListener { exitGame() }
        }
    }

    override fun loadData() {
        super.loadData()
        // 查询对战玩家关注状态
        val uidList = resultData?.players?.map { it.playerId }?.filterNot { it == AccountModule.getUid() } ?: emptyList()
        if (uidList.isEmpty()) return
        // An empty status map leaves the components unchanged.
        followViewModel?.getFollowStatusMap(uidList.toSet(), false)?.observe(viewLifecycleOwner) { map ->
            if (map.isNotEmpty()) {
                itemCompList.forEach { c ->
                    c.updateFollowState(map)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)

        // API 33 and above use the typed getParcelable overload; older versions use the untyped
        // one.
        resultData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("extra_result_data", BrainStormGameOver::class.java)
        } else {
            arguments?.getParcelable("extra_result_data")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so a recreated view does not keep components bound to the destroyed view.
        itemCompList.clear()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.0f
        }
        // Back presses and outside touches cannot close the dialog, so it closes only through
        // restart success or exit.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    companion object {

        /**
         * Result codes passed to each BrainStormResultItemComp.
         */
        const val PLAYER_GAME_RESULT_DRAW = 1   // 平局
        const val PLAYER_GAME_RESULT_WIN = 2    // 胜利
        const val PLAYER_GAME_RESULT_LOSE = 3   // 失败

    }
}
