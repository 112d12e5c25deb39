package com.lanlatix.alrivio.commonui.imageview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File

/**
 * The full-page image of the media preview pages (picked images, photo preview): a Fresco drawee that shows
 * the whole image fitted inside it, from a local file path or from a URL.
 */
class FusionPreviewImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr) {

    init {
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
    }

    /** A path with a scheme (http, https, content, file) is loaded as it is; a plain path as a file. */
    fun setImagePath(path: String?) {
        val uri = when {
            path.isNullOrEmpty() -> null
            path.contains("://") -> Uri.parse(path)
            else -> Uri.fromFile(File(path))
        }
        setImageURI(uri, null)
    }
}
