/*
 * Builds and shows a PopupWindow beside an anchor view. Chained setters only record options on the
 * builder. show first dismisses any window the builder still holds. It then lays out a bubble,
 * with an optional triangle arrow, in a vertical column, and measures that column against the
 * anchor's root view. From the measured size it works out the offsets for position and alignment
 * and opens the popup as a drop-down. The window's dismiss listener removes the dim layer and
 * clears the window before the caller's listener runs.
 */
package popup

import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.PopupWindow

/**
 * Builds a [PopupWindow] next to an anchor view from chained options: content, bubble colour and
 * corners, dim behind it, offsets, an optional arrow pointing at the anchor. Position 3 opens it
 * above the anchor, any other value below; alignment 0 lines its start up with the anchor's, 1
 * centres it on the anchor, 2 lines up the ends.
 */
class PopupBuilder2 private constructor(
    private val context: Context,
    private val width: Int,
    private val height: Int
) {
    private var contentView: View? = null
    private var backgroundColor = Color.WHITE
    private var borderColor = Color.TRANSPARENT
    private var cornerRadius = 0
    private var padding = 0
    private var elevation = 0
    private var dimEnabled = false
    private var dimColor = 0x99000000.toInt()
    private var offsetX = 0
    private var offsetY = 0
    private var position = 0
    private var alignment = 0
    private var outsideTouchable = true
    private var focusable = false
    private var animationStyle = -1
    private var showArrow = false
    private var arrowWidth = 0
    private var arrowHeight = 0
    /**
     * Negative means unset: arrowView then adds no margin, and show works one out from the anchor
     * instead.
     */
    private var arrowOffset = -1
    private var arrowColor: Int? = null
    private var onDismissListener: (() -> Unit)? = null
    /**
     * The window now shown, cleared by its dismiss listener; dimView is the layer addDim put over
     * the anchor's root view.
     */
    private var window: PopupWindow? = null
    private var dimView: View? = null

    fun setContentView(view: View?) = apply { contentView = view }
    fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
    fun setBorderColor(color: Int) = apply { borderColor = color }
    fun setCornerRadius(radius: Int) = apply { cornerRadius = radius }
    fun setPadding(px: Int) = apply { padding = px }
    fun setElevation(px: Int) = apply { elevation = px }
    fun setDimEnabled(enabled: Boolean) = apply { dimEnabled = enabled }
    fun setDimColor(color: Int) = apply { dimColor = color; dimEnabled = true }
    fun setOffsetX(px: Int) = apply { offsetX = px }
    fun setOffsetY(px: Int) = apply { offsetY = px }
    fun setPosition(value: Int) = apply { position = value }
    fun setAlignment(value: Int) = apply { alignment = value }
    fun setOutsideTouchable(enabled: Boolean) = apply { outsideTouchable = enabled }
    fun setFocusable(enabled: Boolean) = apply { focusable = enabled }
    /** 0 opens and closes without animation; any other value keeps the platform's. */
    fun setAnimationStyle(style: Int) = apply { animationStyle = if (style == 0) 0 else -1 }
    fun setShowArrow(show: Boolean) = apply { showArrow = show }
    fun setArrowSize(width: Int, height: Int) = apply { arrowWidth = width; arrowHeight = height }
    /** The arrow's start from the bubble's start; unset, it points at the anchor's centre. */
    fun setArrowOffset(px: Int) = apply { arrowOffset = px }
    fun setArrowColor(color: Int) = apply { arrowColor = color }
    fun setOnDismissListener(listener: () -> Unit) = apply { onDismissListener = listener }

    fun show(anchor: View): PopupBuilder2 {
        dismiss()
        val above = position == 3
        val bubble = FrameLayout(context).apply {
            background = GradientDrawable().apply {
                setColor(backgroundColor)
                cornerRadius = this@PopupBuilder2.cornerRadius.toFloat()
                // A 1-pixel stroke, drawn only for a border colour that is not transparent.
                if (borderColor != Color.TRANSPARENT) setStroke(1, borderColor)
            }
            setPadding(padding, padding, padding, padding)
            elevation = this@PopupBuilder2.elevation.toFloat()
            clipToOutline = cornerRadius > 0
            contentView?.let { content ->
                (content.parent as? ViewGroup)?.removeView(content)
                addView(content)
            }
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The arrow is left out unless both of its sizes are positive, so setShowArrow alone
            // adds no arrow.
            if (showArrow && arrowWidth > 0 && arrowHeight > 0) {
                val arrow = arrowView(above)
                // Above the anchor the arrow sits under the bubble and points down; below the
                // anchor it sits on top and points up.
                if (above) { addView(bubble); addView(arrow) } else { addView(arrow); addView(bubble) }
            } else {
                addView(bubble)
            }
        }
        // The offsets below need the popup's size before it is shown, so the column is measured
        // here by hand.
        root.measure(
            measureSpec(width, anchor.rootView.width),
            measureSpec(height, anchor.rootView.height)
        )
        val popupWidth = root.measuredWidth
        val popupHeight = root.measuredHeight
        // For an anchor 200 wide and a popup 120 wide, centring gives 40 and end alignment gives
        // 80, before offsetX is added; a popup wider than the anchor gets a negative x.
        val x = offsetX + when (alignment) {
            1 -> (anchor.width - popupWidth) / 2
            2 -> anchor.width - popupWidth
            else -> 0
        }
        // With no fixed offset, the arrow's middle goes over the anchor's centre, kept inside the
        // bubble: anchor 200, x 40 and arrow 20 give 100 - 40 - 10 = 50, clamped to 0..popupWidth
        // - 20.
        if (showArrow && arrowOffset < 0 && root.childCount > 1) {
            val arrow = root.getChildAt(if (above) 1 else 0)
            (arrow.layoutParams as LinearLayout.LayoutParams).marginStart =
                (anchor.width / 2 - x - arrowWidth / 2).coerceIn(0, (popupWidth - arrowWidth).coerceAtLeast(0))
        }
        // showAsDropDown counts y from the anchor's bottom, so moving up by the anchor's and the
        // popup's heights puts the popup's bottom on the anchor's top. A positive offsetY then
        // raises it further; below the anchor it lowers it.
        val y = if (above) -(anchor.height + popupHeight + offsetY) else offsetY
        window = PopupWindow(root, width, height, focusable).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = outsideTouchable
            if (!outsideTouchable) setTouchInterceptor { _, _ -> false }
            animationStyle = this@PopupBuilder2.animationStyle
            // This runs however the window closes, so the dim layer and the window are cleared
            // before the caller's listener runs.
            setOnDismissListener {
                removeDim()
                window = null
                onDismissListener?.invoke()
            }
        }
        if (dimEnabled) addDim(anchor)
        window?.showAsDropDown(anchor, x, y, Gravity.TOP or Gravity.START)
        return this
    }

    fun dismiss() {
        window?.dismiss()
    }

    private fun arrowView(above: Boolean): View {
        // A closed triangle in an arrowWidth by arrowHeight box: above, the base runs along the
        // top with the tip at the bottom centre; below, the other way round.
        val path = Path().apply {
            if (above) {
                moveTo(0f, 0f); lineTo(arrowWidth.toFloat(), 0f); lineTo(arrowWidth / 2f, arrowHeight.toFloat())
            } else {
                moveTo(0f, arrowHeight.toFloat()); lineTo(arrowWidth.toFloat(), arrowHeight.toFloat()); lineTo(arrowWidth / 2f, 0f)
            }
            close()
        }
        return View(context).apply {
            // PathShape takes the box as its standard size, so the triangle scales to the view's
            // bounds; with no arrow colour, the arrow matches the bubble.
            background = ShapeDrawable(PathShape(path, arrowWidth.toFloat(), arrowHeight.toFloat())).apply {
                paint.color = arrowColor ?: backgroundColor
            }
            layoutParams = LinearLayout.LayoutParams(arrowWidth, arrowHeight).apply {
                if (arrowOffset >= 0) marginStart = arrowOffset
            }
        }
    }

    private fun addDim(anchor: View) {
        // Nothing is dimmed when the anchor's root view is not a ViewGroup.
        val parent = anchor.rootView as? ViewGroup ?: return
        dimView = View(context).apply { setBackgroundColor(dimColor) }
        parent.addView(dimView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun removeDim() {
        dimView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        dimView = null
    }

    /**
     * 300 becomes exactly 300 and MATCH_PARENT the whole available size; WRAP_CONTENT becomes at
     * most the available size, for example up to 1080 on a root that is 1080 wide.
     */
    private fun measureSpec(size: Int, available: Int) = when {
        size >= 0 -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        size == ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY)
        else -> View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            context: Context,
            width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        ) = PopupBuilder2(context, width, height)

        /** A list of choices: tapping one calls [onItemClick]. */
        @JvmStatic
        fun create(
            context: Context,
            width: Int,
            maxHeight: Int,
            adapter: ListAdapter,
            onItemClick: AdapterView.OnItemClickListener
        ): PopupBuilder2 {
            val list = ListView(context).apply {
                this.adapter = adapter
                onItemClickListener = onItemClick
                isVerticalScrollBarEnabled = false
            }
            list.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            var itemsHeight = 0
            // Each row is built from the adapter and measured at the popup's width with unlimited
            // height, so the sum is the full height of all the rows.
            for (i in 0 until adapter.count) {
                val item = adapter.getView(i, null, list)
                item.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                itemsHeight += item.measuredHeight
            }
            // Dividers lie only between rows: 3 rows of 48 with 1-pixel dividers give 144 + 2 =
            // 146.
            if (adapter.count > 1) itemsHeight += list.dividerHeight * (adapter.count - 1)
            // The height is capped at maxHeight, so a maxHeight of 120 cuts the 146 above to 120;
            // an empty adapter gives a height of 0.
            return PopupBuilder2(context, width, minOf(itemsHeight, maxHeight)).setContentView(list)
        }
    }
}
