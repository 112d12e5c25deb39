/*
 * Declares a view callback that receives PK contribution values as a map from Long keys to Int
 * values.
 */
package app.pk.listener

import com.lanlatix.frame.frame.BaseView

import java.util.HashMap

interface PkContributionListener : BaseView {
    fun onContributionsChanged(contributions: HashMap<Long, Int>)
}
