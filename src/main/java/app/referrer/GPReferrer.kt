/*
 * Holds install referrer fields and the install time.
 */
package app.referrer

data class GPReferrer(
    val source: String,
    val campaign: String,
    val content: String? = null,
    val gclid: String,
    var appInstallTime: Long? = null
){
    companion object {
        /**
         * Sets content to blank rather than to its null default.
         */
        fun empty(): GPReferrer = GPReferrer("","","","")
    }
}
