/*
 * The wheel's only position state is offset, in px. A drag changes it directly, while a fling or
 * the snap on release drives an OverScroller, and computeScroll copies the scroller's position
 * back into offset each frame. After each change updateIndex rounds offset to the nearest row and
 * fires the listener if the row differs. onDraw draws the rows around offset through drawItem,
 * which subclasses override to change how a row looks. Width follows the widest entry, and height
 * is five rows plus padding.
 */
package com.lanlatix.alrivio.commonui.widget.wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A vertical picker wheel of text entries: drag or fling it, it settles on the nearest entry, which
 * is the current index (drawn in the middle row). [setOnWheelChangedListener] hears (wheel, old, new)
 * each time the current index changes, by the user or by [setCurrentIndex].
 */
open class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    fun interface OnWheelChangedListener {
        fun onChanged(wheel: WheelView, oldIndex: Int, newIndex: Int)
    }

    private val density = resources.displayMetrics.density
    /**
     * The row height in px, 40 dp rounded. It also sets the step between entries' offsets.
     */
    protected val itemHeight = (40 * density).roundToInt()
    /**
     * Sets the measured height and how many rows around the middle onDraw covers.
     */
    protected val visibleItems = 5
    protected val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 18 * resources.displayMetrics.scaledDensity
    }
    protected var entries: List<CharSequence> = emptyList()
        private set
    /**
     * Kept in step with offset by updateIndex. The listener hears only real changes.
     */
    private var currentIndex = 0
    /** How far the wheel is turned, in px: entry i is in the middle row at offset i * itemHeight. */
    private var offset = 0f
    private val scroller = OverScroller(context)
    private var listener: OnWheelChangedListener? = null

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // A touch stops any running fling or snap, so the wheel is grabbed where it is.
            // Returning true lets the detector see the rest of the gesture.
            scroller.forceFinished(true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceY is positive when the finger moves up, which turns the wheel towards higher
            // indices. The result is clamped to the first and last entry.
            offset = (offset + distanceY).coerceIn(0f, maxOffset())
            invalidate()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // The velocity is negated because an upward fling (negative velocityY) must raise
            // offset. The fling is bounded to 0..maxOffset.
            scroller.fling(0, offset.roundToInt(), 0, -velocityY.roundToInt(), 0, 0, 0, maxOffset().roundToInt())
            // Land on an entry: the fling's end is moved to the nearest row.
            scroller.setFinalY(snap(scroller.finalY.toFloat()))
            postInvalidateOnAnimation()
            return true
        }
    })

    fun setEntries(entries: List<CharSequence>) {
        this.entries = entries.toList()
        // Keeps the old index when it still fits, so index 7 becomes 3 with four new entries. With
        // an empty list, setCurrentIndex returns at once and offset stays as it was.
        setCurrentIndex(currentIndex.coerceIn(0, (entries.size - 1).coerceAtLeast(0)))
        // Needed because the measured width depends on the widest entry.
        requestLayout()
        invalidate()
    }

    fun getCurrentIndex(): Int = currentIndex

    fun setCurrentIndex(index: Int) {
        if (entries.isEmpty()) return
        scroller.forceFinished(true)
        // Jumps without animation. Index 2 with itemHeight 110 gives offset 220, and an
        // out-of-range index is clamped first.
        offset = (index.coerceIn(0, entries.size - 1) * itemHeight).toFloat()
        // The listener fires here too, so programmatic changes are reported like user ones.
        updateIndex()
        invalidate()
    }

    fun setOnWheelChangedListener(listener: OnWheelChangedListener?) {
        this.listener = listener
    }

    /**
     * The offset of the last entry. It is 0 for an empty or one-entry list.
     */
    private fun maxOffset() = ((entries.size - 1).coerceAtLeast(0) * itemHeight).toFloat()

    /**
     * Rounds to the nearest row and clamps. With itemHeight 110, a value of 170 is 1.55 rows,
     * which rounds to 2, giving 220.
     */
    private fun snap(value: Float) = ((value / itemHeight).roundToInt() * itemHeight).coerceIn(0, maxOffset().roundToInt())

    private fun updateIndex() {
        // The index switches halfway between rows. With itemHeight 110, offset 54 gives 0 and
        // offset 56 gives 1.
        val index = (offset / itemHeight).roundToInt().coerceIn(0, (entries.size - 1).coerceAtLeast(0))
        if (index != currentIndex) {
            val old = currentIndex
            currentIndex = index
            listener?.onChanged(this, old, index)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestures.onTouchEvent(event)
        // The gesture detector runs first, so a fling started on this ACTION_UP leaves the
        // scroller running and already snapped. Only a plain release reaches this branch, which
        // animates from the current offset to the nearest row.
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && scroller.isFinished) {
            scroller.startScroll(0, offset.roundToInt(), 0, snap(offset) - offset.roundToInt())
            postInvalidateOnAnimation()
        }
        // Runs on every touch event, so the listener fires while dragging and not only when the
        // wheel settles.
        updateIndex()
        return handled || super.onTouchEvent(event)
    }

    override fun computeScroll() {
        // Advances the fling or snap one frame and keeps requesting frames until the scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            offset = scroller.currY.toFloat()
            updateIndex()
            postInvalidateOnAnimation()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The widest entry's text plus horizontal padding. With no entries the text width is 0.
        val width = (entries.maxOfOrNull { textPaint.measureText(it, 0, it.length) } ?: 0f).roundToInt() + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(itemHeight * visibleItems + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        // One extra row beyond the visible half is drawn on each side, so rows sliding in at the
        // edges appear. With itemHeight 110 and offset 330 (row 3), first = 3 - 2 - 1 = 0.
        val first = ((offset / itemHeight).toInt() - visibleItems / 2 - 1).coerceAtLeast(0)
        // With no entries last is -1, so the loop draws nothing.
        val last = ((offset / itemHeight).toInt() + visibleItems / 2 + 1).coerceAtMost(entries.size - 1)
        for (i in first..last) {
            // The row's distance from the middle in px, positive below it. Dividing by itemHeight
            // gives it in rows.
            val distance = i * itemHeight - offset
            drawItem(canvas, entries[i], centerY + distance, distance / itemHeight)
        }
    }

    /** Draws [text] centred at [y]; [rows] is its distance from the middle row, in rows (negative above). */
    protected open fun drawItem(canvas: Canvas, text: CharSequence, y: Float, rows: Float) {
        // The row within half a row of the middle gets the selected colour.
        textPaint.color = if (abs(rows) < 0.5f) SELECTED_COLOR else NORMAL_COLOR
        // Shifts the baseline by half of (ascent + descent), so the text's vertical centre sits at
        // y.
        val baseline = y - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, 0, text.length, width / 2f, baseline, textPaint)
    }

    private companion object {
        val SELECTED_COLOR = Color.parseColor("#FF222226")
        val NORMAL_COLOR = Color.parseColor("#FF9E9EA6")
    }
}
