/*
 * Maps an integer status code to a status object with a fixed message. Codes 1 to 3 resolve to
 * shared singleton objects, and any other code becomes an Error that carries that code.
 */
package app.zalvovo

sealed class ExitStatus(val code: Int, val message: String) {

    object NormalStatus : ExitStatus(1, "正常进行")

    object MidwayExitStatus : ExitStatus(2, "中通退出")

    object TimeoutStatus : ExitStatus(3, "超时托管")

    /**
     * 未知的状态码，缺失时为 -1
     */
    data class Error(val s: Int) : ExitStatus(s, "异常，类型不正确[$s]")

    companion object {
        fun fromCode(code: Int?): ExitStatus {
            return when (code) {
                NormalStatus.code -> NormalStatus
                MidwayExitStatus.code -> MidwayExitStatus
                TimeoutStatus.code -> TimeoutStatus
                else -> Error(code ?: -1)
            }
        }
    }

}
