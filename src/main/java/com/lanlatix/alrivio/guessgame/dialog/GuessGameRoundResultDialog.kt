/*
 * Shows a centered list of per-round guess results that closes itself about three seconds after
 * its views are set up. The list comes from guessAnswersRoundData, which the paired binder reads
 * from the "extra_result_data" argument. initViews wires the adapter and starts the timer.
 * loadData submits the list and picks a round image from the first item's round.
 */
package com.lanlatix.alrivio.guessgame.dialog

import app.guessgame.ui.GuessGameRoundAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.guessgame.R
import com.lanlatix.alrivio.module.guessgame.data.GuessGameRoundResultData
import databinding.DialogGuessGameRoundResultBinding
import decoration.SpacingItemDecoration
import com.lanlatix.frame.base.createLazy as lazyDelegate

class GuessGameRoundResultDialog : BaseDialogFragment(R.layout.dialog_guess_game_round_result) {

    override val canceledOnTouchOutside: Boolean = false

    private val binding by viewBinding { DialogGuessGameRoundResultBinding.bind(it) }
    var guessAnswersRoundData: ArrayList<GuessGameRoundResultData>? = null

    /**
     * Wall-clock deadline in milliseconds, set by autoDismissDialog. It stays zero until then.
     */
    private var autoDismissEndTs: Long = 0L

    private val listAdapter by lazyDelegate {
        MultiTypeListAdapter<GuessGameRoundResultData>()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills router-bound fields such as guessAnswersRoundData from the fragment arguments.
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置进入和退出动画
        window.setWindowAnimations(com.lanlatix.alrivio.R.style.CommonDialogAnim)
        // The attributes are read, edited and written back so that the gravity and dim changes
        // take effect.
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        // Dims the content behind the dialog to 70 percent.
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(GuessGameRoundResultData::class.java, GuessGameRoundAdapter())
        binding.resultList.also {
            it.adapter = listAdapter
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
        }
        binding.resultList.addItemDecoration(SpacingItemDecoration(5.5f, 0f, 0f))
        autoDismissDialog()
    }

    // 自动关闭弹窗
    private val autoDismissUpdateRunnable: () -> Unit = {
        // 自动消失
        if (autoDismissEndTs - System.currentTimeMillis() <= 0) {
            dismiss()
        }
    }

    private fun autoDismissDialog() {
        autoDismissEndTs = System.currentTimeMillis() + 3000L//计时总时间
        // Posts four checks at 0, 1000, 2000 and 3000 ms after the deadline is set. The last one,
        // at about the 3000 ms mark, is the one expected to find the deadline reached.
        repeat(4) {//每隔1秒检查一次
            binding.root.postDelayed({ autoDismissUpdateRunnable() }, it * 1000L)
        }
    }

    override fun loadData() {
        super.loadData()
        // Null data submits an empty list, so the adapter still receives a list.
        listAdapter.submitList(guessAnswersRoundData ?: emptyList())
        guessAnswersRoundData?.let {
            // Only rounds 1 to 3 change the image. An empty list or any other round leaves the
            // layout's image as it is.
            when (it.firstOrNull()?.round) {
                1 -> {
                    binding.roundImage.setImageResource(R.drawable.guess_game_round1_ic)
                }
                2 -> {
                    binding.roundImage.setImageResource(R.drawable.guess_game_round2_ic)
                }
                3 -> {
                    binding.roundImage.setImageResource(R.drawable.guess_game_round3_ic)
                }
            }
        }
    }
}
