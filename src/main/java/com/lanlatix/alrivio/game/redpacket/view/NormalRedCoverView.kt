/*
 * A ConstraintLayout that inflates the normal red cover layout into itself when constructed and
 * exposes the binding so callers can reach its views.
 */
package com.lanlatix.alrivio.game.redpacket.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.game.binding.NormalRedCoverBinding

class NormalRedCoverView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val binding: NormalRedCoverBinding = NormalRedCoverBinding.inflate(LayoutInflater.from(context), this, true)
}
