/*
 * A ConstraintLayout that inflates the ExclusiveLabelBinding layout into itself when constructed
 * and exposes the binding, so callers set its child views directly.
 */
package com.lanlatix.alrivio.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.ExclusiveLabelBinding

class ExclusiveLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true adds the inflated views as children of this layout.
     */
    val binding = ExclusiveLabelBinding.inflate(LayoutInflater.from(context), this, true)
}
