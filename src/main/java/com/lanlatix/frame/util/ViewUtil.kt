package com.lanlatix.frame.util

import android.view.View

object ViewUtil {

    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    /**
     * Gives every view the same visibility (View.VISIBLE, View.INVISIBLE or View.GONE).
     */
    fun setVisibility(visibility: Int, vararg views: View?) {
        views.forEach { it?.visibility = visibility }
    }
}
