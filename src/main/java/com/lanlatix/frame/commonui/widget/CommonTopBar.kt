/*
 * Provides a title bar with a back button, a title and two optional right-hand icons. It also
 * offers preset looks for transparent and white backgrounds. A back click runs backCallback when
 * one is set, and otherwise finishes the activity that ActivityUtils finds for this view. Init
 * wires the back click and then applies the XML title, back icon and right icon. Any of these can
 * later be changed through the setters.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.LayoutCommonTopBarBinding
import com.lanlatix.frame.commonui.ext.ActivityUtils
import app.view.ResourceUtils as ColorUtils

class CommonTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    var binding: LayoutCommonTopBarBinding =
        LayoutCommonTopBarBinding.inflate(LayoutInflater.from(context), this)

    var backCallback: (() -> Unit)? = null

    init {
        // The click listener reads backCallback when the click happens, so a callback assigned
        // after construction still takes effect.
        bindBackClick()
        context.obtainStyledAttributes(attrs, R.styleable.CommonTopBar).also {

            applyAttributes(it)

            it.recycle()
        }
    }


    fun bindBackClick() {
        binding.backBtn.setOnClickListener {
            // A set callback replaces the default finish completely; the activity is not closed
            // unless the callback does so.
            if (backCallback != null) {
                backCallback?.invoke()
            } else {
                goBack()
            }
        }
    }

    fun setTitle(titleStr: String) {
        binding.title.text = titleStr
    }

    fun setTitle(@StringRes title: Int) {
        binding.title.setText(title)
    }

    fun setTitleAlpha(alpha: Float) {
        binding.title.alpha = alpha
    }

    fun setTitleTextBold() {
        binding.title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun setTitleTextColor(@ColorRes color: Int) {
        binding.title.setTextColor(ColorUtils.getColor(color))
    }

    fun setToTransparentMode() {
        binding.ivBack.setImageResource(R.drawable.commonui_back_white_48_ic)
        // The title colour is also set to transparent, so the title text disappears while still
        // taking its space.
        binding.root.setBackgroundColor(ColorUtils.getColor(R.color.transparent))
        binding.title.setTextColor(ColorUtils.getColor(R.color.transparent))
    }

    /** Only the bar's background goes transparent; back icon and title keep their mode's colours. */
    fun setTransparentBg() {
        binding.root.setBackgroundColor(ColorUtils.getColor(R.color.transparent))
    }

    fun setToWhiteMode() {
        binding.ivBack.setImageResource(R.drawable.commonui_back_black_48_ic)
        binding.root.setBackgroundColor(ColorUtils.getColor(R.color.white))
        binding.title.setTextColor(ColorUtils.getColor(R.color.color_222222))
    }

    val rightView: View
        get() = binding.right

    /** The second right icon, left of [rightView]; hidden until [setRight1Drawable] gives it one. */
    val right1View: ImageView = findViewById(R.id.right1)

    /**
     * Runs from init, before the later-declared right1View has been assigned, so nothing reached
     * from here may touch right1View.
     */
    fun applyAttributes(typedArray: TypedArray) {
        typedArray.getString(R.styleable.CommonTopBar_top_bar_title)?.let {
            setTitle(it)
        }
        // Without the attribute, the back icon falls back to the black back drawable.
        typedArray.getResourceId(
            R.styleable.CommonTopBar_back_drawable, R.drawable.commonui_back_black_48_ic
        ).let {
            setBackDrawable(it)
        }
        // Resource id 0 means the attribute is absent; setRightDrawable then returns early and the
        // right icon keeps its layout state.
        typedArray.getResourceId(
            R.styleable.CommonTopBar_right_drawable, 0
        ).let {
            setRightDrawable(it)
        }
    }

    fun setBackDrawable(@DrawableRes resId: Int) {
        binding.ivBack.setImageResource(resId)
    }

    fun setRightDrawable(@DrawableRes resId: Int) {
        if (resId == 0) {
            return
        }
        binding.right.visibility = View.VISIBLE
        binding.right.setImageResource(resId)
    }

    fun hideRightView() {
        binding.right.visibility = View.GONE
    }

    /**
     * Unlike setRightDrawable there is no check for id 0 here; the view is shown with whatever
     * setImageResource does with that id.
     */
    fun setRight1Drawable(@DrawableRes resId: Int) {
        right1View.visibility = View.VISIBLE
        right1View.setImageResource(resId)
    }

    fun hideRight1View() {
        right1View.visibility = View.GONE
    }

    /** Both right icons back to none: hidden, and their clicks dropped (a page swaps its menu for another). */
    fun resetRightViews() {
        binding.right.setOnClickListener(null)
        binding.right.visibility = View.GONE
        right1View.setOnClickListener(null)
        right1View.visibility = View.GONE
    }

    /** Takes the second right icon away; the view stays visible, so it keeps its place and its clicks. */
    fun clearRight1Drawable() {
        right1View.setImageDrawable(null)
    }

    private fun goBack() {
        // When no activity is found for this view, a back click does nothing.
        ActivityUtils.getActivity(this)?.finish()
    }

}
