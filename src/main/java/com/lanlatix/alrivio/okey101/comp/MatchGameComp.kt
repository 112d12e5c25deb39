/*
 * Game component whose creation runs prepareGame and then loadGameState, which asks the Okey101
 * game page view model for the game; that view model sits behind a Lazy and is reached through
 * getViewModel.
 */
package com.lanlatix.alrivio.okey101.comp

import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.okey101.viewmodel.Okey101GamePageViewModel

class MatchGameComp  protected constructor() : ViewComponent(null) {

    override fun onCreate() {
        super.onCreate()
        prepareGame()
        loadGameState()
    }

    /**
     * getViewModel reads value from this Lazy on every call, so the view model is resolved on
     * first use rather than at construction.
     */
    private lateinit var viewModel: Lazy<Okey101GamePageViewModel>

    private fun getViewModel(): Okey101GamePageViewModel {
        return viewModel.value
    }

    private fun prepareGame() {
        throw NullPointerException()
    }

    private fun loadGameState() {
        getViewModel().getGame()
    }

    fun showResult() {
        throw NullPointerException()
    }

    fun isReady(): Boolean {
        throw NullPointerException()
    }

    fun updateLayout(position: CocosPosition, size: CocosViewSize) {
        throw NullPointerException()
    }
}
