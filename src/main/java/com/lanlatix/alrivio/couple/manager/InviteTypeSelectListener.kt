/*
 * Keeps exactly one row selected in the relationship-type list. Tapping a row selects it, clears
 * the old selection and refreshes only the rows that changed.
 */
package com.lanlatix.alrivio.couple.manager

import app.torlavel.CoupleTypeData
import app.profile.action.ResultCallback
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter

/**
 * Desc 关系类型选择监听
 */
internal class InviteTypeSelectListener(private val adapter: MultiTypeListAdapter<CoupleTypeData>) : ResultCallback {

    override fun onResult(item: CoupleTypeData) {
        // Tapping the row that is already selected does nothing, so a selection can never be
        // cleared to none.
        if (item.selected) return
        val changeIndexList = mutableListOf<Int>()
        // Example: rows [A selected, B, C] and a tap on C. Index 2 is set and index 0 is cleared,
        // so only 0 and 2 are notified.
        adapter.getDataList().forEachIndexed { index, data ->
            (data as? CoupleTypeData)?.let {
                if (it.type == item.type) {
                    it.selected = true
                    changeIndexList.add(index)
                } else if (it.selected) {
                    it.selected = false
                    changeIndexList.add(index)
                }
            }
        }
        changeIndexList.forEach {
            adapter.notifyItemChanged(it)
        }
    }
}
