/*
 * Links each rule page's numeric type, 1 or 2, to a factory that builds a new fragment for that
 * page on each call.
 */
package com.lanlatix.alrivio.oblanex.data

import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.oblanex.dialog.rule.OblanexRuleCardTypeFragment
import com.lanlatix.alrivio.oblanex.dialog.rule.OblanexRuleIntroductionFragment

enum class OblanexRuleType(val type: Int, val init: () -> Fragment) {
    HOW_TO_PLAY(1, { OblanexRuleIntroductionFragment.newInstance() }),
    CARD_TYPE(2, { OblanexRuleCardTypeFragment.newInstance() })
}
