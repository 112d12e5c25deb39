/*
 * Stops the RecyclerView from showing any over-scroll effect at its edges.
 */
package com.lanlatix.alrivio.commonui.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.disableOverScroll() {
    overScrollMode = View.OVER_SCROLL_NEVER
}
