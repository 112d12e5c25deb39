/*
 * Declares the callbacks a combo view fires when it shows, hides, and registers a combo.
 */
package com.lanlatix.alrivio.module.gift.view

interface ComboListener {
    fun onComboShow()
    fun onComboHide()
    fun onCombo()
}
