package com.lanlatix.alrivio.commonui.ext

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/** Drops the images this view (and, for a group, every child) holds, e.g. when a preview is detached. */
fun View.releaseView() {
    when (this) {
        is ImageView -> setImageDrawable(null)
        is ViewGroup -> for (i in 0 until childCount) getChildAt(i).releaseView()
    }
}
