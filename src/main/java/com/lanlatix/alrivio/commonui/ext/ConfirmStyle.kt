package com.lanlatix.alrivio.commonui.ext

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.util.dpToPx

/** Shows this button as the page's confirm action: a filled rounded button in the confirm colour with white text. */
fun TextView.setConfirmStyle() {
    visibility = View.VISIBLE
    background = DrawableBuilder().rectangle().solidColor(ResourceUtils.getColor(R.color.commonui_confirm_button)).cornerRadius(dpToPx(16)).build()
    setTextColor(Color.WHITE)
}
