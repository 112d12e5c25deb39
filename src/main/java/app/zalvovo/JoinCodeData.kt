/*
 * Pairs a join code with its expiredTs value. Both are read-only and feed equals, hashCode and
 * toString.
 */
package app.zalvovo

class JoinCodeData(code: String, expiredTs: Long) {
    val code: String = code
    val expiredTs: Long = expiredTs

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinCodeData) return false

        if (code != other.code) return false
        if (expiredTs != other.expiredTs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        // Long.hashCode folds the 64-bit value into an Int by XOR-ing its high and low halves
        // before the mix.
        result = 31 * result + expiredTs.hashCode()
        return result
    }

    override fun toString(): String {
        return "JoinCodeData(code=$code, expiredTs=$expiredTs)"
    }

}
