/*
 * A ConstraintLayout that inflates the merchant label layout into itself and exposes the binding
 * so callers can fill in its views.
 */
package com.lanlatix.alrivio.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ff.MerchantLabelBinding

class MerchantLabelView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    val binding = MerchantLabelBinding.inflate(LayoutInflater.from(context), this, true)
}
