package com.lanlatix.alrivio.room.operate

import android.view.View

/** A room page or bar that holds the bottom operate buttons: a guide or an effect finds a button's view here. */
interface BottomOperateHost {
    /** The view of the button [item], null while the bar is not ready or does not show it. */
    fun getOperateItemById(item: BottomOperateItem): View?
}
