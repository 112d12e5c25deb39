/*
 * Shows a ludo game's result as a full-width dialog that cannot be cancelled. resultData drives
 * the whole dialog. Its plays fill the player list in loadData. Whether the game is over, and
 * whether the self user created it, decide which buttons are wired in initViews. Whether the self
 * user's entry is a win picks the sound, the layout ratio and the looping video. Button actions go
 * through the activity-scoped LudoViewModel.
 */
package com.lanlatix.alrivio.ludo.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ludo.result.GameResultAdapter
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.game.ChatRoomGameButton
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.ludo.R
import ludo.ui.binding.GameResultListBinding as DialogGameResultBinding
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModel
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModelFactory
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.module.ludo.data.LudoSound
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import com.tencent.qgame.animplayer.util.ScaleType
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyValue

class GameResultDialog : BaseDialogFragment(R.layout.dialog_game_result) {

    /**
     * Filled from the arguments by the router binder. Null is handled as a finished game with an
     * empty list and a loss.
     */
    var resultData: GameResultDialogData? = null

    private val binding by viewBinding(DialogGameResultBinding::bind)

    private val ludoViewModel by activityViewModels<LudoViewModel> { LudoViewModelFactory() }

    private val adapter by lazyValue {
        MultiTypeListAdapter<GamePlayerResult>()
    }

    override fun initViews() {
        super.initViews()
        binding.rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Each player row's callback passes its item to getGamePlayersInfo on the view model.
        adapter.register(GamePlayerResult::class.java, GameResultAdapter {
            ludoViewModel.getGamePlayersInfo(it)
        })
        binding.rv.adapter = adapter
        // Null data counts as over: null != false is true, so only an explicit false shows the
        // in-progress buttons.
        if (resultData?.isOver() != false) {
            // 游戏结束
            if (isAmCreator()) {
                showCreatorGameOver()
            } else {
                showPlayerGameOver()
            }
        } else {
            // 游戏中，结果中间结果
            showUnGameOver()
        }
        binding.resultAv.setScaleType(ScaleType.FIT_CENTER)
        // Int.MAX_VALUE keeps the result animation repeating.
        binding.resultAv.setLoop(Int.MAX_VALUE)
        if (isWin()) {
            // 赢
            val set = ConstraintSet()
            set.clone(binding.root)
            // The "H," prefix makes ConstraintLayout derive the animation view's height from its
            // width. A loss uses a different ratio.
            set.setDimensionRatio(R.id.result_av, "H,750:592")
            set.applyTo(binding.root)
            soundManager().playSoundByName(SoundScene.RoomGame, LudoSound.WIN.soundName)
            context?.let { ctx ->
                postDelayed({
                    if (isAlive()) {
                        binding.resultAv.startPlay(ctx.assets, "game_result_win.mp4")
                    }
                }, 200)
            }
        } else {
            // 输
            binding.contentCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // A loss pushes the content down by 192 dp, converted to pixels.
                topMargin = ScreenUtils.dp2px(192f)
            }
            val set = ConstraintSet()
            set.clone(binding.root)
            set.setDimensionRatio(R.id.result_av, "H,750:704")
            set.applyTo(binding.root)
            soundManager().playSoundByName(SoundScene.RoomGame, LudoSound.LOST.soundName)
            context?.let { ctx ->
                postDelayed({
                    if (isAlive()) {
                        binding.resultAv.startPlay(ctx.assets, "game_result_lost.mp4")
                    }
                }, 200)
            }
        }
    }

    override fun loadData() {
        // A null resultData or null plays shows an empty list.
        super.loadData()
        // 加载数据
        adapter.setItems(resultData?.plays ?: emptyList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        // 背景黑70%透明度
        attributes.dimAmount = 0.7f
        window.attributes = attributes
        // With both turned off, back presses and outside taps cannot close the dialog. Only the
        // button handlers call dismiss.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    // 房主显示再来一局
    private fun showCreatorGameOver() {
        binding.endButton.gone()
        binding.startButton.setText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_restart))
        binding.startButton.buttonSize = ChatRoomGameButton.GameButtonSize.Large
        binding.startButton.setOnClickListener {
           // Each click adds an observer of the action result. Success closes the dialog, and
           // failure shows a toast and leaves it open.
           ludoViewModel.getActionResult().observe(viewLifecycleOwner) { result ->
               when (result) {
                   is Resource.Success<*> -> dismiss()
                   is Resource.Failure -> {
                       Toaster.toastIfFailed(result)
                   }
               }
           }
        }
    }

    // 玩家显示 待房主开始
    private fun showPlayerGameOver() {
        // Non-creators cannot restart. They can only leave, which pauses the view model and closes
        // the dialog.
        binding.startButton.isEnabled = false
        binding.endButton.setOnClickListener {
            ludoViewModel.pause()
            dismiss()
        }
    }

    // 显示不开始不结束
    private fun showUnGameOver() {
        // Mid-game, start only closes the dialog, while end also pauses the view model.
        binding.startButton.setOnClickListener { dismiss() }
        binding.endButton.setOnClickListener {
            ludoViewModel.pause()
            dismiss()
        }
    }

    private fun isAmCreator(): Boolean {
        // The self user counts as creator when their user ID equals the value from getGameId.
        return ProfileModule.instance.getSelfUserId() == ludoViewModel.getGameId()
    }

    private fun isWin(): Boolean {
        // False when resultData or plays is null, when no entry has the self user's ID, or when
        // that entry's isWin is not true.
        return resultData?.plays?.find {
            it.id == ProfileModule.instance.getSelfUserId()
        }?.isWin == true
    }

}
