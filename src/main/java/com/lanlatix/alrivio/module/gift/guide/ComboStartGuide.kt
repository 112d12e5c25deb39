package com.lanlatix.alrivio.module.gift.guide

import android.app.Dialog
import java.lang.ref.WeakReference

/**
 * The gift combo's start guide is shown over the gift panel dialog that is on screen: a panel binds
 * its dialog while started (RoomGiftPanelFragment, onStart/onStop), so the guide never holds a
 * stopped dialog (weakly held, and only the bound one).
 */
object ComboStartGuide {
    private var dialogRef: WeakReference<Dialog>? = null

    /** The started gift panel's dialog, or null when none is bound or it has been collected. */
    val dialog: Dialog? get() = dialogRef?.get()

    fun bindDialog(dialog: Dialog?) {
        dialogRef = dialog?.let { WeakReference(it) }
    }

    fun unbindDialog() {
        dialogRef = null
    }
}
