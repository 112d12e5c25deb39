/*
 * Sealed base of typed text spans that Gson reads and writes through a custom parser adapter, with
 * stored start and end offsets.
 */
package app.spans

import com.lanlatix.alrivio.commonui.text.span.DataBindingSpanParser
import com.lanlatix.alrivio.commonui.text.span.DataBindingSpanType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(DataBindingSpanParser::class)
sealed class DataBindingSpan(
    @SerializedName("spanType")
    val spanType: DataBindingSpanType,
) : SpanRenderer, SpanValidator {

    /**
     * Both offsets stay 0 until set.
     */
    @SerializedName("start")
    var start: Int = 0

    @SerializedName("end")
    var end: Int = 0
}
