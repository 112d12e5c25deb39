/*
 * SkinImageView is a ConstraintLayout that shows a skin image in one of two child views from
 * SkinImageBinding: a static image view or an SVGA animation view. An image set in XML or through
 * setImageResource goes to the static view. setSkinFilePath picks the view by the file's suffix
 * and hides the other.
 */
package com.lanlatix.alrivio.module.skin.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SkinImageBinding
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.skin.data.SkinFileSuffix
import java.io.File

class SkinImageView(context: Context, set: AttributeSet?) : ConstraintLayout(context, set) {
    var filePath: String = ""

    /**
     * This is declared before init so the binding already exists when init calls setImageResource.
     * It is inflated and attached to this layout.
     */
    val binding: SkinImageBinding = SkinImageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(set, R.styleable.SkinImageView)
        val drawable = typedArray.getDrawable(R.styleable.SkinImageView_image)
        drawable?.let {
            setImageResource(it)
        }
        typedArray.recycle()
    }

    fun setImageResource(drawable: Drawable?) {
        hide(binding.svgaImageView)
        show(binding.netImageView)
        binding.netImageView.setImageDrawable(drawable)
    }

    fun setSkinFilePath(path: String, playState: Int = 1) {
        // Repeating the current path is skipped, so the file is not reloaded. setImageResource
        // leaves filePath unchanged.
        if (this.filePath == path) {
            return
        }
        this.filePath = path
        if (path.endsWith(SkinFileSuffix.PNG.suffix)) {
            hide(binding.svgaImageView)
            show(binding.netImageView)
            binding.netImageView.setImageURI(FileUriUtil.toUri(AppUtil.application, File(path)))
        } else if (path.endsWith(SkinFileSuffix.SVGA.suffix)) {
            hide(binding.netImageView)
            show(binding.svgaImageView)
            binding.svgaImageView.setFile(File(path))
        } else {
            hide(binding.netImageView)
            hide(binding.svgaImageView)
        }
    }
}
