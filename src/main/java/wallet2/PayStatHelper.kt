package wallet2

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.alrivio.wallet.stat.PayStatEvent
import java.util.regex.Pattern

/**
 * 提取pid
 *
 * @receiver String?
 * @return String?
 */
fun String?.extractPid(): String? {
    if (this == null) {
        return null
    }
    // 使用正则表达式匹配以 "pid_" 开头后面跟着数字的串
    val pattern = Pattern.compile("pid_\\d*")
    val matcher = pattern.matcher(this)

    if (matcher.find()) {
        val matche = matcher.group(0)
        // Only the first match counts: "x_pid_12_pid_9" gives "12", and a bare "pid_" gives an
        // empty string rather than null.
        return matche?.indexOf("_", 0)?.let { matche.substring(it + 1) } // 提取 "pid_" 后面的数字部分
    }
    return null
}

/**
 * paymentMethodName 转 PayStatEvent.Type
 *
 * @receiver String?
 * @return EventAction?
 */
fun String?.toPayType(): EventAction? {
    // Codes must match exactly, case included; any other code, or null, gives null.
    return when (this) {
        // VISA
        "A34" -> PayStatEvent.Type.VISA
        // knet
        "A44" -> PayStatEvent.Type.KNET
        // benefit
        "A46" -> PayStatEvent.Type.BENEFIT
        // fawry
        "A47" -> PayStatEvent.Type.FAWRY
        // mada
        "MADA" -> PayStatEvent.Type.MADA
        else -> null
    }
}
