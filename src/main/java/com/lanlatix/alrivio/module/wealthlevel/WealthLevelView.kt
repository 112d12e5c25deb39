package com.lanlatix.alrivio.module.wealthlevel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.module.profile.data.CommonLevelInfo
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.control.SearchActiveChangeListener
import app.ui.binding.WealthViewBinding
import app.svga.SvgaInfo

class WealthLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = WealthViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Stays hidden until loadLabelUrl receives a usable URL.
        visibility = GONE
    }

    fun showLevel(level: Int) {
        loadLevel(level, listener = object : SearchActiveChangeListener {
            override fun onDidSetDrawable(key: String?, svgaInfo: SvgaInfo?) {
                super.onDidSetDrawable(key, svgaInfo)
                // Once the movie is set, the view is stepped to frame 0 with false, leaving the
                // label on frame 0.
                binding.wealthLevelView.stepToFrame(0, false)
            }
        })
    }

    @JvmOverloads
    fun loadLevel(level: Int, callback: (() -> SVGADynamicEntity?)? = null, listener: SearchActiveChangeListener? = null) {
        loadLabelUrl(WealthLevelModule.getLevelLabelUrl(level), callback, listener)
    }

    fun setLevelInfo(info: CommonLevelInfo?) {
        // A null info hides the view, and no label is loaded.
        if (info == null) {
            hideView()
        } else {
            loadLevel(info.currLevel)
        }
    }

    @JvmOverloads
    fun loadLabelUrl(labelUrl: String, callback: (() -> SVGADynamicEntity?)? = null, listener: SearchActiveChangeListener? = null) {
        // Hides on an empty URL, including the one the empty service returns, or when the view is
        // in no LifecycleOwner's activity (a dialog's views have its theme wrapper as context).
        if (labelUrl.isEmpty() || findActivity() !is LifecycleOwner) {
            hideView()
        } else {
            showView()
            binding.wealthLevelView.setUrl(labelUrl, callback, listener)
        }
    }
}
