package com.lanlatix.alrivio.commonui.widget

/**
 * One switch row of a CommonBottomListDialog: its title, its state (null shows as off) and the caller's value
 * for the row (a config type, a server record, an id pair), read back as data, type or payload.
 */
class ConfigSwitchItem<T>(val title: String, checked: Boolean?, val data: T) {

    private var isOn: Boolean? = checked

    val checked: Boolean? get() = isOn

    val type: T get() = data

    val payload: T get() = data

    fun setChecked(checked: Boolean) {
        isOn = checked
    }
}
