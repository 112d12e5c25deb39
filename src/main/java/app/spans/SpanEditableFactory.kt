package app.spans

import android.text.Editable
import android.text.NoCopySpan
import android.text.Spannable
import android.text.SpannableStringBuilder

/**
 * [Editable.Factory] that attaches the given [NoCopySpan]s to the whole text
 * of every new [Editable].
 *
 * @see [Editable.Factory]
 *
 */
class SpanEditableFactory(vararg val spans: NoCopySpan) : Editable.Factory() {

    /**
     * Every Editable this factory creates shares the same span instances.
     */
    override fun newEditable(source: CharSequence): Editable {
        // valueOf returns source itself when it is already a SpannableStringBuilder, so the spans
        // go onto that builder.
        return SpannableStringBuilder.valueOf(source).also { builder ->
            spans.forEach {
                // Each span covers the whole text, from 0 to source.length.
                builder.setSpan(it, 0, source.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
