/*
 * A ConstraintLayout that inflates the coin value layout into itself when it is constructed, and
 * lets callers replace the shown coin value text through setText.
 */
package com.lanlatix.alrivio.room.game.redpacket.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.CoinValueBinding

class CoinValueView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding = CoinValueBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(text: String) {
        binding.coinValue.text = text
    }
}
