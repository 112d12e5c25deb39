package com.lanlatix.alrivio.commonui.widget.switchbutton

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.SwitchGameButtonBinding
import com.lanlatix.alrivio.R

/**
 * The game screens' on/off switch: a track, a thumb that slides to the end when on, and the
 * on/off label on the free side. A click toggles it; the listener hears (isChecked, fromUser):
 * fromUser is true for a toggle by the user, told when the thumb has finished sliding, and false
 * for [setChecked].
 */
class SwitchGameButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean, fromUser: Boolean)
    }

    private val binding = SwitchGameButtonBinding.inflate(LayoutInflater.from(context), this)
    private var checked = false
    private var listener: OnCheckedChangeListener? = null

    init {
        binding.ivTrack.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        binding.ivTrack.scaleType = android.widget.ImageView.ScaleType.FIT_XY
        binding.ivThumb.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL)
        binding.ivThumb.setImageResource(R.drawable.commonui_switch_game_thumb)
        binding.tvSwitchOn.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL)
        binding.tvSwitchOff.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL)
        binding.tvSwitchOn.setText(R.string.commonui_switch_on)
        binding.tvSwitchOff.setText(R.string.commonui_switch_off)
        setOnClickListener { toggleByUser() }
        updateViews(animate = false, fromUser = false)
    }

    fun isChecked(): Boolean = checked

    fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        binding.ivThumb.animate().cancel()
        this.checked = checked
        updateViews(animate = false, fromUser = false)
    }

    fun setCheckedChangedListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    private fun toggleByUser() {
        checked = !checked
        updateViews(animate = true, fromUser = true)
    }

    private fun updateViews(animate: Boolean, fromUser: Boolean) {
        binding.ivTrack.setImageResource(if (checked) R.drawable.commonui_switch_game_track_on else R.drawable.commonui_switch_game_track_off)
        binding.tvSwitchOn.visibility = if (checked) View.VISIBLE else View.INVISIBLE
        binding.tvSwitchOff.visibility = if (checked) View.INVISIBLE else View.VISIBLE
        val target = if (checked) (width - paddingLeft - paddingRight - binding.ivThumb.width).coerceAtLeast(0).toFloat() else 0f
        val state = checked
        if (animate && isAttachedToWindow) {
            binding.ivThumb.animate().translationX(target).setDuration(TOGGLE_MS)
                .withEndAction { listener?.onCheckedChanged(state, fromUser) }.start()
        } else {
            binding.ivThumb.translationX = target
            listener?.onCheckedChanged(state, fromUser)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post { binding.ivThumb.translationX = if (checked) (width - paddingLeft - paddingRight - binding.ivThumb.width).coerceAtLeast(0).toFloat() else 0f }
    }

    private companion object {
        const val TOGGLE_MS = 200L
    }
}
