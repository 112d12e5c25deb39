/*
 * Maps the integer dialog codes found in dialog JSON to the class each dialog's data object is
 * parsed into.
 */
package com.lanlatix.alrivio.module.oblanex.data

import app.zalvovo.CurrencyInsufficientDialogData
import app.zalvovo.ExitGameDialogData
import app.zalvovo.UnknownDialogData
import ludodata.AudienceCloseGameDialogData
import ludodata.HostingTipDialogData

enum class OblanexDialogType(var type: Int, val clazz: Class<*>?) {
    UNKNOWN(-1, UnknownDialogData::class.java),
    EXIT_GAME(1, ExitGameDialogData::class.java),
    GAME_RESULT(3, GameResultDialogData::class.java),
    CURRENCY_INSUFFICIENT_DIALOG(4, CurrencyInsufficientDialogData::class.java),
    // The room Ludo game's dialogs (codes CHOSEN: the tree names only the classes).
    AUDIENCE_CLOSE_GAME(5, AudienceCloseGameDialogData::class.java),
    HOSTING_TIP(6, HostingTipDialogData::class.java);

    companion object {

        @JvmStatic
        fun getDialogType(type: Int): OblanexDialogType {
            // Linear search returning the first entry with a matching code; any code without one,
            // such as 2, maps to UNKNOWN instead of failing.
            return entries.find { it.type == type } ?: UNKNOWN

        }
    }
}
