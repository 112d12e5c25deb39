/*
 * Maps an EldeViaResultLevel grade, from C up to SSS_PLUS, to its result drawable resource id.
 */
package eldevia.icon

import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.data.EldeViaResultLevel

fun getResultDrawable(level: EldeViaResultLevel?): Int {
    // A null level, or any enum value not listed below, falls back to the fail drawable.
    return when (level) {
        EldeViaResultLevel.C -> R.drawable.mic_grab_result_c
        EldeViaResultLevel.B -> R.drawable.mic_grab_result_b
        EldeViaResultLevel.A -> R.drawable.mic_grab_result_a
        EldeViaResultLevel.S -> R.drawable.mic_grab_result_s
        EldeViaResultLevel.SS -> R.drawable.mic_grab_result_ss
        EldeViaResultLevel.SSS -> R.drawable.mic_grab_result_sss
        EldeViaResultLevel.SSS_PLUS -> R.drawable.mic_grab_result_sss_plus
        else -> R.drawable.mic_grab_result_fail
    }
}
