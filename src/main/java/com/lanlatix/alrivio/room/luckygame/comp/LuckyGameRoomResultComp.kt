package com.lanlatix.alrivio.room.luckygame.comp

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.getLocation
import com.lanlatix.alrivio.commonui.ext.initDynamicView
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.jaldevik.luckygame.comp.LuckyGameRoomResultView
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.LazyFactory
import room.lucky.LuckyGameViewModel

/**
 * 幸运游戏结果展示
 */
class LuckyGameRoomResultComp(
    lifecycleOwner: LifecycleOwner,
    val resultEntranceLayer: DynamicLayers<*, *>,
    val resultPanelLayer: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * The view model is fetched from the activity's viewModelStore, so it is shared at activity
     * scope; first access throws if getActivity() returns null.
     */
    private val luckyGameRoomViewModel by createViewModelLazy(LuckyGameViewModel::class, { getActivity()!!.viewModelStore }, { ViewModelFactory() })

    /**
     * Clicking the entrance view reopens the panel and passes null as the auto-dismiss interval,
     * unlike the 2000 that is passed when results arrive.
     */
    private val resultView by LazyFactory.create {
        object : IDynamicView<LuckyGameRoomResultView>(resultEntranceLayer, R.id.id_lucky_game_room_result_entrance_view) {
            override fun onViewCreated(view: LuckyGameRoomResultView) {
                super.onViewCreated(view)
                view.setOnClickListener { showPanel(null) }
            }
        }
    }

    /**
     * Clicking the panel shrinks it back into the entrance view via animateResultToPanel, which
     * then hides it.
     */
    val rankPanelView by LazyFactory.create {
        object : IDynamicView<LuckyGameTalriLixPanelView>(resultPanelLayer, R.id.id_lucky_game_room_result_panel_view) {
            override fun onViewCreated(view: LuckyGameTalriLixPanelView) {
                super.onViewCreated(view)
                view.initDynamicView()
                view.onPanelClickListener = object : LuckyGameTalriLixPanelView.OnPanelClickListener {
                    override fun onPanelClick() {
                        animateResultToPanel()
                    }
                }
            }
        }
    }

    /**
     * Highest round number passed to the panel so far, used to drop results from older rounds. It
     * is reset whenever a result is null or has no winners.
     */
    private var lastRoundNum = 0

    override fun prepare() {
        super.prepare()
        resultView.show()
    }

    override fun initialize() {
        super.initialize()
        luckyGameRoomViewModel.roundLotteryResult.observe(getLifecycleOwner()) {
            if (it != null && it.winners.isNotEmpty()) {
                // The panel is shown for any result with winners, even a stale one, which then
                // only clears its list.
                showPanel(2000)
                rankPanelView.withView { v ->
                    // Only show results that are not older than the last shown round
                    v.updateRankList(
                        if (it.roundNum >= lastRoundNum) {
                            lastRoundNum = it.roundNum
                            it
                        } else {
                            null
                        }
                    )
                }
            } else {
                rankPanelView.withView { v ->
                    lastRoundNum = it?.roundNum ?: 0
                    v.updateRankList(null)
                }
            }
        }
    }

    private fun animateResultToPanel() {
        // If the entrance is hidden or another animation is running, the panel hides at once and
        // the flag is re-armed.
        if (!resultView.isVisible() || !canAnimate) {
            rankPanelView.hide()
            canAnimate = true
            return
        }
        val panelView = rankPanelView.getView()
        val entranceView = resultView.getView()
        if (panelView == null || entranceView == null) {
            rankPanelView.hide()
            canAnimate = true
            return
        }
        canAnimate = false
        // For example, an entrance 100 px wide and a panel 400 px wide give a scale of 0.25. The
        // coerceAtLeast keeps a zero-width panel from giving an infinite scale.
        val scale = entranceView.width * 1.0f / panelView.width.coerceAtLeast(1)
        val fromLocation = panelView.getLocation()
        val toLocation = entranceView.getLocation()
        // The offsets are the difference between the two on-screen locations from getLocation,
        // which moves the panel over the entrance.
        panelView.animate().scaleX(scale).scaleY(scale).translationX((toLocation[0] - fromLocation[0]).toFloat())
            .translationY((toLocation[1] - fromLocation[1]).toFloat()).setDuration(800)
            .withEndAction {
                rankPanelView.hide()
                canAnimate = true
            }.start()
    }

    private fun showPanel(interval: Long?) {
        rankPanelView.show()
        rankPanelView.withView {
            it.setAutoDismiss(interval)
            // These reset the scale and translation left by animateResultToPanel, so a reopened
            // panel shows at full size in place.
            it.scaleX = 1.0f
            it.scaleY = 1.0f
            it.translationX = 0.0f
            it.translationY = 0.0f
        }
    }

    companion object {
        /**
         * The flag lives in the companion object, so all instances of this comp share it.
         */
        private var canAnimate = true
    }
}
