package listener

import android.text.Editable

/**
 * Told of every edit of a PasswordInputLayout's field.
 */
interface PasswordInputListener {
    fun onInputChanged(s: Editable)
}
