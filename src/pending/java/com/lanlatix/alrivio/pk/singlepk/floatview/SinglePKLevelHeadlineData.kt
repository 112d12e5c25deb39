package com.lanlatix.alrivio.pk.singlepk.floatview

import app.item.SelectableItem
import pknotify.SinglePkTimer

class SinglePKLevelHeadlineData (val priority: Int, val notify: SinglePkTimer): SelectableItem {
    /**
     * Priority serves directly as the selection order.
     */
    override fun getOrder(): Int {
        return priority
    }

    override fun getType(): String {
        return "single_pk_level_headline"
    }
}
