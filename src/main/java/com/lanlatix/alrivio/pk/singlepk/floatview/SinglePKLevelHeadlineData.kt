/*
 * Wraps a PK timer notification with its priority as a selectable item of type
 * single_pk_level_headline, ordered by that priority.
 */
package com.lanlatix.alrivio.pk.singlepk.floatview

import app.item.SelectableItem
import pknotify.SinglePkTimer

class SinglePKLevelHeadlineData (val priority: Int, val notify: SinglePkTimer): SelectableItem {
    override val order: Int
        get() = priority

    override val type: String
        get() = "single_pk_level_headline"
}
