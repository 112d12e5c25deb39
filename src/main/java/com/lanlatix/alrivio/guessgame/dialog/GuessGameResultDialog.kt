/*
 * Shows the end-of-round result of the guess game as a full-screen dialog that cannot be
 * cancelled. onCreate reads the game-over data from the arguments. initComponents builds a title
 * component and one item component per player row from that data. loadData sets which buttons are
 * visible, then queries follow status for the other players and passes the resulting map to every
 * item component kept in itemCompList. The restart, watch, close and help buttons either route to
 * other pages or report back through dismissCallback.
 */
package com.lanlatix.alrivio.guessgame.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.guessgame.R
import com.lanlatix.alrivio.guessgame.comp.GuessGameResultItemComp
import com.lanlatix.alrivio.guessgame.comp.GuessGameResultTitleComp
import com.lanlatix.alrivio.guessgame.databinding.DialogGuessGameResultBinding
import com.lanlatix.alrivio.guessgame.viewmodel.GuessGameViewModel
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.guessgame.data.GuessAnswerGameOverData
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import app.follow.api2.FollowViewApi
import sound.setSoundClickListener
import app.toast2.Toaster
import app.webconfig.WebUrlConfig

/**
 * 猜答案游戏结束的结果弹窗。
 * 展示结果标题、玩家列表和关注状态。
 */
class GuessGameResultDialog : BaseDialogFragment(R.layout.dialog_guess_game_result) {

    private val binding: DialogGuessGameResultBinding by ViewBindingDelegates.viewBinding(this) { DialogGuessGameResultBinding.bind(it) }
    private val followViewModel: FollowViewApi? by LazyFactory.create { FollowModule.getFollowViewModel(this) }
    /**
     * Keeps the player components so that follow-status results arriving later in loadData can
     * reach them. It is cleared in onDestroyView so components tied to an old view are not
     * updated.
     */
    private val itemCompList = mutableListOf<GuessGameResultItemComp>()

    private var resultData: GuessAnswerGameOverData? = null
    /**
     * Set by the caller. If it stays null, the watch button does nothing when other players are
     * present.
     */
    var micIndex: Int? = null

    private val guessGameViewModel: GuessGameViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
        // On API 33 and later the typed getParcelable overload is used, and older versions use the
        // untyped one. If the argument is missing, resultData stays null, so the title component
        // receives null and no player rows are built.
        resultData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("extra_result_data", GuessAnswerGameOverData::class.java)
        } else {
            arguments?.getParcelable("extra_result_data")
        }
        Router.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        itemCompList.clear()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = window.attributes
        params.gravity = Gravity.CENTER
        // A zero dim amount leaves the content behind the transparent full-screen window undimmed.
        params.dimAmount = 0f
        window.attributes = params

        // With both disabled, the dialog can only be closed through its own buttons.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initViews() {
        super.initViews()
        binding.btnRestart.setSoundClickListener {
            // The caller is told to leave the game room before the create page is opened and this
            // dialog is dismissed.
            dismissCallback?.invoke("exit_game_room")

            restartGame()

            dismiss()
        }
        binding.btnWatch.setSoundClickListener {
            handleWatchBtn()
        }
        binding.ivClose.setSoundClickListener {
            // Only the callback is invoked here. Whether the dialog closes is left to the
            // dismissCallback handler.
            dismissCallback?.invoke("exit_game_room")
        }
        binding.ivHelp.setSoundClickListener {
            val context = activity ?: return@setSoundClickListener
            Router.build(context, "/web/full_screen")
                .withString("extra_url", WebUrlConfig.guessGameRuleUrl)
                .start()
        }
    }

    private fun handleWatchBtn() {
        // When no other players remain, the dialog just dismisses without leaving the seat.
        if (!guessGameViewModel.hasOtherPlayers()) {
            dismiss()
            return
        }
        // Dismisses only on Success. On Failure a toast is shown and the dialog stays open, and
        // other states are ignored.
        micIndex?.let { index ->
            guessGameViewModel.exitGameSeat(index)
                .observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Resource.Success -> {
                            dismiss()
                        }
                        is Resource.Failure -> {
                            Toaster.toastIfFailed(result)
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * 再来一局：打开创建页并自动开始匹配。
     */
    private fun restartGame() {
        val activityCtx = activity ?: return
        Router.build(activityCtx, "/guess_create")
            .withBoolean("extra_auto_start_match", true)
            .start()
    }

    override fun initComponents() {
        super.initComponents()
        val data = resultData

        //头部标题
        val titleComp = GuessGameResultTitleComp(this, data, binding.vResult)
        titleComp.attach()

        //玩家
        val rankViews = listOf(binding.vPlayer1, binding.vPlayer2, binding.vPlayer3, binding.vPlayer4)
        // Only four row views exist. With five players, index 4 gets null from getOrNull and that
        // player is skipped.
        data?.players?.forEachIndexed { index, playerData ->
            val rankView = rankViews.getOrNull(index) ?: return@forEachIndexed
            val itemComp = GuessGameResultItemComp(
                this,
                resultData?.isDraw == true,
                playerData,
                rankView
            )
            itemCompList.add(itemComp)
            itemComp.attach()
        }
    }

    override fun loadData() {
        super.loadData()

        // 根据是否有其他玩家决定按钮显示
        if (guessGameViewModel.hasOtherPlayers()) {
            binding.btnWatch.show()
            binding.btnRestart.show()
        } else {
            binding.btnWatch.show()
            binding.btnRestart.hide()
        }

        // 查询玩家关注状态
        val playerIds = resultData?.players?.map { it.playerId }?.filter { it != AccountModule.getUid() } ?: emptyList()
        followViewModel?.getFollowStatusMap(playerIds.toSet(), false)?.observe(viewLifecycleOwner) { followData ->
            if (followData.isEmpty()) return@observe
            itemCompList.forEach {
                it.bindFollowState(followData)
            }
        }
    }
}
