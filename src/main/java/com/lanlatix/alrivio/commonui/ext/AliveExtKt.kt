package com.lanlatix.alrivio.commonui.ext

import android.view.View
import androidx.fragment.app.Fragment

/**
 * A fragment's view is alive while the fragment is added and has a view: from onViewCreated until
 * onDestroyView. Callbacks that arrive later must not touch the view.
 */
fun Fragment.isViewAlive(): Boolean = isAdded && !isDetached && view != null

/**
 * A view is alive while it is attached to a window.
 */
fun View.isViewAlive(): Boolean = isAttachedToWindow
