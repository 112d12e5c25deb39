/*
 * Callback that receives the SelectItem of a tapped member row.
 */
package com.lanlatix.alrivio.room.jaldevik.view.select

import com.lanlatix.alrivio.room.jaldevik.view.select.data.SelectItem

interface MemberSelectListener {
    fun onMemberSelected(selectItem: SelectItem)
}
