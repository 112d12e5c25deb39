/*
 * Makes a list of check items behave as single selection. When an unchecked item is chosen, the
 * row with its id is checked and every other checked row is cleared. Only the rows that changed
 * are refreshed.
 */
package com.lanlatix.alrivio.anchor.manager

import app.callback.ConfigCallback
import app.checklist.DialogCheckItem
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter

class SelectionToggleListener(private val adapter: MultiTypeListAdapter<DialogCheckItem>) : ConfigCallback {

    override fun onConfig(item: DialogCheckItem) {
        // Choosing an item that is already checked changes nothing and refreshes no rows.
        if (item.checked) {
            return
        }
        val changePositionList = ArrayList<Int>()
        // Rows are matched by id rather than by reference, and entries that are not
        // DialogCheckItem are skipped.
        adapter.items.forEachIndexed { index, any ->
            (any as? DialogCheckItem)?.takeIf {
                if (it.id == item.id) {
                    it.checked = true
                    changePositionList.add(index)
                    false
                } else {
                    true
                }
            }?.takeIf {
                if (it.checked) {
                    it.checked = false
                    changePositionList.add(index)
                    true
                } else {
                    false
                }
            }
        }
        // Example: with four rows, row 1 checked, and row 3 picked, the list is [1, 3], so both
        // rows are refreshed. If no row has the id, checked rows are still cleared.
        changePositionList.forEach {
            adapter.notifyItemChanged(it)
        }
    }
}
