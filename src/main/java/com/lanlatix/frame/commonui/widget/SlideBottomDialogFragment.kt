/*
 * Wraps the bottom dialog's content in a SlideLayout and dismisses the dialog when that layout
 * reports onSlideOut. The callback link set in onCreateView is cleared in onDestroyView.
 */
package com.lanlatix.frame.commonui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment

class SlideBottomDialogFragment(@LayoutRes override val layoutId: Int) : BottomDialogFragment(layoutId), SlideLayout.SlideOutListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws if the fragment is not attached to a context.
        val ctx = context!!
        val slideLayout = SlideLayout(ctx)
        slideLayout.addView(super.onCreateView(inflater, container, savedInstanceState))
        slideLayout.callback = this
        return slideLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val v = view
        if (v is SlideLayout) {
            // Drops the layout's reference to this fragment, so the destroyed view no longer
            // triggers dismiss.
            v.callback = null
        }
    }

    override fun onSlideOut() {
        dismiss()
    }
}
