/*
 * A container that inflates its merchant label layout into itself when created and exposes the
 * binding, so callers fill in its content directly.
 */
package com.lanlatix.alrivio.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MerchantLabelBinding

class MerchantLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val binding = MerchantLabelBinding.inflate(LayoutInflater.from(context), this, true)
}
