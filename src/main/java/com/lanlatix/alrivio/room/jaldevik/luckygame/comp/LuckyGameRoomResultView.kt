/*
 * A ConstraintLayout that shows the Lucky Game result, inflating its layout into itself when it is
 * constructed.
 */
package com.lanlatix.alrivio.room.jaldevik.luckygame.comp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.LuckyGameResultBinding

/**
 * Lucky Game 结果展示容器视图。
 */
class LuckyGameRoomResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The views are attached under this layout, so binding can be used as soon as the constructor
     * returns.
     */
    val binding: LuckyGameResultBinding = LuckyGameResultBinding.inflate(
        LayoutInflater.from(context), this)
}
