package app.spans

import android.text.Spannable

/**
 * Validates that the data stored in a structured text span [SpannableString]
 * still matches the content stored in that specific index of span.
 */
interface SpanValidator {

    /**
     * Returns true if the text covered by this span in [text] no longer matches
     * the data stored in the span.
     */
    fun isModified(text: Spannable): Boolean
}
