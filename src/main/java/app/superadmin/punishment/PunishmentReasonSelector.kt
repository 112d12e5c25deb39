/*
 * Exposes one readable and writable punishment reason type that implementers hold as the current
 * selection.
 */
package app.superadmin.punishment

import com.lanlatix.alrivio.module.superadmin.data.PunishmentReasonType

/**
 * 处罚原因选择接口。
 *
 * 可读取和设置当前选择的处罚原因类型。
 */
interface PunishmentReasonSelector {
    var reasonType: PunishmentReasonType
}
