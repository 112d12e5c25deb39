package anchor.data

import com.lanlatix.alrivio.module.anchor.data.SalaryIssueTipType

/**
 * A salary tip shown once per agency (uid) and month, with its text and kind.
 */
data class SalaryIssueTip(
    val uid: Int,
    val month: Int,
    val tip: String,
    val type: SalaryIssueTipType
)
