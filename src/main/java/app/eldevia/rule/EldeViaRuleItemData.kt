/*
 * Holds one styled rule string shown by EldeViaRuleItemBinder rows.
 */
package app.eldevia.rule

import android.text.SpannableStringBuilder

data class EldeViaRuleItemData(
    val rule: SpannableStringBuilder,
)
