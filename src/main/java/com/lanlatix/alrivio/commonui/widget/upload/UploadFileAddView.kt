/*
 * Keeps the picked files in an in-memory list and rebuilds every child view from it whenever the
 * list or maxCount changes. Each item becomes a square thumbnail with a round remove mark in its
 * top-end corner, and an add tile follows while the list is shorter than maxCount. setItems and
 * addItems both cap what they accept at maxCount. Thumbnail taps and add-tile taps go to the
 * UploadListener set by setCallback; removal is handled inside the view and is not reported to it.
 */
package com.lanlatix.alrivio.commonui.widget.upload

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView

/** A picked file to upload: its content [url] (uri) and its local [filePath]. */
data class UploadItem(val url: String?, val filePath: String?)

/** The upload row's user actions: the add tile, and a tap on the item at [position]. */
interface UploadListener {
    fun onAddClick()
    fun onItemClick(uriList: ArrayList<String>, pathList: ArrayList<String>, position: Int)
}

/**
 * A row of picked files (thumbnails, each with a remove mark) followed by an add tile while fewer
 * than [maxCount] files are picked.
 */
class UploadFileAddView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Lowering this does not drop items already held. It only hides the add tile while
     * itemList.size >= maxCount.
     */
    var maxCount = 3
        set(value) {
            field = value
            render()
        }

    private val itemList = mutableListOf<UploadItem>()
    private var callback: UploadListener? = null
    /**
     * 72 dp converted to px and truncated. At density 2.75 this is 198 px, and the gap below is 22
     * px.
     */
    private val tileSize = (72 * resources.displayMetrics.density).toInt()
    private val gap = (8 * resources.displayMetrics.density).toInt()

    /**
     * Returns a copy, so callers cannot change the list behind render().
     */
    val items: List<UploadItem> get() = itemList.toList()

    init {
        orientation = HORIZONTAL
        render()
    }

    fun setItems(items: List<UploadItem>) {
        itemList.clear()
        // Replaces the whole list and keeps only the first maxCount items. With maxCount 3, five
        // items leave the first three.
        itemList.addAll(items.take(maxCount))
        render()
    }

    fun addItems(items: List<UploadItem>) {
        // Appends only as many items as there is room for. With maxCount 3 and 2 held, adding 4
        // keeps 1. coerceAtLeast(0) covers a list already longer than a lowered maxCount, since
        // take() throws on a negative count.
        itemList.addAll(items.take((maxCount - itemList.size).coerceAtLeast(0)))
        render()
    }

    fun setCallback(callback: UploadListener?) {
        this.callback = callback
    }

    private fun render() {
        // A full rebuild, so every click listener captures the current index and item again after
        // each change.
        removeAllViews()
        itemList.forEachIndexed { index, item ->
            val tile = FrameLayout(context)
            val image = SimpleDraweeView(context)
            image.setImageURI(item.url ?: item.filePath?.let { "file://$it" })
            image.setOnClickListener {
                // Both lists are built at tap time from the current items. A null url or path
                // becomes "" so the two lists stay aligned with position.
                callback?.onItemClick(
                    ArrayList(itemList.map { it.url ?: "" }),
                    ArrayList(itemList.map { it.filePath ?: "" }),
                    index
                )
            }
            tile.addView(image, FrameLayout.LayoutParams(tileSize, tileSize))
            val remove = TextView(context).apply {
                text = "×"
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.parseColor("#99000000")) }
                setOnClickListener {
                    // remove() drops the first element equal to item. UploadItem is a data class,
                    // so equality is by value.
                    itemList.remove(item)
                    render()
                }
            }
            // The remove mark is a third of the tile, pinned to the top-end corner over the image.
            tile.addView(remove, FrameLayout.LayoutParams(tileSize / 3, tileSize / 3, Gravity.END or Gravity.TOP))
            addView(tile, LayoutParams(tileSize, tileSize).apply { marginEnd = gap })
        }
        if (itemList.size < maxCount) {
            val add = TextView(context).apply {
                text = "+"
                textSize = 28f
                setTextColor(Color.parseColor("#FF9E9EA6"))
                gravity = Gravity.CENTER
                background = GradientDrawable().apply {
                    // The corner radius equals the gap in px, and the stroke is a quarter of it
                    // (22 / 4 = 5 px at density 2.75).
                    cornerRadius = gap.toFloat()
                    setStroke(gap / 4, Color.parseColor("#FFB0B0B8"))
                }
                setOnClickListener { callback?.onAddClick() }
            }
            addView(add, LayoutParams(tileSize, tileSize))
        }
    }
}
