/*
 * A checkable menu row whose title, optional detail and checked state arrive through bind rather
 * than XML. bind sets all content, padding and background, while setChecked later changes only the
 * selection state of the row and its check button.
 */
package com.lanlatix.alrivio.room.ludo.setting

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.base.fastLazy as lazyUnSync
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import app.room.binding.GameSettingMenuBinding
import app.view.ResourceUtils
import unitconvert.UnitConverter

class GameSettingMenuItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    val binding: GameSettingMenuBinding

    /**
     * Built on the first bind call and then reused by every later bind.
     */
    private val normalBgLazy = lazyUnSync {
        DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF0CB))
            .cornerRadius(UnitConverter.floatToInt(12f))
            .build()
    }

    private val normalBg: Drawable by normalBgLazy


    init {
        binding = GameSettingMenuBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    fun bind(title: String, detail: String? = null, isChecked: Boolean = false) {
        binding.titleText.text = title
        // A null or empty detail hides the detail line and uses 10 scaled units of vertical
        // padding; any other text is shown with 20, so two-line rows come out taller.
        if (detail.isNullOrEmpty()) {
            binding.root.setPadding(0, UnitConverter.scaleIntToInt(10), 0, UnitConverter.scaleIntToInt(10))
            binding.detailText.gone()
        } else {
            binding.root.setPadding(0, UnitConverter.scaleIntToInt(20), 0, UnitConverter.scaleIntToInt(20))
            binding.detailText.visible()
            binding.detailText.text = detail
        }
        // Selection goes on both the row and the check button so state-based drawables on either
        // one follow it.
        this.isSelected = isChecked
        binding.checkButton.isSelected = isChecked
        binding.root.background = normalBg
    }

    /**
     * Leaves the text, padding and background exactly as the last bind call set them.
     */
    fun setChecked(isChecked: Boolean) {
        this.isSelected = isChecked
        binding.checkButton.isSelected = isChecked
    }
}
