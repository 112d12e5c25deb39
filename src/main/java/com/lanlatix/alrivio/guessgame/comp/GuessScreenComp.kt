/*
 * Drives the guess screen's three stacked video views. A looping idle clip starts when the
 * component is created, and one-shot enter and leave clips swap in over it when the shared view
 * model emits game data. Info updates play the shrink clip, while game over, and round settlement
 * only during the ROUND_SETTLEMENT stage, play the expand clip. Player callbacks change visibility
 * through the root view's post, which runs the change on the UI thread. The component also shows
 * today's energy count.
 */
package com.lanlatix.alrivio.guessgame.comp

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.guessgame.manager.guessGameManager
import com.lanlatix.alrivio.guessgame.viewmodel.GuessGameViewModel
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import guessgame.binding.TicketViewBinding

/**
 * The view model comes from activity!!.viewModelStore, so this component must be attached to an
 * activity before that property is first read.
 */
class GuessScreenComp(
    liftCycleOwner: LifecycleOwner,
    private val binding: TicketViewBinding
) : ViewComponent(liftCycleOwner) {

    // Shared with the hosting activity
    private val viewModel by createViewModelLazy(
        GuessGameViewModel::class,
        { activity!!.viewModelStore },
        null
    )

    /**
     * Asset manager used to open every clip by file name.
     */
    private val assets by createLazy { binding.root.context.assets }

    private fun playLoopVideo() {
        // The enter and leave views play their clip once, while the loop view repeats for as long
        // as Int.MAX_VALUE loops allow.
        binding.enterAv.setLoop(1)
        binding.leaveAv.setLoop(1)
        binding.loopAv.setLoop(Int.MAX_VALUE)
        binding.loopAv.startPlay(assets, "guess_screen_normal.mp4")
    }

    /**
     * When show is true, the expand clip plays over the hidden loop view; when it is false, the
     * shrink clip plays and the loop view is hidden once that clip starts.
     */
    private fun playTransition(show: Boolean) {
        if (show) {
            binding.loopAv.hide()
            binding.enterAv.show()
            binding.enterAv.startPlay(assets, "guess_screen_expand.mp4")
            binding.enterAv.setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                }

                override fun onVideoComplete() {
                    binding.root.post {
                        binding.enterAv.hide()
                    }
                }

                override fun onVideoDestroy() {
                }

                // When config is null the threshold is 20 * 0.8 = 16, so frames 16 and later
                // reveal the loop. Each later frame posts another show call.
                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                    // Reveal the loop video once the expand animation is 80% done
                    if (frameIndex >= (config?.totalFrames ?: 20) * 0.8) {
                        binding.root.post {
                            binding.loopAv.show()
                        }
                    }
                }

                override fun onVideoStart() {
                }
            })
        } else {
            binding.leaveAv.show()
            binding.leaveAv.startPlay(assets, "guess_screen_reduce.mp4")
            binding.leaveAv.setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                }

                override fun onVideoComplete() {
                    binding.root.post {
                        binding.leaveAv.hide()
                    }
                }

                override fun onVideoDestroy() {
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                // The loop view stays visible until the shrink clip has started, so the screen is
                // not left blank between the two clips.
                override fun onVideoStart() {
                    binding.root.post {
                        binding.loopAv.hide()
                    }
                }
            })
        }
    }

    override fun onCreate() {
        super.onCreate()

        binding.root.show()

        playLoopVideo()

        viewModel.getInfoData().observe(viewLifecycleOwner) {
            playTransition(show = false)
        }

        viewModel.getSettlementRoundData().observe(viewLifecycleOwner) {
            // Settlement data from any other stage is ignored.
            if (guessGameManager.getStage() == GuessGameStage.ROUND_SETTLEMENT) {
                playTransition(show = true)
            }
        }

        viewModel.getGameOverData().observe(viewLifecycleOwner) {
            playTransition(show = true)
        }

        viewModel.getTodayEnergy().observe(viewLifecycleOwner) {
            //加载中不显示
            if (it is Resource.Success) {
                binding.ticketTv.text = it.data.energy.toString()
            } else if (it is Resource.Failure) {
                // Failure shows zero, while a loading state leaves the last shown value.
                binding.ticketTv.text = "0"
            }
        }
    }
}
