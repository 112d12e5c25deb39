package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
object KeyboardHelper {
    private fun inputMethodManager(view: View): InputMethodManager? =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /** Hides the keyboard from the window that [view] is in. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        inputMethodManager(view)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hide(view: View) = hideKeyboard(view)

    /** Focuses [view] and shows the keyboard for it after [delayMillis]. */
    @JvmStatic
    @JvmOverloads
    fun showKeyboard(view: View, delayMillis: Long = 0) {
        view.postDelayed({
            view.requestFocus()
            inputMethodManager(view)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, delayMillis)
    }

    @JvmStatic @JvmOverloads fun showKeyboardDelayed(view: View, delayMillis: Long = 0) = showKeyboard(view, delayMillis)
    @JvmStatic @JvmOverloads fun showDelayed(view: View, delayMillis: Long = 0) = showKeyboard(view, delayMillis)
    @JvmStatic @JvmOverloads fun showSoftKeyboard(view: View, delayMillis: Long = 0) = showKeyboard(view, delayMillis)
}
