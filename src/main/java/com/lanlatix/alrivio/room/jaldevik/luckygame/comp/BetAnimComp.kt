/*
 * Plays coin-flight animations for users who place bets in the Lucky Game room, and holds them
 * back while a round's result is shown. initialize() subscribes to three LiveData streams of the
 * shared LuckyGameViewModel. Each bet list runs animateBet for every uid, while luckyGameRound
 * sets resultRoundNum and luckyGameCount clears it, and that value gates the bet list. animateBet
 * takes its start point from the seat view or the online-users view and clamps its end point into
 * the target area. Animation views come from a small pool: obtainAnimView hands one out and the
 * finish listener returns it through recycleAnimView.
 */
package com.lanlatix.alrivio.room.jaldevik.luckygame.comp

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.widget.CollectPathAnimView
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.luckygame.view.RoomOnlineUsersView
import com.lanlatix.alrivio.room.jaldevik.luckygame.LuckyGameRoomSeatsTemplate
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import app.log.Logger
import room.lucky.LuckyGameViewModel
import unitconvert.UnitConverter

/**
 * Lucky Game 下注金币飞行动画组件。
 *
 * 职责：
 *  - 监听 LuckyGameViewModel 的下注用户列表，在用户麦位到聚合区之间播放金币飞行动画。
 *  - 监听结果事件，停止下注动画。
 *
 * 设计说明：
 *  - 麦位位置使用 [scrollView.getDrawingRect] + [scrollView.offsetDescendantRectToMyCoords] 做可见性裁剪。
 */
class BetAnimComp(
    lifecycleOwner: LifecycleOwner,
    private val seatsTemplate: LuckyGameRoomSeatsTemplate,
    private val animEndView: View,
    private val animContainer: FrameLayout,
    private val scrollView: NestedScrollView,
    private val onlineUsersView: RoomOnlineUsersView?
) : BaseRoomComp(lifecycleOwner) {

    /** 非 null 时表示结果已揭晓，在该局内所有下注动画都应被抑制。 */
    private var resultRoundNum: Int? = null

    /**
     * Resolved lazily from the activity's ViewModelStore, so the instance is shared with other
     * components of that activity. The !! throws if activity is null at first access, which
     * happens in initialize().
     */
    private val luckyGameRoomViewModel by createViewModelLazy(
        LuckyGameViewModel::class,
        { activity!!.viewModelStore },
        { ViewModelFactory() }
    )

    /**
     * 动画 View 对象池（Pool）：
     *  - [idleViews] 缓存已创建但当前空闲的 [CollectPathAnimView]，用于复用而非重复创建；
     *  - [activeViews] 记录当前仍在播放动画的 View，onDestroy 时一次性回收。
     */
    private val idleViews = mutableListOf<CollectPathAnimView>()
    /**
     * Idle views stay attached to animContainer; only views dropped past the pool cap of 8 are
     * removed from it.
     */
    private val activeViews = mutableSetOf<CollectPathAnimView>()

    /** Lucky Game 金币飞行动画的图标创建器。 */
    private val coinViewCreator = CoinViewCreator()

    override fun initialize() {
        super.initialize()

        luckyGameRoomViewModel.betUserList.observe(lifecycleOwner) { betUserList ->
            // 当前局已揭晓结果（与缓存的 [resultRoundNum] 一致）时忽略。
            val result = resultRoundNum
            // Example: with resultRoundNum 5, a list for round 5 is dropped and round 6 clears the
            // mark and animates. Round 4 matches neither branch, so it animates and the mark is
            // kept.
            if (result != null && betUserList.currRoundNum == result) {
                Logger.info(TAG, "onUserBetting: ignore same round, round=${betUserList.currRoundNum}")
                return@observe
            }
            // 新一轮开始，清除旧的结果标记，允许后续下注继续播放动画。
            if (resultRoundNum != null && betUserList.currRoundNum > resultRoundNum!!) {
                Logger.info(TAG, "onUserBetting: clear resultRoundNum, round=${betUserList.currRoundNum}")
                resultRoundNum = null
            }
            Logger.info(TAG, "onUserBetting: userCount=${betUserList.uids.size}")
            // Each uid gets its own flight; animateBet skips a uid when neither its seat nor the
            // online-users view gives a start point.
            betUserList.uids.forEach { uid ->
                animateBet(uid)
            }
        }

        // 结果阶段开始：记录 roundNum，在后续结果展示期间压制新增下注动画。
        luckyGameRoomViewModel.luckyGameRound.observe(lifecycleOwner) { roundNum ->
            Logger.info(TAG, "stopBetAnimations: round=$roundNum")
            resultRoundNum = roundNum
        }

        // 清除结果标记，允许后续下注动画。
        luckyGameRoomViewModel.luckyGameCount.observe(lifecycleOwner) { roundNum ->
            Logger.info(TAG, "startBetAnimations: round=$roundNum")
            resultRoundNum = null
        }
    }

    /**
     * 从池中取出或新建一个动画 View，并加入当前活跃集合。
     * 对象池上限 8 个，溢出则销毁，避免极端情况下占用过多内存。
     */
    private fun obtainAnimView(): CollectPathAnimView {
        // The oldest idle view (index 0) is reused first.
        val view = if (idleViews.isNotEmpty()) idleViews.removeAt(0) else newAnimView()
        activeViews += view
        // Pooled views are still children of animContainer, so only freshly created ones are
        // added. addView gives default FrameLayout params, which are then widened to MATCH_PARENT
        // so that the path, measured from the container's origin, lies inside the view.
        if (view.parent == null) {
            animContainer.addView(view)
            (view.layoutParams as FrameLayout.LayoutParams).apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = FrameLayout.LayoutParams.MATCH_PARENT
            }.also { view.layoutParams = it }
        }
        return view
    }

    private fun configureAnimView(view: CollectPathAnimView, startPoint: PointF, endPoint: PointF) {
        view.apply {
            // The counts and timings are the same for every bet and are set again each time a
            // pooled view is reused, together with the listener.
            setCollectCount(3)
            setMaxAnimCount(3)
            setDuration(600L)
            setOffsetDuration(80L)

            // 图标大小 25
            setCollectViewCreator(coinViewCreator, UnitConverter.scaleIntToInt(25))
            setPath(startPoint, endPoint)
            setAnimListener(object : CollectPathAnimView.CollectAnimListener {
                override fun onStart(position: Int) {
                }

                override fun onProgress(view: View, position: Int, progress: Float) {
                }

                override fun onPhase(position: Int) {
                }

                // Recycles the configured view (the function parameter, not the view argument of
                // onProgress); the other callbacks do nothing.
                override fun onFinish() {
                    recycleAnimView(view)
                }
            })
        }
    }

    private fun newAnimView(): CollectPathAnimView {
        return CollectPathAnimView(animContainer.context)
    }

    /**
     * 获取指定麦位侧边、垂直居中的点，仅当麦位在 [scrollView] 可见范围内时返回。
     * 可见性通过 [NestedScrollView.getDrawingRect] + [NestedScrollView.offsetDescendantRectToMyCoords] 裁剪。
     */
    private fun getSeatCenter(uid: Long): PointF? {
        val seatView = seatsTemplate.getSeatViewByUid(uid) ?: return null
        // Hidden or fully transparent seats yield null, so the caller falls back to the
        // online-users view.
        if (seatView.visibility != View.VISIBLE || seatView.alpha == 0f) return null

        val scrollRect = Rect().also { scrollView.getDrawingRect(it) }
        val seatRect = Rect().also { seatView.getDrawingRect(it) }
        // Maps the seat's bounds into scrollView coordinates so they can be compared with its
        // scrolled visible window; a seat scrolled fully out of view gives null.
        scrollView.offsetDescendantRectToMyCoords(seatView, seatRect)
        if (!Rect.intersects(scrollRect, seatRect)) return null

        val pos = IntArray(2).also { seatView.getLocationInWindow(it) }
        // The start point is the seat's left edge in window coordinates, or its right edge under
        // RTL, at mid-height. Example: location (40, 600) and size 80×100 give (40, 650), or (120,
        // 650) under RTL.
        val x = if (ScreenUtils.isRtl()) pos[0] + seatView.width.toFloat() else pos[0].toFloat()
        val y = pos[1] + seatView.height / 2f
        return PointF(x, y)
    }

    /** 获取聚合用户列表中心点（同样受 visibility 约束）。 */
    private fun getOnlineUsersCenter(): PointF? {
        val view = onlineUsersView
            ?.takeIf { it.visibility == View.VISIBLE }
            ?.let { ViewClickUtil.getSlotCenters(it) }
            ?: return null
        // Only the first two entries are used, as x and y.
        return PointF(view[0].toFloat(), view[1].toFloat())
    }

    /** 聚合区域边界。 */
    private data class TargetArea(val left: Float, val right: Float, val top: Float, val bottom: Float)

    private fun getTargetArea(): TargetArea? {
        if (animEndView.visibility != View.VISIBLE || animEndView.width == 0 || animEndView.height == 0) return null
        val loc = ViewClickUtil.getSlotCenters(animEndView)
        /**
         * The getSlotCenters result is treated as the view's center and widened by half the size.
         * Example: center (300, 500) and size 200×100 give left 200, right 400, top 450, bottom
         * 550.
         */
        val left = loc[0] - animEndView.width / 2f
        val top = loc[1] - animEndView.height / 2f
        return TargetArea(left, left + animEndView.width, top, top + animEndView.height)
    }

    /**
     * Clamps the start point into the area so the coin lands at the area's nearest point, then
     * subtracts the container offsets. Example: with the area above, start (50, 480) and offsets
     * (10, 80) give (200, 480) and then (190, 400).
     */
    private fun calcEndPoint(startPoint: PointF, offsets: IntArray): PointF {
        val area = getTargetArea()
        return if (area != null) {
            val x = when {
                startPoint.x < area.left -> area.left
                startPoint.x > area.right -> area.right
                else -> startPoint.x
            }
            val y = when {
                startPoint.y < area.top -> area.top
                startPoint.y > area.bottom -> area.bottom
                else -> startPoint.y
            }
            PointF(x - offsets[0], y - offsets[1])
        } else {
            // With no usable area, the end view's center in window coordinates is used instead.
            val (locX, locY) = IntArray(2).also { animEndView.getLocationInWindow(it) }
            PointF(
                locX + animEndView.width / 2f - offsets[0],
                locY + animEndView.height / 2f - offsets[1]
            )
        }
    }

    private fun animateBet(uid: Long) {
        // 优先使用麦位位置作为起始点；用户不在麦位（未落座/麦位不可见）时使用聚合用户列表。
        val startPoint = getSeatCenter(uid) ?: getOnlineUsersCenter() ?: return

        // Both points are made relative to animContainer's window location because the animation
        // view fills that container. calcEndPoint gets the raw startPoint because its clamp works
        // in window coordinates.
        val startOffsets = IntArray(2).also { animContainer.getLocationInWindow(it) }
        val offsetsStart = PointF(
            startPoint.x - startOffsets[0],
            startPoint.y - startOffsets[1]
        )

        val endPoint = calcEndPoint(startPoint, startOffsets)
        val animView = obtainAnimView()
        configureAnimView(animView, offsetsStart, endPoint)

        // 发射飞行动画，完成后由动画监听回收 View。
        animView.start()
    }

    /** 动画播放完毕，归池（上限 8 个）或销毁。 */
    private fun recycleAnimView(view: CollectPathAnimView) {
        activeViews -= view
        if (idleViews.size < 8) {
            idleViews += view
        } else {
            animContainer.removeView(view)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activeViews.clear()
        idleViews.clear()
        // removeAllViews detaches every child of animContainer, not only the animation views.
        animContainer.removeAllViews()
    }

    /** 下注动画用到的图标创建器。 */
    private class CoinViewCreator : CollectPathAnimView.ViewCreator {
        /**
         * Each call builds a new ImageView; its size is passed separately in configureAnimView.
         */
        override fun createView(context: Context): View {
            return AppCompatImageView(context).apply {
                setImageResource(R.drawable.common_coin_32_ic)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
    }

    private companion object {
        private const val TAG = "tag_room_bet_anim"
    }
}
