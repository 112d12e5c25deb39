/*
 * A ConstraintLayout that, on construction, inflates its binding with itself as parent and sets a
 * color-resource background; binding and viewBinding expose the same instance.
 */
package com.lanlatix.alrivio.room.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.GaldeToViewBinding
import com.lanlatix.alrivio.R

class RoomSinglePkView @JvmOverloads constructor(
  context: Context,
  set: AttributeSet? = null,
  i: Int = 0
) : ConstraintLayout(context, set, i) {

  val binding: GaldeToViewBinding = GaldeToViewBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Alias getter that returns binding, so it never inflates again.
   */
  val viewBinding: GaldeToViewBinding
    get() = binding

  init {
    setBackgroundResource(R.color.color_80000000)
  }

}
