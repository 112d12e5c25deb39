/*
 * Shows the text of an SVGACheckResult in a dialog, with its pass and fail words colored, and
 * copies the SVGA name to the clipboard when that text is tapped. The result field must be set
 * before the view is created, because onViewCreated reads it once through getHighLightText to
 * build the styled text.
 */
package com.opensource.svgaplayer.checker

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.util.StringUtils
import com.opensource.svgaplayer.R
import svgacheck.SVGACheckResult

class SVGACheckDialog : DialogFragment(R.layout.dialog_svga_check) {

    /**
     * Read only when the view is created and when the text is tapped; if it is null, the text view
     * shows empty text and a tap copies nothing.
     */
    var result: SVGACheckResult? = null

    private fun copySvgaName() {
        val name = result?.svgaName ?: return
        StringUtils.copyToClipboard(name, name)
        Toast.makeText(context, "SVGA名称已复制到粘贴板", Toast.LENGTH_SHORT).show()
    }

    // Colors every "通过" green, then every "不通过" red (overriding the green on its "通过" part).
    private fun getHighLightText(): SpannableStringBuilder? {
        // A null or empty checkInfo returns null, which onViewCreated turns into empty text.
        val text = result?.checkInfo ?: return null
        if (text.isEmpty()) {
            return null
        }
        val spannableStringBuilder = SpannableStringBuilder(text)
        var start = 0
        while (start >= 0) {
            val index = text.indexOf("通过", start, false)
            if (index < 0) {
                break
            }
            val color = Color.GREEN
            SpannableExt.setSpan(
                spannableStringBuilder,
                ForegroundColorSpan(color),
                index,
                index + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Searching again from one past the match start still finds every occurrence; for
            // example, a text holding the word at 0 and again at 2 gets two spans.
            start = index + 1
        }
        // This pass runs after the green one, so for the fail word at 0 the green span covers 1..3
        // and the red span covers 0..3.
        start = 0
        while (start >= 0) {
            val index = text.indexOf("不通过", start, false)
            if (index < 0) {
                break
            }
            val color = Color.RED
            SpannableExt.setSpan(
                spannableStringBuilder,
                ForegroundColorSpan(color),
                index,
                index + 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = index + 1
        }
        return spannableStringBuilder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvInfo = view.findViewById<AppCompatTextView>(R.id.tv_info)
        // Without a tv_info view the dialog shows no text and has no tap handling.
        tvInfo?.let {
            val highLightText = getHighLightText()
            it.text = highLightText ?: ""
            it.setOnClickListener {
                copySvgaName()
            }
        }
    }

}
