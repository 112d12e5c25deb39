/*
 * Shows a skin asset in one of two child views, a static image view or an SVGA animation view.
 * setSkinFilePath picks the view by file suffix: PNG files are shown at once through a file Uri,
 * while SVGA files are parsed asynchronously and handed to SkinSvgaLoopCallback, which reveals and
 * starts the animation view. filePath records the last path so that repeat calls with the same
 * path do nothing. setImageResource shows a drawable directly and leaves filePath unchanged.
 */
package com.lanlatix.alrivio.skin.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanlatix.frame.effect.svga.svgaParser as getSvgaParser
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriUtil
import com.lanlatix.alrivio.module.skin.data.SkinFileSuffix
import com.lanlatix.alrivio.skin.export.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser

import databinding.SkinImageViewBinding

import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible

import java.io.File
import java.lang.ref.WeakReference

class SkinImageView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding = SkinImageViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the last path passed to setSkinFilePath; it is compared before any work, so a repeated
     * path leaves the current display and any running animation untouched.
     */
    var filePath: String = ""

    init {
        // Keeps the last SVGA frame on screen after the animation stops instead of clearing it.
        binding.svgaImageView.clearsAfterStop = false
        // Reads the optional image attribute from XML and shows it through setImageResource when
        // present; recycle must come after the read.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SkinImageView)
        val drawable = typeArray.getDrawable(R.styleable.SkinImageView_image)
        drawable?.let {
            setImageResource(it)
        }
        typeArray.recycle()
    }

    fun setImageResource(drawable: Drawable) {
        binding.svgaImageView.gone()
        binding.netImageView.visible()
        binding.netImageView.setImageDrawable(drawable)
    }

    /**
     * loops is used only for SVGA playback; the PNG branch ignores it.
     */
    fun setSkinFilePath(path: String, loops: Int = 1) {
        if (this.filePath == path) {
            return
        }
        this.filePath = path
        when {
            path.endsWith(SkinFileSuffix.PNG.suffix) -> {
                binding.svgaImageView.gone()
                binding.netImageView.visible()
                val uri = FileUriUtil.getUri(AppUtil.getContext(), File(path))
                binding.netImageView.setImageURI(uri)
            }
            // svgaImageView is not made visible here; the callback shows it only once parsing
            // succeeds.
            path.endsWith(SkinFileSuffix.SVGA.suffix) -> {
                binding.netImageView.gone()
                // The weak reference keeps the pending parse callback from holding the view alive.
                val imageViewRef = WeakReference<SVGAImageView>(binding.svgaImageView)
                val parser = getSvgaParser()
                parser.decodeFromFile(File(path), createSvgaCallback(imageViewRef, loops))
            }
            else -> {
                // A path matching neither suffix hides both children, leaving the view blank while
                // filePath still records that path.
                binding.netImageView.gone()
                binding.svgaImageView.gone()
            }
        }
    }

    /**
     * Each call builds a fresh callback carrying the requested loop count.
     */
    fun createSvgaCallback(imageViewRef: WeakReference<SVGAImageView>, loops: Int): SVGAParser.ParseCompletion {
        return SkinSvgaLoopCallback(imageViewRef, loops)
    }
}
