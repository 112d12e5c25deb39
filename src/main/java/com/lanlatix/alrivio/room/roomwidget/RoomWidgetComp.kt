/*
 * Shows a room carousel that can hold a rocket progress card and a single-PK countdown card, and
 * hides the carousel when it holds neither. LiveData observers on the game and PK view models set
 * rocketInfo and pkInfo, and each observer that changes a card ends in refreshWidgets, which
 * rebuilds the shared adapter's list. load starts a 60-second loop that re-queries the PK by owner
 * uid. Each applied PK starts a one-second CountDownTimer that rewrites the remaining seconds, and
 * onDestroy cancels both the timer and the loop. The nested dynamic view attaches that adapter to
 * the banner and wires the expand and shrink toggles.
 */
package com.lanlatix.alrivio.room.roomwidget

import android.os.CountDownTimer
import android.view.View

import androidx.lifecycle.LifecycleOwner

import app.room.binding.RoomWidgetBinding

import com.lanlatix.frame.util.removeCallbacks as cancelDelayed
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo
import com.lanlatix.alrivio.module.pk.data.SinglePKStatus
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.util.isLegacyClientVersion

import kotlin.math.round

class RoomWidgetComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>,
    shrinkable: Boolean = true,
) : BaseRoomComp(lifecycleOwner) {

    override fun isImmediate(): Boolean = immediate

    private val immediate = true

    /**
     * Built on first use; refreshWidgets is the only place that touches it.
     */
    private val roomWidgetView by lazy {
        RoomWidgetDynamicView(shrinkable, lifecycleOwner, this, dynamicLayers, R.id.id_chat_room_widget_view)
    }

    /**
     * Null while the rocket is disabled; the progress observer only replaces a non-null value, so
     * progress updates alone never bring the card back.
     */
    private var rocketInfo: RoomRocketWidget? = null

    /**
     * Null means no PK card; the countdown replaces it with a fresh instance on each tick carrying
     * the new remaining seconds.
     */
    private var pkInfo: RoomSinglePKWidget? = null

    private val rocketViewModel by lazy {
        GameModule.createGameViewModel(requireActivity())
    }

    private val singlePKViewModel by lazy {
        PKModule.getPkController(viewModelStoreOwner)
    }

    private val widgetAdapter by lazy {
        RoomWidgetAdapter(arrayListOf())
    }

    /**
     * Requests rocket levels, queries the PK once, then starts the 60-second re-query loop.
     */
    override fun load() {
        rocketViewModel?.requestRocketLevels(false)
        updatePkRoomId()
        scheduleTimeout()
    }

    override fun initialize() {
        rocketViewModel?.let { vm ->
            vm.isRocketEnabled().observe(lifecycleOwner) {
                rocketInfo = if (it) {
                    // Level and progress fall back to 0 when their LiveData has no value yet.
                    RoomRocketWidget(vm.getCurrentLevel().value?.level ?: 0, vm.getRocketProgress().value ?: 0)
                } else {
                    null
                }
                refreshWidgets()
            }
            vm.getRocketProgress().observe(lifecycleOwner) { progress ->
                rocketInfo?.let {
                    rocketInfo = RoomRocketWidget(vm.getCurrentLevel().value?.level ?: 0, progress)
                    refreshWidgets()
                }
            }
        }

        singlePKViewModel?.let { vm ->
            vm.singlePkOwner.observe(lifecycleOwner) {
                applyPkInfo(it)
            }
            vm.singlePkTitle.observe(lifecycleOwner) {
                // Any title emission drops the PK card, whatever its value.
                clearPkInfo()
            }
            vm.showSinglePKEndHint.observe(lifecycleOwner) {
                // Re-applies the current owner PK; when there is none the card is cleared and the
                // PK is queried again.
                applyPkInfo(vm.singlePkOwner.value)
                if (vm.singlePkOwner.value == null) {
                    // 当前没有pk时，重新查询pk信息
                    updatePkRoomId()
                }
            }
            vm.singlePKFinishSubtitle.observe(lifecycleOwner) { pkId ->
                if (pkId == pkInfo?.singlePKInfo?.pkId) {
                    clearPkInfo()
                }
            }
            vm.singlePKFinishStatus.observe(lifecycleOwner) { pkId ->
                if (pkId == pkInfo?.singlePKInfo?.pkId) {
                    clearPkInfo()
                }
            }
            vm.singlePkOpponent.observe(lifecycleOwner) {
                // 下场pk信息
                if (!PKModule.isInPk()) {
                    // The opponent's next PK is shown only while no PK is running.
                    applyPkInfo(it.nextGaldeToInfo)
                }
            }
        }
    }

    /**
     * 刷新轮播主数据
     */
    private fun refreshWidgets() {
        val temp = mutableListOf<RoomWidgetItem>()
        // Adding rocket before PK fixes the banner page order.
        rocketInfo?.let { temp.add(it) }
        pkInfo?.let { temp.add(it) }
        widgetAdapter.updateWidgets(temp)
        if (temp.isEmpty()) roomWidgetView.hide() else roomWidgetView.show()
    }

    /**
     * 更新pk获取房间id
     */
    private fun updatePkRoomId() {
        // No query is made when the owner uid is null.
        RoomModule.getOwnerUid()?.let {
            singlePKViewModel?.getSinglePkById(it)
        }
    }

    /**
     * 清空pk的状态
     */
    private fun clearPkInfo() {
        pkInfo = null
        refreshWidgets()
    }

    /**
     * Reposts itself, so the query repeats every 60 seconds until onDestroy cancels it.
     */
    private val timeoutRunnable = Runnable {
        updatePkRoomId()
        scheduleTimeout()
    }

    /**
     * 60秒后再次查询pk信息
     */
    private fun scheduleTimeout() {
        // Removing first means repeated calls never leave two copies queued.
        cancelDelayed(timeoutRunnable)
        postDelayed(timeoutRunnable, 60000)
    }

    /**
     * pk倒计时结束，剩余时间置为0
     */
    private fun onPkTimeout() {
        // Does nothing if the PK was cleared before the countdown ended.
        pkInfo?.let {
            pkInfo = RoomSinglePKWidget(it.singlePKInfo, 0)
            refreshWidgets()
        }
    }

    private var pkCountDownTimer: CountDownTimer? = null

    /**
     * 使用当前pk展示这个区域的数据
     */
    private fun applyPkInfo(singlePKInfo: SinglePKInfo?) {
        if (singlePKInfo == null) {
            clearPkInfo()
            return
        }
        // A rejected or canceled PK is treated like no PK.
        if (singlePKInfo.pkStatus.let { it == SinglePKStatus.PKRejected.status || it == SinglePKStatus.PKCanceled.status }) {
            // 被拒绝或取消
            clearPkInfo()
            return
        }
        val p = pkInfo
        if (p == null) {
            // 首次应用的情况
            val timeDiff = singlePKInfo.endTime - System.currentTimeMillis()
            pkInfo = RoomSinglePKWidget(singlePKInfo, round(timeDiff / 1000.0).toInt())
            refreshWidgets()
        } else {
            // An existing card is updated in place and keeps its remaining seconds until the next
            // tick.
            p.singlePKInfo = singlePKInfo
            refreshWidgets()
        }
        // Stopping the old timer keeps a single countdown running; it restarts on every apply,
        // even for the same PK.
        pkCountDownTimer?.cancel()
        val remainTime = singlePKInfo.endTime - System.currentTimeMillis()
        // An endTime already in the past sets the seconds to 0 at once without starting a timer.
        if (remainTime <= 0) {
            onPkTimeout()
        } else {
            pkCountDownTimer = PkCountDownTimer(remainTime, this).apply {
                start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pkCountDownTimer?.cancel()
        cancelDelayed(timeoutRunnable)
    }

    /**
     * Ticks every 1000 ms and writes straight into the owning component's pkInfo.
     */
    private class PkCountDownTimer(
        millisInFuture: Long,
        private val roomWidgetComp: RoomWidgetComp,
    ) : CountDownTimer(millisInFuture, 1000L) {
        override fun onFinish() {
            roomWidgetComp.onPkTimeout()
        }

        /**
         * Example: 4,600 ms left rounds to 5 seconds; no card means the tick is ignored.
         */
        override fun onTick(millisUntilFinished: Long) {
            roomWidgetComp.pkInfo?.let {
                roomWidgetComp.pkInfo = RoomSinglePKWidget(
                    it.singlePKInfo,
                    round(millisUntilFinished / 1000.0).toInt(),
                )
                roomWidgetComp.refreshWidgets()
            }
        }
    }

    private class RoomWidgetDynamicView(
        private val shrinkable: Boolean,
        private val lifecycleOwner: LifecycleOwner,
        private val roomWidgetComp: RoomWidgetComp,
        layers: DynamicLayers<*, *>,
        id: Int
    ) : IDynamicView<RoomWidgetView>(layers, id) {

        /**
         * Expanded state shows banner and indicator and offers the shrink button.
         */
        private fun RoomWidgetBinding.showExpandedLayout(view: View) {
            banner.show()
            indicator.show()
            enlargeIv.hide()
            shrinkIv.show()
        }

        /**
         * Shrunk state makes banner and indicator invisible and offers the enlarge button.
         */
        private fun RoomWidgetBinding.showShrunkLayout(view: View) {
            banner.invisible()
            indicator.invisible()
            enlargeIv.show()
            shrinkIv.hide()
        }

        override fun onViewCreated(view: RoomWidgetView) {
            val bind = view.viewBinding
            bind.banner.apply {
                // Banner pages rotate every 6000 ms.
                setLoopTime(6000)
                addBannerLifecycleObserver(lifecycleOwner)
                setIndicator(bind.indicator, false)
                adapter = roomWidgetComp.widgetAdapter
            }
            if (shrinkable) {
                bind.enlargeIv.setOnClickListener {
                    bind.showExpandedLayout(it)
                }
                bind.shrinkIv.setOnClickListener {
                    bind.showShrunkLayout(it)
                }
                // Clicking programmatically sets the starting state through the same listeners:
                // legacy clients start shrunk, others expanded.
                if (isLegacyClientVersion()) bind.shrinkIv.performClick() else bind.enlargeIv.performClick()
            } else {
                // Without shrinking, both toggles are hidden and the indicator is forced visible.
                bind.indicator.show()
                bind.enlargeIv.hide()
                bind.shrinkIv.hide()
            }
        }
    }
}
