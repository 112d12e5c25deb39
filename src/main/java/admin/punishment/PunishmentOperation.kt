/*
 * Pairs a punishment operation type with display text and a mutable selection flag.
 */
package admin.punishment

import com.lanlatix.alrivio.module.superadmin.data.PunishmentOperationType

data class PunishmentOperation(
    val type: PunishmentOperationType,
    val text: String,
    var selected: Boolean = false
)
