/*
 * Drives a two-option player-count picker: it stores the 2-player or 4-player choice in a
 * LudoViewModel taken from the host activity's viewModelStore and repaints the two option tiles to
 * match. On creation it wires the tile clicks and then repaints from whatever count the view model
 * already holds, so a choice made earlier in the same activity shows again. Clicks and the initial
 * sync both go through the same two show methods, which write the count first and then swap icons
 * and label gradients, so the stored value and the screen stay in step after each call.
 */
package com.lanlatix.alrivio.newludo.match.component

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.newludo.data.LudoPlayerCount
import com.lanlatix.alrivio.newludo.databinding.LudoPlayerCountBinding
import com.lanlatix.alrivio.newludo.viewmodel.LudoViewModel
import app.view.ResourceUtils
import sound.setSoundClickListener

class PlayerCountSelectComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: LudoPlayerCountBinding
) : ViewComponent(lifecycleOwner) {

    // Shared with the hosting activity
    private val ludoViewModel: LudoViewModel by createViewModelLazy(
        LudoViewModel::class,
        { getActivity()!!.viewModelStore },
        null
    )

    private fun bindClickListeners() {
        binding.cl2Players.setSoundClickListener { showTwoPlayerSelected() }
        binding.cl4Players.setSoundClickListener { showFourPlayerSelected() }
    }

    /**
     * Replays the stored count through the matching show method, which writes the same value back;
     * any other count value leaves the tiles as the layout drew them.
     */
    private fun syncPlayerCount() {
        when (ludoViewModel.getPlayerCount()) {
            LudoPlayerCount.PLAYER_2 -> {
                showTwoPlayerSelected()
            }

            LudoPlayerCount.PLAYER_4 -> {
                showFourPlayerSelected()
            }
        }
    }

    fun showTwoPlayerSelected() {
        ludoViewModel.setPlayerCount(LudoPlayerCount.PLAYER_2)
        binding.iv2Players.setImageResource(com.lanlatix.alrivio.newludo.R.drawable.ludo_player_count_2_selected_ic)
        // The selected label gets a gradient from white to color_FFFFF968 across stops 0 and 1,
        // while the other label gets the same color at both stops, which renders as flat
        // color_B33AD9F9.
        binding.tv2Player.setGradient(
            listOf(ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.color_FFFFF968)),
            listOf(0f, 1f),
        )
        binding.iv4Players.setImageResource(com.lanlatix.alrivio.newludo.R.drawable.ludo_player_count_4_normal_ic)
        binding.tv4Player.setGradient(
            listOf(
                ResourceUtils.getColor(R.color.color_B33AD9F9),
                ResourceUtils.getColor(R.color.color_B33AD9F9)
            ),
            listOf(0f, 1f)
        )
    }

    fun showFourPlayerSelected() {
        // Mirror image of showTwoPlayerSelected: the 4-player tile takes the selected icon and
        // gradient, and the 2-player tile drops back to normal.
        ludoViewModel.setPlayerCount(LudoPlayerCount.PLAYER_4)
        binding.iv2Players.setImageResource(com.lanlatix.alrivio.newludo.R.drawable.ludo_player_count_2_normal_ic)
        binding.tv2Player.setGradient(
            listOf(ResourceUtils.getColor(R.color.color_B33AD9F9), ResourceUtils.getColor(R.color.color_B33AD9F9)),
            listOf(0f, 1f),
        )
        binding.iv4Players.setImageResource(com.lanlatix.alrivio.newludo.R.drawable.ludo_player_count_4_selected_ic)
        binding.tv4Player.setGradient(
            listOf(
                ResourceUtils.getColor(R.color.white),
                ResourceUtils.getColor(R.color.color_FFFFF968)
            ),
            listOf(0f, 1f)
        )
    }

    override fun onCreate() {
        super.onCreate()
        bindClickListeners()
        // This is the first read of ludoViewModel, and the lazy delegate resolves the store
        // through getActivity()!!, so an owner with no activity throws here.
        syncPlayerCount()
    }
}
