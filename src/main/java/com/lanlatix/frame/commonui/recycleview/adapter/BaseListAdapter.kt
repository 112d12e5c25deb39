package com.lanlatix.frame.commonui.recycleview.adapter

import com.drakeet.multitype.MultiTypeAdapter

/**
 * A MultiType adapter whose items come from the subclass: reading or assigning [items] goes
 * through [getDataList] and [setDataList], so a subclass can keep the shown list elsewhere (for
 * example in a list differ).
 */
abstract class BaseListAdapter : MultiTypeAdapter() {

    abstract fun getDataList(): List<Any>

    abstract fun setDataList(value: List<Any>)

    override var items: List<Any>
        get() = getDataList()
        set(value) = setDataList(value)
}
