/*
 * Toggles a trophy popup placed around a given point and hides it automatically five seconds after
 * the latest showAt call. When the popup is already visible, showAt hides it. Otherwise it sizes
 * and places guideView around the point and fills in the reward for the current player count. Each
 * call cancels the pending hide and posts a new one, and onDestroy cancels it. On create the popup
 * starts hidden and getGame is requested from the view model.
 */
package com.lanlatix.alrivio.oblanex.comp

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.removeCallbacks as cancelDelayed
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.oblanex.viewmodel.OblanexViewModel
import databinding.TrophyView

class TrophyComp(
    lifecycleOwner: LifecycleOwner,
    private val guideView: View,
    private val binding: TrophyView
) : ViewComponent(lifecycleOwner) {

    private val viewModel by createViewModelLazy(OblanexViewModel::class, { requireActivity()!!.viewModelStore }, null)
    private val autoHideTask = Runnable { autoHide() }

    fun showAt(position: CocosPosition, size: CocosViewSize) {
        cancelDelayed(autoHideTask)
        if (binding.root.visibility == View.VISIBLE) {
            hide()
        } else {
            binding.root.show()
            val layoutParams = guideView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = size.width
            layoutParams.height = size.height
            // Subtracting half the size centers guideView on the point: x 300 with width 100 gives
            // a left margin of 250, and y sets the bottom margin the same way; toInt drops any
            // fraction.
            layoutParams.leftMargin = (position.x - size.width / 2).toInt()
            layoutParams.bottomMargin = (position.y - size.height / 2).toInt()
            guideView.layoutParams = layoutParams
            // 更新数量
            binding.countText.text = formatCount()
        }
        // Posted on both branches, so after a toggle-off the timer later finds the popup already
        // hidden.
        postDelayed(autoHideTask, 5000L)
    }

    private fun autoHide() {
        // Skips hiding when the owner is no longer active or has been destroyed.
        if (isActive() && !isDestroyed()) {
            hide()
        }
    }

    fun isShown(): Boolean = binding.root.visibility == View.VISIBLE

    fun formatCount(): String {
        val currentPlayerCount = viewModel.currentPlayerCount
        // Rewards are keyed by the player count as a string, so a count of 4 looks up "4"; a
        // missing key gives empty text.
        return viewModel.topRewards[currentPlayerCount.count.toString()]?.toString() ?: ""
    }

    fun hide() {
        hideRoot()
    }

    private fun hideRoot() {
        binding.root.hide()
    }

    override fun onCreate() {
        super.onCreate()
        hideRoot()
        loadTrophyData()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelDelayed(autoHideTask)
    }

    private fun loadTrophyData(){
        viewModel.getGame()
    }
}
