/*
 * A button that shows a mode icon and name, read once from XML attributes at construction, and
 * whose background and label color follow the checked property. The binding is declared before
 * init, so it is inflated before applyAttributes runs and fills its views. Setting checked calls
 * refreshCheckedState.
 */
package com.lanlatix.alrivio.ludo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.ResourceUtils
import com.lanlatix.alrivio.ludo.R
import ludo.ui.binding.ModeCheckButtonBinding

class GameModeCheckButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = ModeCheckButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor the styled attributes are skipped, so the inflated views keep their
        // layout defaults.
        if(isInEditMode) return
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.GameModeCheckButton, 0, 0)
        val icon = arr.getDrawable(R.styleable.GameModeCheckButton_mode_icon)
        // A missing name becomes an empty label. A missing icon is null, which clears the image.
        val name = arr.getString(R.styleable.GameModeCheckButton_mode_name) ?: ""
        arr.recycle()
        binding.iconIv.setImageDrawable(icon)
        binding.nameTv.text = name
    }

    /**
     * Public, so callers can reapply the style for the current value without assigning checked. It
     * styles the binding's root view and name text.
     */
    fun refreshCheckedState() {
        if(checked) {
            binding.root.setBackgroundResource(R.drawable.game_mode_bg_checked)
            binding.nameTv.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFE979))
        } else {
            binding.root.setBackgroundResource(R.drawable.game_mode_bg)
            binding.nameTv.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
        }
    }

    var checked: Boolean = false
        set(value) {
            field = value
            refreshCheckedState()
        }

}
