package app.superadmin.punishment

/**
 * Told when the penalty confirm dialog is confirmed.
 */
interface PenaltyConfirmListener {
    fun onConfirm()
}
