/*
 * Pairs a punishment reason type with the text shown for it.
 */
package admin.punishment

import com.lanlatix.alrivio.module.superadmin.data.PunishmentReasonType

data class PunishmentReason(
    val type: PunishmentReasonType,
    val text: String
)
