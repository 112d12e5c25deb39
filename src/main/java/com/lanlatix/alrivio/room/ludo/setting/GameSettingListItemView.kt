/*
 * A settings row that inflates its layout into itself, takes its title from the XML title
 * attribute and draws a rounded pale background. Callers reach the new-item dot through getNewDot
 * and fill the detail text with setDescription.
 */
package com.lanlatix.alrivio.room.ludo.setting

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.base.fastLazy as lazyUnSync
import com.lanlatix.frame.dot.DotView
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.room.R
import app.room.binding.GameSettingListItemBinding
import app.view.ResourceUtils
import unitconvert.UnitConverter

class GameSettingListItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    val binding: GameSettingListItemBinding

    /**
     * Although lazy, this is first read in init, so the drawable is built when the view is
     * constructed.
     */
    private val bgLazy = lazyUnSync {
        DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF0CB))
            .cornerRadius(UnitConverter.scaleIntToInt(10))
            .build()
    }

    private val bg: Drawable by bgLazy

    init {
        binding = GameSettingListItemBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // A missing title attribute gives an empty title; recycle releases the attribute array
        // once it has been read.
        context.obtainStyledAttributes(attrs, R.styleable.GameSettingListItemView).run {
            val text = getString(R.styleable.GameSettingListItemView_title) ?: ""
            binding.title.text = text
            recycle()
        }
        binding.root.background = bg
    }

    fun getNewDot(): DotView {
        return binding.newDot
    }

    fun setDescription(text: String) {
        binding.detail.text = text
    }

}
