/*
 * Callback contract that hands a chosen DialogCheckItem to its receiver through onConfig.
 */
package app.callback

import app.checklist.DialogCheckItem

interface ConfigCallback {
    fun onConfig(item: DialogCheckItem)
}
