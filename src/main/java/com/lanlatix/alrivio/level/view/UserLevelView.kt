/*
 * Shows a user's level as a badge made of an icon, a tier background and formatted text, and stays
 * hidden until a positive level arrives. Construction reads an optional size attribute into
 * contentSize. adjustLevelSize then sets the icon size, row height and text padding for that size.
 * setLevel and its three aliases pick the icon and background from the band of ten the level falls
 * in, with 50 and above sharing one band.
 */
package com.lanlatix.alrivio.level.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.level.export.R
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import common.lib.module.level.layout.databinding.LayoutUserLevelBinding

class UserLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init, so the layout is inflated before adjustLevelSize reads its layout
     * params.
     */
    val binding: LayoutUserLevelBinding = LayoutUserLevelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Changing this after construction has no effect until adjustLevelSize is called again.
     */
    var contentSize: Int = SIZE_NORMAL

    init {
        // Starts hidden; only setLevel with a level above 0 makes it visible.
        visibility = GONE
        readAttributes(context, attrs)
        adjustLevelSize()
    }

    /**
     * Levels 1 to 49 map per band of ten, e.g. 37 gives level_30_to_39_bg, and levelIconRes uses
     * the same bands; 0 or below returns 0, which setLevel never passes on because it hides first.
     */
    @DrawableRes
    fun levelBackgroundRes(level: Int): Int {
        return when (level) {
            in 1..9 -> R.drawable.level_1_to_9_bg
            in 10..19 -> R.drawable.level_10_to_19_bg
            in 20..29 -> R.drawable.level_20_to_29_bg
            in 30..39 -> R.drawable.level_30_to_39_bg
            in 40..49 -> R.drawable.level_40_to_49_bg
            in 50..Int.MAX_VALUE -> R.drawable.level_50_to_100_bg
            else -> 0
        }
    }

    @DrawableRes
    fun levelIconRes(level: Int): Int {
        return when (level) {
            in 1..9 -> R.drawable.level_1_to_9_ic
            in 10..19 -> R.drawable.level_10_to_19_ic
            in 20..29 -> R.drawable.level_20_to_29_ic
            in 30..39 -> R.drawable.level_30_to_39_ic
            in 40..49 -> R.drawable.level_40_to_49_ic
            in 50..Int.MAX_VALUE -> R.drawable.level_50_to_100_ic
            else -> 0
        }
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes, contentSize keeps SIZE_NORMAL.
        attrs ?: return
        val ta = context.obtainStyledAttributes(attrs, R.styleable.UserLevelView)
        contentSize = contentSizeFor(ta.getInt(R.styleable.UserLevelView_size, 0))
        ta.recycle()
    }

    fun adjustLevelSize() {
        val leftLevelLayoutParams = binding.ivLevelLeft.layoutParams as ConstraintLayout.LayoutParams
        val groupLayoutParams = binding.root.layoutParams

        if (contentSize == SIZE_LARGE) {
            leftLevelLayoutParams.height = DensityUtils.dpToPx(20.0f)
            leftLevelLayoutParams.width = leftLevelLayoutParams.height
            leftLevelLayoutParams.marginStart = DensityUtils.dpToPx(4.0f)
            groupLayoutParams.height = DensityUtils.dpToPx(20.0f)
            // Reassigning layoutParams makes the new height take effect.
            binding.root.layoutParams = groupLayoutParams
            binding.tvLevel.setPaddingRelative(DensityUtils.dpToPx(2.0f), 0, DensityUtils.dpToPx(10.0f), 0)
        } else { // 默认尺寸
            leftLevelLayoutParams.height = DensityUtils.dpToPx(15.0f)
            leftLevelLayoutParams.width = leftLevelLayoutParams.height
            // Reset to 0 so a view switched back from large does not keep the 4dp margin.
            leftLevelLayoutParams.marginStart = DensityUtils.dpToPx(0.0f)
            groupLayoutParams.height = DensityUtils.dpToPx(15.0f)
            binding.root.layoutParams = groupLayoutParams
            binding.tvLevel.setPaddingRelative(DensityUtils.dpToPx(0.0f), 0, DensityUtils.dpToPx(6.5f), 0)
        }
    }

    @Suppress("unused")
    fun setLevel(level: Int) {
        // Hiding leaves the previous icon, background and text in place.
        if (level <= 0) {
            visibility = GONE
            return
        }

        visibility = VISIBLE
        binding.ivLevelLeft.setImageResource(levelIconRes(level))
        binding.root.setBackgroundResource(levelBackgroundRes(level))
        binding.tvLevel.text = ColorUtils.formatString(R.string.level_user_level, level)
    }

    /** [setLevel] under the names other callers give it. */
    fun updateLevel(level: Int) = setLevel(level)
    fun bindLevel(level: Int) = setLevel(level)
    fun loadLevel(level: Int) = setLevel(level)

    /**
     * Only 0 is normal; any other value becomes large, e.g. 1 gives SIZE_LARGE (2).
     */
    fun contentSizeFor(size: Int): Int {
        return when (size) {
            0 -> SIZE_NORMAL
            else -> SIZE_LARGE
        }
    }

    companion object {
        /**
         * adjustLevelSize tests only for SIZE_LARGE, so any other stored value renders at normal
         * size.
         */
        private const val SIZE_NORMAL = 0
        private const val SIZE_LARGE = 2
    }
}
