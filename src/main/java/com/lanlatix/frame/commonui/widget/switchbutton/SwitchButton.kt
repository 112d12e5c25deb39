/*
 * An image view that works as a two-state switch: it shows one of two drawables and flips state on
 * tap. Every change, whether from a tap or from code, passes through updateChecked. That method
 * drops no-op changes, swaps the image and tells the listener whether a tap caused the change. A
 * tap first consults the interceptor.
 */
package com.lanlatix.frame.commonui.widget.switchbutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.commonui.R

class SwitchButton @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attr, defStyleAttr) {

    /**
     * Written directly only by the init block; every later change goes through updateChecked so
     * the image and the listener stay in step.
     */
    private var checked = false

    /**
     * Changing either resource id later does not refresh the image until the next real state
     * change.
     */
    var checkedDrawableResId = R.drawable.commonui_switch_button_checked_ic
    var unCheckedDrawableResId = R.drawable.commonui_switch_button_un_checked_ic
    /**
     * Renamed on the JVM so the property setter does not clash with setCheckChangedListener, which
     * has the same signature.
     */
    @set:JvmName("assignCheckChangedListener")
    var checkChangedListener: CheckChangedListener? = null

    /** Asked before a tap flips the switch; returning true keeps the current state. */
    @set:JvmName("assignCheckInterceptor")
    var checkInterceptor: (() -> Boolean)? = null

    /**
     * Setting from code reports isClicked = false to the listener; the rename avoids a clash with
     * setChecked(Boolean).
     */
    @set:JvmName("assignChecked")
    var isChecked: Boolean
        get() = checked
        set(value) = updateChecked(value, false)

    init {
        context.obtainStyledAttributes(attr, R.styleable.SwitchButton).apply {
            checkedDrawableResId = getResourceId(
                R.styleable.SwitchButton_checked_drawable,
                checkedDrawableResId
            )
            unCheckedDrawableResId = getResourceId(
                R.styleable.SwitchButton_un_checked_drawable,
                unCheckedDrawableResId
            )
            // The XML state is applied without calling updateChecked, so no listener is notified,
            // and none can be set yet at this point.
            checked = getBoolean(R.styleable.SwitchButton_is_checked, checked)
            setImageResource(if (checked) checkedDrawableResId else unCheckedDrawableResId)
            // Recycled only after every attribute has been read.
            recycle()
            setOnClickListener {
                // A null interceptor or one returning false lets the tap through.
                if (checkInterceptor?.invoke() == true) return@setOnClickListener
                updateChecked(!checked, true)
            }
        }
    }

    fun setChecked(checked: Boolean) {
        updateChecked(checked, false)
    }

    fun setChecked(checked: Boolean, fromUser: Boolean) = updateChecked(checked, fromUser)

    fun setCheckChangedListener(listener: CheckChangedListener?) {
        checkChangedListener = listener
    }

    fun setCheckInterceptor(interceptor: () -> Boolean) {
        checkInterceptor = interceptor
    }

    private fun updateChecked(checked: Boolean, isClick: Boolean) {
        // Repeated sets to the same value do nothing, so the listener fires only on a real change.
        if (this.checked == checked) return
        this.checked = checked
        setImageResource(if (this.checked) checkedDrawableResId else unCheckedDrawableResId)
        checkChangedListener?.onCheckChanged(this.checked, isClick)
    }

    fun interface CheckChangedListener {
        fun onCheckChanged(isChecked: Boolean, isClicked: Boolean)
    }
}
