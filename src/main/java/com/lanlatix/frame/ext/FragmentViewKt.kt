package com.lanlatix.frame.ext

import androidx.fragment.app.Fragment
import keyboard.KeyboardHelper

/** True while the fragment's view is the shown one (see isViewBindingValid). */
val Fragment.isViewAvailable: Boolean get() = isViewBindingValid()

/** Hides the soft keyboard of the fragment's window (from the focused view, else the fragment's view). */
fun Fragment.hideInputMethod() {
    (activity?.currentFocus ?: view)?.let { KeyboardHelper.hideKeyboard(it) }
}
