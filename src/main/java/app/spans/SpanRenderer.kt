package app.spans

import android.text.Spannable
import android.text.SpannableString

/**
 * Renders a structured text span [DataBindingSpan] as a
 * styled and clickable [SpannableString].
 */
interface SpanRenderer {

    /**
     * Returns a [SpannableString] representation of the structured text span
     * without modifying any span range data structure.
     */
    fun toSpannable(): SpannableString

    /**
     * Writes the span style info to a [Spannable] for a text from [start] to [end].
     */
    fun applyStyle(spannable: Spannable, start: Int, end: Int)
}
