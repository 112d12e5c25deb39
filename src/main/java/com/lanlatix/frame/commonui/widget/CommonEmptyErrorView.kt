/*
 * Shows an empty or error placeholder made of an optional icon, title, subtitle and button inside
 * a ConstraintLayout, and hides it again with hide. Every call to show first hides all four parts,
 * then reveals only those given a resource, so no part from an earlier call lingers.
 * showEmptyError is the retry-oriented shortcut into show. Its button reads onRetry only when
 * clicked, so the owner may assign or replace onRetry at any time.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.databinding.LayoutCommonEmptyErrorBinding
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.util.ScreenUtils as DensityUtils

class CommonEmptyErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent puts the inflated children straight into this view; the binding is
     * the handle to the icon, texts and button that show toggles.
     */
    val binding: LayoutCommonEmptyErrorBinding =
        LayoutCommonEmptyErrorBinding.inflate(LayoutInflater.from(context), this)

    fun hide() {
        visibility = View.GONE
    }

    /** What the Retry button of [showEmptyError] runs (the owner reloads). */
    var onRetry: (() -> Unit)? = null

    /**
     * An empty or error state: [iconRes], a [titleRes] line, a [textRes] line and, with [retry],
     * the Retry button that runs [onRetry].
     */
    fun showEmptyError(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int? = null,
        @StringRes textRes: Int? = null,
        retry: Boolean = true,
    ) = show(iconRes, titleRes, textRes, if (retry) com.lanlatix.alrivio.R.string.common_retry else null, { onRetry?.invoke() })

    /**
     * [compact] 是否是紧凑型的图片展示
     */
    fun show(
        @DrawableRes iconRes: Int? = null,
        @StringRes titleRes: Int? = null,
        @StringRes subTitleRes: Int? = null,
        @StringRes buttonTextRes: Int? = null,
        onButtonClick: (() -> Unit)? = null,
        compact: Boolean = true,
    ) {
        // The whole view is made visible first, so calling show after hide brings it back without
        // a separate step.
        visibility = View.VISIBLE
        // recover state
        binding.ivErrorEmpty.visibility = View.GONE
        binding.tvEmptyErrorTitle.visibility = View.GONE
        binding.tvEmptyErrorSubTitle.visibility = View.GONE
        binding.btnEmptyError.visibility = View.GONE
        if (iconRes != null) {
            binding.ivErrorEmpty.visibility = View.VISIBLE
            binding.ivErrorEmpty.setImageResource(iconRes)
        }
        if (titleRes != null) {
            binding.tvEmptyErrorTitle.visibility = View.VISIBLE
            binding.tvEmptyErrorTitle.setText(ColorUtils.getString(titleRes))
        }
        if (subTitleRes != null) {
            binding.tvEmptyErrorSubTitle.visibility = View.VISIBLE
            binding.tvEmptyErrorSubTitle.setText(ColorUtils.getString(subTitleRes))
        }
        if (buttonTextRes != null) {
            binding.btnEmptyError.visibility = View.VISIBLE
            binding.btnEmptyError.setText(ColorUtils.getString(buttonTextRes))
            // The listener is set only when a button text is given; if a later call has no button,
            // the old listener stays, but the button is GONE and cannot be clicked.
            binding.btnEmptyError.setOnClickListener {
                onButtonClick?.invoke()
            }
        }
        // Only the icon width changes: compact gives 120dp and otherwise 200dp, converted to
        // pixels; the height keeps whatever the layout gives it.
        val lp = binding.ivErrorEmpty.layoutParams
        if (compact) {
            lp.width = DensityUtils.dp(120F)
        } else {
            lp.width = DensityUtils.dp(200F)
        }
        binding.ivErrorEmpty.layoutParams = lp
    }


}
