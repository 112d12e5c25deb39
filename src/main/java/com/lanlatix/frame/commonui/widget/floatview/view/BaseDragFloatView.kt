package com.lanlatix.frame.commonui.widget.floatview.view

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.graphics.PixelFormat
import android.graphics.Point
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import app.item.SelectableItem
import app.log.Logger
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import kotlin.math.abs
import kotlin.math.max

/**
 * Float view that follows the finger inside its own window. If the finger moved past touchSlop
 * before release, it snaps to an edge.
 */
abstract class BaseDragFloatView protected constructor(baseFloatData: SelectableItem) : BaseFloatView(baseFloatData) {

    /**
     * Exclusive upper bounds for window x and y. While either is 0, moveBy never moves the window
     * along that axis.
     */
    var maxX = 0
    var maxY = 0
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop


    private val maxTouchPoint = Point() // 移动过程中记录的最大点位
    private val lastPoint = Point() // 最近一次手指的点的位置
    private val downPoint = Point() // 手指按下去的位置
    private val currentPoint = Point()  // 手指移动到的位置


    var toLeftAnim: ValueAnimator? = null
    var toRightAnim: ValueAnimator? = null


    abstract fun getLayoutParamWidth(): Int
    abstract fun getLayoutParamHeight(): Int

    /** The window's first x: flush with the left or right edge, as [getFixedLocation] says. */
    open fun getLayoutParamX(): Int = if (getFixedLocation() == LEFT) 0 else DensityUtils.screenWidth() - getLayoutParamWidth()

    /** The window's first y: the top, or the bottom edge unless the location is TOP. */
    open fun getLayoutParamY(): Int = if (getFixedLocation() != TOP) DensityUtils.screenHeight() - getLayoutParamHeight() else 0

    /** Whether a drag that ends away from where it began moves the view to the nearest edge. */
    open fun shouldSnapToEdge(): Boolean = true

    /** Children that get a tap themselves: this view takes every touch, and a tap inside one of them clicks it. */
    open fun getClickableViews(): List<View>? = null

    /** Sets up the content once the view is created ([create]). */
    open fun onCreate() {}

    /** Releases what [onCreate] set up, when the view is destroyed ([destroy]). */
    open fun onDestroy() {}

    override fun create() {
        super.create()
        onCreate()
    }

    override fun destroy() {
        onDestroy()
        super.destroy()
        toLeftAnim?.cancel()
        toLeftAnim = null
        toRightAnim?.cancel()
        toRightAnim = null
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams{
        val params = WindowManager.LayoutParams()
        params.width = getLayoutParamWidth()
        params.height = getLayoutParamHeight()
        params.format = PixelFormat.TRANSLUCENT
        params.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        params.gravity = Gravity.TOP or Gravity.START
        params.x = getLayoutParamX()
        params.y = getLayoutParamY()

        return params
    }

    /**
     * 根据视图中点是否过了屏幕中线，确定靠左还是靠右
     *
     * @return
     */
    open fun getFixedLocation(): Int {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val isStart =  if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            location[0] + getLayoutParamWidth() / 2 <= DensityUtils.screenWidth() / 2
        } else {
            location[0] + getLayoutParamWidth() / 2 <= DensityUtils.screenWidth() / 2
        }
        // A midpoint at or before the screen centre counts as LEFT. For example, 300 + 200/2 = 400
        // <= 540 on a 1080 px screen.
        return if (isStart) LEFT else RIGHT
    }

    fun snapToBottom() {
        // Moves one pixel per step, and each step calls updateViewLayout. The step count comes
        // from the last touch point, not the window position. Steps rejected by the bounds in
        // moveBy still use up a loop pass.
        var i = DensityUtils.screenHeight() - lastPoint!!.y
        while (i > 0) {
            moveBy(0, 1)
            i--
        }
    }

    fun snapToLeft() {
        var i = lastPoint!!.x
        while (i > 0) {
            moveBy(-1, 0)
            i--
        }
    }

    fun snapToEdge() {
        val fixedLocation: Int = getFixedLocation()
        // Locations are bit flags, so a value like LEFT or TOP snaps on both axes.
        if (fixedLocation and LEFT != 0) {
            snapToLeft()
        } else if (fixedLocation and RIGHT != 0) {
            snapToRight()
        }

        if (fixedLocation and TOP != 0) {
            snapToTop()
        } else if (fixedLocation and BOTTOM != 0) {
            snapToBottom()
        }
    }

    fun snapToRight() {
        var i: Int = DensityUtils.screenWidth() - lastPoint!!.x
        while (i > 0) {
            moveBy(1, 0)
            i--
        }
    }

    fun snapToTop() {
        var i = lastPoint!!.y
        while (i > 0) {
            moveBy(0, -1)
            i--
        }
    }

    /**
     * Takes every touch away from the children but those that start on a getClickableViews view. A tap
     * is reported through this view's performClick.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val hit = android.graphics.Rect()
        return getClickableViews().orEmpty().none {
            it.getGlobalVisibleRect(hit) && isUnder(it, ev.rawX.toInt(), ev.rawY.toInt())
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            View.getDefaultSize(
                0, widthMeasureSpec
            ), View.getDefaultSize(0, heightMeasureSpec)
        )
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downPoint.x = event.rawX.toInt()
                downPoint.y = event.rawY.toInt()
                // 每次按下都刷新
                lastPoint.x = downPoint.x
                lastPoint.y = downPoint.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves the window by the raw screen delta since the previous event, so the view
                // stays under the finger while its window moves.
                currentPoint.x = event.rawX.toInt()
                currentPoint.y = event.rawY.toInt()
                // 移动View到移动后的位置
                moveBy(currentPoint.x - lastPoint.x, currentPoint.y - lastPoint.y)
                // 根据Move事件记录最大的移动后的点的位置
                maxTouchPoint.x = max(lastPoint.x, currentPoint.x)
                maxTouchPoint.y = max(lastPoint.y, currentPoint.y)
                // 记录更新手指最心移动到的点位
                lastPoint.x = currentPoint.x
                lastPoint.y = currentPoint.y
            }
            // touchSlop is the system touch slop, so only a move past it counts as
            // a drag. A drag snaps to an edge (when shouldSnapToEdge) and skips the click.
            MotionEvent.ACTION_UP -> {
                //执行点击事件，如果滑动距离太大，自动移动...
                if (abs(maxTouchPoint.x - downPoint.x) > touchSlop || abs(
                        maxTouchPoint.y - downPoint.y
                    ) > touchSlop
                ) {
                    if (lastPoint.x != downPoint.x || lastPoint.y != downPoint.y) {
                        // 说明发生了移动操作
                        // 如果移动停留位置route不等于按下抬起的位置,执行移动
                        if (shouldSnapToEdge()) snapToEdge()
                        return true
                    }
                }
                val tapped = getClickableViews()?.firstOrNull { isUnder(it, event.rawX.toInt(), event.rawY.toInt()) }
                if (tapped != null) tapped.performClick() else performClick()
            }
            else -> {
                Logger.d("BaseDragFloatView", "onTouchEvent: else")
            }
        }
        // Always consumes the event so the rest of the gesture keeps coming here.
        return true
    }

    private fun isUnder(view: View, rawX: Int, rawY: Int): Boolean {
        if (!view.isShown) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return rawX in location[0] until location[0] + view.width && rawY in location[1] until location[1] + view.height
    }

    /**
     * 完成move事件，移动位置
     *
     * @param dx 移动的x像素
     * @param dy 移动的y像素
     */
    private fun moveBy(dx: Int, dy: Int) {
        val newX = windowParams().x + dx
        val newY = windowParams().y + dy
        //边境判断
        val t = DensityUtils.dpToPx(10.0f)
        // x may not go below 10 dp and y may not go below 0. A step outside either range is
        // dropped for that axis only.
        if (t <= newX && maxX > newX) {
            windowParams().x = newX
        }
        if (0 <= newY && maxY > newY) {
            windowParams().y = newY
        }
        // Without a windowManager, the params change but the window is not updated.
        windowManager?.updateViewLayout(this, windowParams())
    }

    /**
     * Single bits, so the values can be combined and tested with "and".
     */
    companion object {
        // 向左靠边
        const val LEFT = 1
        // 向右靠边
        const val RIGHT = 2
        // 向顶部靠边
        const val TOP = 4
        // 向底部靠边
        const val BOTTOM = 8
    }
}
